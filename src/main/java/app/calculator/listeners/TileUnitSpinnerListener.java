/*
 * Saves the tile calculator's unit choices and recalculates: action 0 sets the length unit and any
 * other code sets the area unit.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_tile_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class TileUnitSpinnerListener implements SpinnerItemSelectedListener {

    public final activity_tile_calculator activity;
    public final int action;

    public TileUnitSpinnerListener(activity_tile_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(NiceSpinner view, int position) {
        // Here the unit is saved before calculateTiles runs, and there is no try, so an exception
        // thrown by the calculation reaches the spinner's caller after the preference has already
        // been written.
        switch (action) {
            case 0 -> {
                activity.lengthUnit = view.getItemAtPosition(position).toString();
                activity.preferences.putString("TileLengthUnit", activity.lengthUnit);
                activity.calculateTiles();
            }
            default -> {
                activity.areaUnit = view.getItemAtPosition(position).toString();
                activity.preferences.putString("TileAreaUnit", activity.areaUnit);
                activity.calculateTiles();
            }
        }
    }
}
