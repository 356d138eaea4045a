package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_water_tank_volume;

import org.angmarch.views.NiceSpinner;

import logging.ErrorLogger;

/**
 * Saves one of four tank units chosen by the action code; any code above 2 sets the volume unit.
 */
public final class WaterTankUnitSpinnerListener implements n3.d {

    public final activity_water_tank_volume activity;
    public final int action;

    public WaterTankUnitSpinnerListener(activity_water_tank_volume activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void d(NiceSpinner view, int position) {
        switch (action) {
            case 0 -> {
                try {
                    activity.lengthUnit = view.A.a(position).toString();
                    // Calculation runs before the save, so an exception skips persisting the unit
                    // while the activity field keeps the new value.
                    activity.calculate();
                    activity.preferences.putString("TankLengthUnit", activity.lengthUnit);
                } catch (Exception e) {
                    // Logged and swallowed so a failed selection leaves the screen running.
                    ErrorLogger.logError(e);
                }
            }
            case 1 -> {
                try {
                    activity.widthUnit = view.A.a(position).toString();
                    activity.calculate();
                    activity.preferences.putString("TankWidthUnit", activity.widthUnit);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
            case 2 -> {
                try {
                    activity.depthUnit = view.A.a(position).toString();
                    activity.calculate();
                    activity.preferences.putString("TankDepthUnit", activity.depthUnit);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
            default -> {
                try {
                    activity.volumeUnit = view.A.a(position).toString();
                    activity.calculate();
                    activity.preferences.putString("TankVolumeUnit", activity.volumeUnit);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        }
    }
}
