/*
 * Reacts to selections on the beam and column screen's two spinners by writing the chosen position
 * into the activity's elementType or shapeType, then asking the activity to rebuild the matching
 * part of its layout.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_beam_column_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class BeamColumnSpinnerListener implements SpinnerItemSelectedListener {
    public final activity_beam_column_calculator activity;
    /**
     * 0 marks the element type spinner; any other value is treated as the shape spinner.
     */
    public final int action;

    public BeamColumnSpinnerListener(activity_beam_column_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onItemSelected(NiceSpinner niceSpinner, int position) {
        // Element changes go back to the first shape, which the relabelled shape spinner shows;
        // shape changes update the rows.
        switch (action) {
            case 0:
                // ELEMENT_TYPE_SPINNER
                activity.elementType = position;
                activity.shapeType = 0;
                activity.updateElementLayout();
                break;

            default:
                // SHAPE_TYPE_SPINNER
                activity.shapeType = position;
                activity.updateShapeRows();
                break;
        }
    }
}
