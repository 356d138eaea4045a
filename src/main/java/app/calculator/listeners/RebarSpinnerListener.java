package app.calculator.listeners;

import android.widget.TableLayout;
import android.widget.TextView;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_rebar_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

/**
 * Mode 0 sets the calculation mode, 1 the weight unit, and any other value the diameter. Each one
 * stores the choice, then recalculates after the switch.
 */
public final class RebarSpinnerListener implements SpinnerItemSelectedListener {
    public final int mode;
    public final activity_rebar_calculator activity;

    public RebarSpinnerListener(activity_rebar_calculator calculator, int i) {
        this.mode = i;
        this.activity = calculator;
    }

    @Override
    public final void onItemSelected(NiceSpinner niceSpinner, int i) {
        int i2 = this.mode;
        activity_rebar_calculator calculator = this.activity;
        switch (i2) {
            case 0:
                int i3 = activity_rebar_calculator.DEFAULT_ZERO;
                calculator.calculationMode = niceSpinner.getItemAtPosition(i).toString();
                calculator.preferenceStore.putString("CalculationMode", calculator.calculationMode);
                // Only the exact text "Area with Spacing" shows the area inputs; any other mode
                // shows the pieces inputs.
                if (calculator.calculationMode.equals("Area with Spacing")) {
                    calculator.areaInputsLayout.setVisibility(0);
                    calculator.piecesInputsLayout.setVisibility(8);
                    break;
                } else {
                    calculator.areaInputsLayout.setVisibility(8);
                    calculator.piecesInputsLayout.setVisibility(0);
                    break;
                }
            case 1:
                int i4 = activity_rebar_calculator.DEFAULT_ZERO;
                calculator.weightUnit = niceSpinner.getItemAtPosition(i).toString();
                calculator.preferenceStore.putString("WeightUnit", calculator.weightUnit);
                String weightUnit = calculator.weightUnit;
                ((TextView) ((TableLayout) calculator.totalWeightView.getParent().getParent()).getChildAt(0).findViewById(android.R.id.text1)).setText("Total Weight (" + (!weightUnit.equals("Pounds") ? !weightUnit.equals("Tons") ? "kg" : "ton" : "lb") + ")");
                break;
            default:
                int i5 = activity_rebar_calculator.DEFAULT_ZERO;
                // The item text must parse as a number, for example "12" gives 12.0. Non-numeric
                // text throws before anything is stored or recalculated.
                calculator.rebarDiameter = Double.parseDouble(niceSpinner.getItemAtPosition(i).toString());
                calculator.preferenceStore.putString("RebarDiameter", niceSpinner.getItemAtPosition(i).toString());
                break;
        }
        // Reached after every mode's break.
        calculator.calculate();
    }
}
