/*
 * Records spinner choices on the window and door screen. The text of the item at the chosen
 * position goes to the selected type for action 0, the frame material for action 1, and the glass
 * type for any other action.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_window_door_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class WindowDoorSpinnerListener implements SpinnerItemSelectedListener {
    public final int action;
    public final activity_window_door_calculator activity;

    public WindowDoorSpinnerListener(activity_window_door_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // spinner.SpinnerItemSelectedListener
    public final void onItemSelected(NiceSpinner niceSpinner, int position) {
        activity_window_door_calculator activity = this.activity;
        switch (this.action) {
            case 0: {
                // The item is read from the spinner that fired. Nothing is saved or recalculated
                // here; the choice only updates the field.
                activity.selectedType = niceSpinner.getItemAtPosition(position).toString();
                return;
            }
            case 1: {
                activity.selectedFrameMaterial = niceSpinner.getItemAtPosition(position).toString();
                return;
            }
            default: {
                activity.selectedGlassType = niceSpinner.getItemAtPosition(position).toString();
                return;
            }
        }
    }
}
