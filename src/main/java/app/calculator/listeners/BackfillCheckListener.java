/*
 * Keeps the excavation backfill price field editable only while the backfill box is checked, and
 * saves each change under one preference key so the choice can be restored later.
 */
package app.calculator.listeners;

import android.widget.CompoundButton;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_excavation_calculator;

/**
 * The excavation backfill box: enables the backfill price field and saves the choice.
 */
public final class BackfillCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final activity_excavation_calculator activity;
    public final int action;

    public BackfillCheckListener(activity_excavation_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Enabling and saving run on every change, so unchecking both locks the field and stores
        // false.
        activity.backfillPriceField.setEnabled(isChecked);
        activity.settings.putBoolean("excavation_include_backfill", isChecked);
    }
}
