/*
 * Reacts to the water tank calculator's four unit spinners. It stores the chosen label in the
 * matching unit field on the activity, recalculates the volume and saves the label under a
 * per-spinner preference key. The action code selects which field and key are used.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_water_tank_volume;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

import logging.ErrorLogger;

public final class WaterTankUnitSpinnerListener implements SpinnerItemSelectedListener {

    public final activity_water_tank_volume activity;
    public final int action;

    public WaterTankUnitSpinnerListener(activity_water_tank_volume activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(NiceSpinner view, int position) {
        // Codes 0 to 2 cover length, width and depth, and any other code covers the volume unit.
        switch (action) {
            case 0 -> {
                // The field is updated before calculate so the new unit is used. If calculate
                // throws, the preference write is skipped and the exception is only logged. The
                // screen then keeps the new unit while the stored one stays at the previous value.
                try {
                    activity.lengthUnit = view.getItemAtPosition(position).toString();
                    activity.calculate();
                    activity.preferences.putString("TankLengthUnit", activity.lengthUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            case 1 -> {
                try {
                    activity.widthUnit = view.getItemAtPosition(position).toString();
                    activity.calculate();
                    activity.preferences.putString("TankWidthUnit", activity.widthUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            case 2 -> {
                try {
                    activity.depthUnit = view.getItemAtPosition(position).toString();
                    activity.calculate();
                    activity.preferences.putString("TankDepthUnit", activity.depthUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            default -> {
                try {
                    // The volume unit is also the field used when the action code is out of range,
                    // so a wrong code silently changes the output unit.
                    activity.volumeUnit = view.getItemAtPosition(position).toString();
                    activity.calculate();
                    activity.preferences.putString("TankVolumeUnit", activity.volumeUnit);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }
}
