/*
 * Handles the rebar screen's three spinners by mode: 0 picks the calculation mode, 1 the weight
 * unit, and any other value the bar diameter. Each branch reads the chosen item's text, keeps it
 * in an activity field and in preferenceStore, and applies its own side effect. It then breaks to
 * a single calculate call.
 */
package app.calculator.listeners;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_rebar_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class RebarSpinnerListener implements SpinnerItemSelectedListener {
    public final int mode;
    public final activity_rebar_calculator activity;

    public RebarSpinnerListener(activity_rebar_calculator calculator, int mode) {
        this.mode = mode;
        this.activity = calculator;
    }

    @Override
    public final void onItemSelected(NiceSpinner niceSpinner, int position) {
        activity_rebar_calculator calculator = this.activity;
        switch (mode) {
            case 0:
                calculator.calculationMode = niceSpinner.getItemAtPosition(position).toString();
                calculator.preferenceStore.putString("CalculationMode", calculator.calculationMode);
                // Only the exact text Area with Spacing shows the area inputs; any other mode
                // shows the pieces inputs, so the two layouts are never visible together.
                if (calculator.calculationMode.equals("Area with Spacing")) {
                    calculator.areaInputsLayout.setVisibility(View.VISIBLE);
                    calculator.piecesInputsLayout.setVisibility(View.GONE);
                    break;
                } else {
                    calculator.areaInputsLayout.setVisibility(View.GONE);
                    calculator.piecesInputsLayout.setVisibility(View.VISIBLE);
                    break;
                }
            case 1:
                calculator.weightUnit = niceSpinner.getItemAtPosition(position).toString();
                calculator.preferenceStore.putString("WeightUnit", calculator.weightUnit);
                // Pounds maps to lb, Tons to ton, and anything else to kg, so Tons gives the
                // header "Total Weight (ton)". The header is the text1 view in the first row of
                // the table two parents above totalWeightView.
                String weightUnit = calculator.weightUnit;
                ((TextView) ((TableLayout) calculator.totalWeightView.getParent().getParent()).getChildAt(0).findViewById(android.R.id.text1)).setText("Total Weight (" + (!weightUnit.equals("Pounds") ? !weightUnit.equals("Tons") ? "kg" : "ton" : "lb") + ")");
                break;
            default:
                // The item text must parse as a number: 12 gives rebarDiameter 12.0, and a
                // non-numeric item throws before anything is stored. The raw text, not the parsed
                // double, goes to preferences.
                calculator.rebarDiameter = Double.parseDouble(niceSpinner.getItemAtPosition(position).toString());
                calculator.preferenceStore.putString("RebarDiameter", niceSpinner.getItemAtPosition(position).toString());
                break;
        }
        // Reached after every branch, so the results follow each selection.
        calculator.calculate();
    }
}
