/*
 * Applies a custom concrete mix ratio entered in a dialog with cement, sand and aggregate fields.
 * On success it stores the three parts on the activity and builds a display text from them. It
 * then records Custom as the mix ratio, along with each part, in settings. Finally it runs
 * calculate and then updateStrength. On bad input it shows a toast and hands the dialog to
 * MixRatioRestoreListener.
 */
package app.calculator.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_concrete_mix_calculator;

import format.Formatter;

public final class MixRatioSaveListener implements DialogInterface.OnClickListener {
    public final activity_concrete_mix_calculator activity;
    public final EditText cementInput;
    public final EditText sandInput;
    public final EditText aggregateInput;

    public MixRatioSaveListener(activity_concrete_mix_calculator activity, EditText cementInput, EditText sandInput, EditText aggregateInput) {
        this.activity = activity;
        this.cementInput = cementInput;
        this.sandInput = sandInput;
        this.aggregateInput = aggregateInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A parse failure jumps to the message before any ratio or setting is written or calculate
        // runs, and the ratio used before the dialog is put back, as Cancel does.
        try {
            double cementRatio = Double.parseDouble(cementInput.getText().toString());
            double sandRatio = Double.parseDouble(sandInput.getText().toString());
            activity.customAggregateRatio = Double.parseDouble(aggregateInput.getText().toString());
            activity.customCementRatio = cementRatio;
            activity.customSandRatio = sandRatio;
            // Doubles print with a decimal point, so entries of 1, 2 and 4 give the text
            // "1.0:2.0:4.0".
            activity.customRatioText = activity.customCementRatio + ":" + activity.customSandRatio + ":" + activity.customAggregateRatio;
            // Custom is stored rather than the built text, so the restore listener later looks up
            // Custom in the activity's ratio list.
            activity.settings.putString("MixRatio", "Custom");
            activity.settings.putDouble("CustomCementRatio", activity.customCementRatio);
            activity.settings.putDouble("CustomSandRatio", activity.customSandRatio);
            activity.settings.putDouble("CustomAggregateRatio", activity.customAggregateRatio);
            activity.calculate();
            activity.updateStrength();
            return;
        } catch (NumberFormatException e) {
            Formatter.showToast(activity.hostActivity, "Please enter valid numbers for the mix ratio");
            new MixRatioRestoreListener(activity).onClick(dialog, which);
            return;
        }
    }
}
