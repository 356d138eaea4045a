/*
 * Handles a selection on one of the plaster calculator's four spinners, picked by a mode number: 0
 * is length unit, 1 is area unit, 2 is mix ratio, and any other value is plaster thickness. Each
 * choice is stored on the activity, saved to settings and followed by a recalculation. A custom
 * mix is the exception: it opens a dialog and leaves saving and recalculating to that dialog's
 * Apply handler. Each position indexes the activity's matching list, so that list must hold every
 * item the spinner can show.
 */
package app.calculator.listeners;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_plaster_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

/**
 * Spinner listeners for Plaster Calculator
 */
public final class PlasterSpinnerListener implements SpinnerItemSelectedListener {
    public final activity_plaster_calculator activity;
    public final int mode;

    /**
     * Constructor
     * @param activity Reference to the main activity
     * @param mode Spinner identifier
     */
    public PlasterSpinnerListener(activity_plaster_calculator activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Listener method for spinner selections
     * @param parent Parent component
     * @param position Selected item position
     */
    @Override
    public void onItemSelected(NiceSpinner parent, int position) {
        switch (mode) {
            case 0:
                activity.lengthUnit = activity.lengthUnits.get(position);
                activity.settings.putString("PlasterLengthUnit", activity.lengthUnit);
                activity.calculate();
                break;
            case 1:
                activity.areaUnit = activity.areaUnits.get(position);
                activity.settings.putString("PlasterAreaUnit", activity.areaUnit);
                activity.calculate();
                break;
            case 2:
                // Set before the custom check, so choosing Custom and then dismissing the dialog
                // leaves mixRatio as "Custom" while the stored ratios, the saved setting and the
                // results stay as they were.
                activity.mixRatio = activity.mixRatios.get(position);
                // If custom mix is selected, show dialog to set custom ratio
                if (activity.mixRatio.equals("Custom")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Enter Custom Mix Ratio");

                    View dialogView = LayoutInflater.from(activity).inflate(2131427385, null);
                    EditText cementRatioInput = dialogView.findViewById(2131230833);
                    EditText sandRatioInput = dialogView.findViewById(2131230880);
                    //hide the mix ratio input if it exists in the dialog
                    View mixRatioContainer = dialogView.findViewById(2131230823);
                    // The container is optional in the inflated layout, so a missing view is
                    // skipped rather than dereferenced.
                    if (mixRatioContainer != null) {
                        mixRatioContainer.setVisibility(View.GONE);
                    }
                    // Set current values if available
                    cementRatioInput.setText(String.valueOf(activity.cementRatio));
                    sandRatioInput.setText(String.valueOf(activity.sandRatio));

                    builder.setView(dialogView);
                    builder.setPositiveButton("Apply", new CustomMixRatioDialogListener(activity, cementRatioInput, sandRatioInput));
                    builder.show();
                } else {
                    // Save to preferences
                    activity.settings.putString("PlasterMixRatio", activity.mixRatio);
                    activity.parseMixRatio(activity.mixRatio);
                    activity.calculate();
                }
                break;
            default:
                activity.plasterThickness = activity.thicknesses.get(position);
                activity.settings.putString("PlasterThickness", activity.plasterThickness);
                activity.calculate();
                break;
        }
    }
}
