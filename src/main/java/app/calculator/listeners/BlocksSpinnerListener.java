/*
 * Handles the three unit spinners on the blocks screen by action code: 0 is the total area unit, 1
 * the block height unit, and any other value the block width unit. For each selection the chosen
 * item's text is stored in the matching activity field, calculate(3) runs, and the unit is then
 * saved under its own preference key. Each case is wrapped so that a failure is logged and not
 * rethrown.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_blocks_calculator;

import org.angmarch.views.NiceSpinner;

import logging.ErrorLogger;
import spinner.SpinnerItemSelectedListener;

public final class BlocksSpinnerListener implements SpinnerItemSelectedListener {
    public final activity_blocks_calculator activity;
    public final int action;

    public BlocksSpinnerListener(activity_blocks_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onItemSelected(NiceSpinner niceSpinner, int position) {
        switch (action) {
            case 0:
                // TOTAL_AREA_UNIT_SPINNER
                try {
                    // calculate(3) runs before the preference is saved. If it throws, the
                    // field holds the new unit but the old unit stays saved, and the exception is
                    // only logged.
                    activity.totalAreaUnit = niceSpinner.getItemAtPosition(position).toString();
                    activity.calculate(3);
                    activity.preferenceStore.putString("TotalAreaUnit", activity.totalAreaUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                break;

            case 1:
                // BLOCK_HEIGHT_UNIT_SPINNER
                try {
                    // Same order and failure behaviour as the area unit case, with the unit saved
                    // under BlockHeightUnit.
                    activity.blockHeightUnit = niceSpinner.getItemAtPosition(position).toString();
                    activity.calculate(3);
                    activity.preferenceStore.putString("BlockHeightUnit", activity.blockHeightUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                break;

            default:
                // BLOCK_WIDTH_UNIT_SPINNER
                try {
                    // Same order and failure behaviour again, with the unit saved under
                    // BlockWidthUnit.
                    activity.blockWidthUnit = niceSpinner.getItemAtPosition(position).toString();
                    activity.calculate(3);
                    activity.preferenceStore.putString("BlockWidthUnit", activity.blockWidthUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                break;
        }
    }
}
