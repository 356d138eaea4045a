package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_beam_column_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class BeamColumnSpinnerListener implements SpinnerItemSelectedListener {
    public final activity_beam_column_calculator activity;
    public final int action;

    public BeamColumnSpinnerListener(activity_beam_column_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onItemSelected(NiceSpinner niceSpinner, int position) {
        // Element changes only call updateDimensionLabels; shape changes call calculate.
        // shapeIndex is kept when the element changes, so it is then read against the other
        // element's shape list.
        switch (action) {
            case 0:
                // ELEMENT_TYPE_SPINNER
                activity.elementIndex = position;
                activity.updateDimensionLabels();
                break;

            default:
                // SHAPE_TYPE_SPINNER
                activity.shapeIndex = position;
                activity.calculate();
                break;
        }
    }
}
