/*
 * Saves the timber calculator's spinner choices: action 0 sets the length unit and any other code
 * sets the timber type.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_timber_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class TimberUnitSpinnerListener implements SpinnerItemSelectedListener {

    public final activity_timber_calculator activity;
    public final int action;

    public TimberUnitSpinnerListener(activity_timber_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(NiceSpinner view, int position) {
        // Unlike the other spinners, neither branch calls calculate; the field and the saved
        // preference change, but the results stay as they are until something else recalculates.
        switch (this.action) {
            case 0 -> {
                activity.lengthUnit = view.getItemAtPosition(position).toString();
                activity.preferences.putString("timber_length_unit", activity.lengthUnit);
            }
            default -> {
                activity.timberType = view.getItemAtPosition(position).toString();
                activity.preferences.putString("timber_type", activity.timberType);
            }
        }
    }
}
