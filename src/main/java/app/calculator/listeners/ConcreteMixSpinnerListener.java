/*
 * Handles the concrete mix calculator's spinners. For the mix ratio spinner it either saves and
 * applies a preset ratio, or opens a dialog for entering a custom one. Any other action code
 * treats the spinner as the volume unit, which is saved before recalculating.
 */
package app.calculator.listeners;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ralvono.ilyasapps.concreteblockcalculator.R;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_concrete_mix_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class ConcreteMixSpinnerListener implements SpinnerItemSelectedListener {

    public final activity_concrete_mix_calculator activity;
    public final int action;

    public ConcreteMixSpinnerListener(activity_concrete_mix_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(NiceSpinner view, int position) {
        switch (action) {
            case 0 -> {
                String selectedRatio = view.getItemAtPosition(position).toString();
                // mixRatio becomes the selection at once, including "Custom"; Cancel puts the stored
                // ratio back.
                activity.mixRatio = selectedRatio;

                // Selecting "Custom" neither saves nor recalculates here; that is left to the
                // dialog's Apply and Cancel listeners.
                if (selectedRatio.equals("Custom")) {
                    // Inflating with a null parent is fine here because the view becomes the
                    // dialog's content.
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_mix_ratio, null);

                    EditText cementField = dialogView.findViewById(R.id.cementRatioField);
                    EditText sandField = dialogView.findViewById(R.id.sandRatioField);
                    EditText aggregateField = dialogView.findViewById(R.id.aggregateRatioField);

                    // Pre-fill with current custom ratio values
                    cementField.setText(String.valueOf(activity.customCementRatio));
                    sandField.setText(String.valueOf(activity.customSandRatio));
                    aggregateField.setText(String.valueOf(activity.customAggregateRatio));

                    // The dialog can't be dismissed by Back or an outside tap, so it only closes
                    // through Apply or Cancel. This ensures mixRatio is either applied or
                    // restored. Apply gets the three fields to read the ratio parts.
                    new AlertDialog.Builder(activity)
                            .setView(dialogView)
                            .setPositiveButton("Apply", new MixRatioSaveListener(activity, cementField, sandField, aggregateField))
                            .setNegativeButton("Cancel", new MixRatioRestoreListener(activity))
                            .setCancelable(false)
                            .show();
                } else {
                    // Preset ratios are saved, then the mix is recalculated, and then strength is
                    // updated, which only the ratio spinner triggers.
                    activity.settings.putString("MixRatio", activity.mixRatio);
                    activity.calculate();
                    activity.updateStrength();
                }
            }
            // The volume unit branch recalculates but does not call updateStrength, so a unit
            // change leaves the strength display untouched.
            default -> {
                activity.volumeUnit = view.getItemAtPosition(position).toString();
                activity.settings.putString("VolumeUnit", activity.volumeUnit);
                activity.calculate();
            }
        }
    }
}
