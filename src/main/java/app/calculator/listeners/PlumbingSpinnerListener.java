package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_plumbing_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

/**
 * Mode 0 is the unit-system spinner. Any other mode only saves settings and recalculates.
 */
public final class PlumbingSpinnerListener implements SpinnerItemSelectedListener {
    public final int mode;
    public final activity_plumbing_calculator activity;

    public PlumbingSpinnerListener(activity_plumbing_calculator calculator, int i) {
        this.mode = i;
        this.activity = calculator;
    }

    @Override
    public final void onItemSelected(NiceSpinner niceSpinner, int i) {
        int i2 = this.mode;
        activity_plumbing_calculator calculator = this.activity;
        switch (i2) {
            case 0:
                int i3 = activity_plumbing_calculator.ZERO_VALUE;
                // Position 0 picks metric labels, matching the index-0 check in
                // PlumbingButtonListener. Labels are set before calculate() runs.
                calculator.setUnitLabels(i == 0);
                calculator.saveSettings();
                calculator.calculate();
                return;
            default:
                int i4 = activity_plumbing_calculator.ZERO_VALUE;
                calculator.saveSettings();
                calculator.calculate();
                return;
        }
    }
}
