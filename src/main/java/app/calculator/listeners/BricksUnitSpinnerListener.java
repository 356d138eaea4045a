/*
 * Reacts to a unit chosen in one of the brick calculator's spinners. It stores the selected label
 * in the matching unit field on the activity, recalculates, and then saves the label to the
 * preference store under a per-spinner key. The action code chosen at construction selects which
 * of six unit fields and keys is used.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_bricks_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

import logging.ErrorLogger;

public final class BricksUnitSpinnerListener implements SpinnerItemSelectedListener {

    public final activity_bricks_calculator activity;
    public final int action;

    public BricksUnitSpinnerListener(activity_bricks_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Every branch follows the same order: assign the field, recalculate, persist, all inside one
     * try. If calculateBricks throws, the new unit is already in the activity field but is not
     * saved, and the exception is only logged, so the spinner stays on the new choice.
     */
    @Override
    public void onItemSelected(NiceSpinner view, int position) {

        switch (this.action) {
            case 0 -> {
                try {
                    // The selected item's toString() text is stored as is, so the calculation must
                    // recognise the spinner's exact labels.
                    activity.brickHeightUnit = view.getItemAtPosition(position).toString();
                    activity.calculateBricks();
                    activity.preferenceStore.putString("BrickHeightUnit", activity.brickHeightUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            case 1 -> {
                try {
                    activity.wallLengthUnit = view.getItemAtPosition(position).toString();
                    activity.calculateBricks();
                    activity.preferenceStore.putString("WallLengthUnit", activity.wallLengthUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            case 2 -> {
                try {
                    activity.wallHeightUnit = view.getItemAtPosition(position).toString();
                    activity.calculateBricks();
                    activity.preferenceStore.putString("WallHeightUnit", activity.wallHeightUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            case 3 -> {
                try {
                    activity.wallThicknessUnit = view.getItemAtPosition(position).toString();
                    activity.calculateBricks();
                    activity.preferenceStore.putString("WallThicknessUnit", activity.wallThicknessUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            // Action 4 drives the brick length unit, which is not next to the other brick sizes in
            // the numbering; keep this in mind when wiring spinners.
            case 4 -> {
                try {
                    activity.brickLengthUnit = view.getItemAtPosition(position).toString();
                    activity.calculateBricks();
                    activity.preferenceStore.putString("BrickLengthUnit", activity.brickLengthUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            // Action 5 and any other unlisted code end up here, on the brick width unit.
            default -> {
                try {
                    activity.brickWidthUnit = view.getItemAtPosition(position).toString();
                    activity.calculateBricks();
                    activity.preferenceStore.putString("BrickWidthUnit", activity.brickWidthUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }
}
