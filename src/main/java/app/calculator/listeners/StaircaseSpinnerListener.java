/*
 * Stores the staircase screen's spinner choices. Action 0 saves the length unit text; any other
 * action sets isExterior and saves the type text. Neither case triggers a recalculation.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_staircase_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class StaircaseSpinnerListener implements SpinnerItemSelectedListener {
    public final activity_staircase_calculator activity;
    public final int action;

    public StaircaseSpinnerListener(activity_staircase_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onItemSelected(NiceSpinner niceSpinner, int position) {
        switch (action) {
            case 0:
                // LENGTH_UNIT_SPINNER
                activity.lengthUnit = niceSpinner.getItemAtPosition(position).toString();
                // The unit is kept in the field and saved under staircase_length_unit in the same
                // step.
                activity.preferences.putString("staircase_length_unit", activity.lengthUnit);
                break;

            default:
                // TYPE_SPINNER
                activity.isExterior = (position == 1);
                // The item text is saved, not the position, so restoring the choice means matching
                // that text again.
                activity.preferences.putString("staircase_type", niceSpinner.getItemAtPosition(position).toString());
                break;
        }
    }
}
