package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_paint_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

/**
 * Unit spinner listeners for Paint Calculator
 */
public final class PaintUnitSpinnerListener implements SpinnerItemSelectedListener {
    /**
     * Mode 0 sets the length unit, 1 the area unit, and any other mode the volume unit.
     */
    public final activity_paint_calculator activity;
    public final int mode;

    /**
     * Constructor
     * @param activity Reference to the main activity
     * @param mode Spinner identifier
     */
    public PaintUnitSpinnerListener(activity_paint_calculator activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Listener method for spinner selection
     * @param parent Parent component
     * @param position Selected item position
     */
    @Override
    public void onItemSelected(NiceSpinner parent, int position) {
        switch (mode) {
            case 0:
                // The position indexes the list directly, so spinner entries must keep the list's
                // order. Each unit is saved under its own key and the result is recalculated
                // straight away.
                activity.lengthUnit = activity.lengthUnits.get(position);
                activity.preferences.putString("PaintLengthUnit", activity.lengthUnit);
                activity.calculatePaint();
                break;
            case 1:
                activity.areaUnit = activity.areaUnits.get(position);
                activity.preferences.putString("PaintAreaUnit", activity.areaUnit);
                activity.calculatePaint();
                break;
            default:
                activity.volumeUnit = activity.volumeUnits.get(position);
                activity.preferences.putString("PaintVolumeUnit", activity.volumeUnit);
                activity.calculatePaint();
                break;
        }
    }
}
