/*
 * Applies the cement and sand values typed into the custom mix dialog when its positive button is
 * clicked. It parses both values, stores them on the plaster calculator, saves them with the mix
 * marked as custom, and reruns the calculation. Bad input leaves the old ratios and saved settings
 * untouched and shows a toast instead.
 */
package app.calculator.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import format.Formatter;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_plaster_calculator;

public final class CustomMixRatioDialogListener implements DialogInterface.OnClickListener {
    public final activity_plaster_calculator activity;
    public final EditText cementInput;
    public final EditText sandInput;

    public CustomMixRatioDialogListener(activity_plaster_calculator activity, EditText cementInput, EditText sandInput) {
        this.activity = activity;
        this.cementInput = cementInput;
        this.sandInput = sandInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The ratios change only when both values parse. Any parseable value, including 0 or
            // a negative number, is accepted.
            double cementRatio = Double.parseDouble(cementInput.getText().toString());
            activity.sandRatio = Double.parseDouble(sandInput.getText().toString());
            activity.cementRatio = cementRatio;

            // Save custom ratio
            activity.settings.putString("PlasterMixRatio", "Custom");
            activity.settings.putDouble("PlasterCustomCementRatio", activity.cementRatio);
            activity.settings.putDouble("PlasterCustomSandRatio", activity.sandRatio);

            activity.calculate();
        } catch (NumberFormatException e) {
            Formatter.showToast(activity.hostActivity,"Please enter valid numbers for the mix ratio");
        }

    }
}
