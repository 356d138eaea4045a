/*
 * Reacts to a radio-button change on one of two calculator screens, picked by a mode number fixed
 * at construction. Mode 0 switches the insulation calculator between thickness and R-value input,
 * and any other mode switches the window/door calculator between window and door types. Each
 * change writes straight into the host's public fields and views.
 */
package app.calculator.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.ralvono.ilyasapps.concreteblockcalculator.R;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_insulation_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_window_door_calculator;

/**
 * Radio group listener for the calculation method selection.
 * Handles both the insulation calculator and the window/door calculator.
 */
public final class CalcMethodRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Held as the base type and cast on every change, which throws ClassCastException when the
     * mode does not match the host's real class; any mode other than 0 expects the window/door
     * calculator.
     */
    public final BaseActivity host;
    public final int mode;

    // Constructor
    public CalcMethodRadioListener(BaseActivity host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode) {
            case 0:
                activity_insulation_calculator insulation = (activity_insulation_calculator) host;
                // Any checked id other than the thickness radio counts as the R-value choice, and
                // the result is persisted so the choice survives a restart.
                insulation.useThickness = (checkedId == R.id.ThicknessRadio);
                insulation.preferences.putBoolean("insulation_calc_method", insulation.useThickness);

                // Toggle visibility of input tables
                if (insulation.useThickness) {
                    insulation.thicknessTable.setVisibility(View.VISIBLE);
                    insulation.rValueTable.setVisibility(View.GONE);
                } else {
                    insulation.thicknessTable.setVisibility(View.GONE);
                    insulation.rValueTable.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Window/door calculator logic
                activity_window_door_calculator windowDoor = (activity_window_door_calculator) host;

                if (checkedId == R.id.radioWindow) {
                    windowDoor.isWindow = true;
                    // Replaces the spinner's whole list, so window and door names never mix in one
                    // list.
                    windowDoor.typeSpinner.attachDataSource(java.util.Arrays.asList(windowDoor.windowTypes));
                    windowDoor.typeLabel.setVisibility(View.VISIBLE);
                    windowDoor.glassSpinner.setVisibility(View.VISIBLE);
                    // Show the window-only sections
                    windowDoor.windowSection.setVisibility(View.VISIBLE);
                    windowDoor.doorSection.setVisibility(View.VISIBLE);
                } else {
                    windowDoor.isWindow = false;
                    windowDoor.typeSpinner.attachDataSource(java.util.Arrays.asList(windowDoor.doorTypes));
                    windowDoor.typeLabel.setVisibility(View.GONE);
                    windowDoor.glassSpinner.setVisibility(View.GONE);
                    // Hide the window-only sections
                    windowDoor.windowSection.setVisibility(View.GONE);
                    windowDoor.doorSection.setVisibility(View.GONE);
                }
                // The type in use follows the list the spinner now shows.
                windowDoor.selectedType = windowDoor.typeSpinner.getSelectedItem().toString();
        }
    }
}
