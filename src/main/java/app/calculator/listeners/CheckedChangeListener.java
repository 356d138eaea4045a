package app.calculator.listeners;

import android.widget.CompoundButton;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_insulation_calculator;

/**
 * The insulation screen's include-installation box: the installation cost field is editable only
 * while the box is checked, and the choice is saved.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final activity_insulation_calculator activity;
    public final int mode;

    public CheckedChangeListener(activity_insulation_calculator activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.installationCost.setEnabled(isChecked);
        activity.preferences.putBoolean("insulation_include_installation", isChecked);
    }
}
