/*
 * Spinner callback for the plumbing screen that saves settings and recalculates after any
 * selection. Mode 0 first calls setUnitLabels, passing true for position 0, the same index
 * PlumbingButtonListener treats as metric.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_plumbing_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class PlumbingSpinnerListener implements SpinnerItemSelectedListener {
    public final int mode;
    public final activity_plumbing_calculator activity;

    public PlumbingSpinnerListener(activity_plumbing_calculator calculator, int mode) {
        this.mode = mode;
        this.activity = calculator;
    }

    @Override
    public final void onItemSelected(NiceSpinner niceSpinner, int position) {
        activity_plumbing_calculator calculator = this.activity;
        switch (this.mode) {
            case 0:
                // The labels change before saveSettings and calculate run, so both see the new
                // unit choice already applied.
                calculator.setUnitLabels(position == 0);
                calculator.saveSettings();
                calculator.calculate();
                return;
            default:
                calculator.saveSettings();
                calculator.calculate();
                return;
        }
    }
}
