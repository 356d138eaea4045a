package app.calculator.listeners;

import android.content.DialogInterface;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_concrete_mix_calculator;

/**
 * Dialog handler that puts the stored ratio back in use and on the mix spinner.
 */
public final class MixRatioRestoreListener implements DialogInterface.OnClickListener {
    public final activity_concrete_mix_calculator activity;

    public MixRatioRestoreListener(activity_concrete_mix_calculator activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // "1:2:4" is used when no MixRatio has been stored.
        String mixRatio = activity.settings.preferences.getString("MixRatio", "1:2:4");
        activity.mixRatio = mixRatio;

        // This updates the UI based on the restored saved value
        int index = activity.mixRatios.indexOf(mixRatio);
        // Any stored value not found in mixRatios selects the first entry.
        if (index >= 0) {
            activity.mixSpinner.setSelectedIndex(index);
        } else {
            activity.mixSpinner.setSelectedIndex(0);
        }
    }
}
