/*
 * Reacts to selections on the wiring screen's spinners by saving the activity's settings after
 * each choice. The spinner created with action 0 first sets the wire count field to 2 for its
 * first item and to 4 for any other item. Every other action only saves.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_electrical_wiring_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class ElectricalWiringSpinnerListener implements SpinnerItemSelectedListener {
    public final int action;
    public final activity_electrical_wiring_calculator activity;

    public ElectricalWiringSpinnerListener(activity_electrical_wiring_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // spinner.SpinnerItemSelectedListener
    public final void onItemSelected(NiceSpinner niceSpinner, int position) {
        activity_electrical_wiring_calculator activity = this.activity;
        switch (this.action) {
            // Position 0 gives 2 wires and any later position gives 4, overwriting whatever count
            // was typed.
            case 0:
                if (position == 0) {
                    activity.wireCountInput.setText("2");
                } else {
                    activity.wireCountInput.setText("4");
                }
                activity.saveSettings();
                return;
            case 1: {
                activity.saveSettings();
                return;
            }
            case 2: {
                activity.saveSettings();
                return;
            }
            default: {
                activity.saveSettings();
                return;
            }
        }
    }
}
