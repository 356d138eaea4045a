package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.WaterTankClickListener;
import app.calculator.listeners.WaterTankTextWatcher;
import app.calculator.listeners.WaterTankUnitSpinnerListener;

import logging.ErrorLogger;

import format.Formatter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

/**
 * Water Tank Volume Calculator.
 *
 * <p>Calculates the volume of a rectangular tank from its length, width, and
 * depth; the result can be displayed in cubic metres, cubic feet, or litres.
 *
 * <ul>
 *   <li>All linear dimensions are independently unit-selectable (mm / cm /
 *       in / ft / m) and converted to metres by {@link #toMeters}.</li>
 *   <li>A single {@code isCalculating} re-entrancy guard prevents cascading
 *       TextWatcher loops.</li>
 * </ul>
 */
public class activity_water_tank_volume extends BaseActivity {

    public EditText lengthInput;
    public EditText widthInput;
    public EditText depthInput;
    public EditText volumeInput;
    public ArrayList<String> lengthUnits;
    public String depthUnit;
    public String lengthUnit;
    public String widthUnit;
    public String volumeUnit;
    public NiceSpinner lengthUnitSpinner;
    public NiceSpinner widthUnitSpinner;
    public NiceSpinner depthUnitSpinner;
    public PreferenceStore preferences;
    public ArrayList<String> volumeUnits;
    public NiceSpinner volumeUnitSpinner;
    /**
     * Set while calculate runs, so any call arriving during it returns at once. This includes
     * calls from a watcher on the field calculate writes.
     */
    public boolean isCalculating = false;

    /**
     * Initialises the calculator screen, inflates the layout, binds all views,
     * configures button and spinner listeners, and restores user preferences.
     *
     * @param savedInstanceState previous instance state, or {@code null} on first launch
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_tank_volume);

        preferences = new PreferenceStore(this);
        lengthInput = findViewById(R.id.fieldTankVolumeLength);
        widthInput = findViewById(R.id.fieldTankVolumeWidth);
        depthInput = findViewById(R.id.fieldTankVolumeHeight);
        volumeInput = findViewById(R.id.fieldTankVolumeVolume);
        // Each field gets its own watcher instance with a distinct integer, including the volume
        // field that calculate writes to.
        lengthInput.addTextChangedListener(new WaterTankTextWatcher(this, 0));
        widthInput.addTextChangedListener(new WaterTankTextWatcher(this, 1));
        depthInput.addTextChangedListener(new WaterTankTextWatcher(this, 2));
        volumeInput.addTextChangedListener(new WaterTankTextWatcher(this, 3));
        // Watchers are already attached, so clearing the fields fires them with empty text.
        // calculate does nothing while any dimension is blank.
        clearFields();

        primaryButton = findViewById(R.id.buttonCalculate);
        secondaryButton = findViewById(R.id.buttonReset);
        tertiaryButton = findViewById(R.id.buttonShare);
        primaryButton.setOnClickListener(new WaterTankClickListener(this, 0));
        tertiaryButton.setOnClickListener(new WaterTankClickListener(this, 1));
        secondaryButton.setOnClickListener(new WaterTankClickListener(this, 2));
        LinearLayout bannerLayout = findViewById(R.id.tableWideBanner);
        bannerLayout.setOnClickListener(new WaterTankClickListener(this, 3));
        // A failure while building the spinners is logged and onCreate continues. Spinners not yet
        // assigned stay null.
        try {
            lengthUnits = new ArrayList();
            lengthUnits.add("mm");
            lengthUnits.add("cm");
            lengthUnits.add("in");
            lengthUnits.add("ft");
            lengthUnits.add("m");
            lengthUnitSpinner = findViewById(R.id.fieldTankLengthUnit);
            widthUnitSpinner = findViewById(R.id.fieldTankWidthUnit);
            depthUnitSpinner = findViewById(R.id.fieldTankHeightUnit);
            // The three dimension spinners share one list instance, so each dimension offers the
            // same five units.
            lengthUnitSpinner.attachDataSource(lengthUnits);
            widthUnitSpinner.attachDataSource(lengthUnits);
            depthUnitSpinner.attachDataSource(lengthUnits);
            lengthUnitSpinner.setOnSpinnerItemSelectedListener(new WaterTankUnitSpinnerListener(this, 0));
            widthUnitSpinner.setOnSpinnerItemSelectedListener(new WaterTankUnitSpinnerListener(this, 1));
            depthUnitSpinner.setOnSpinnerItemSelectedListener(new WaterTankUnitSpinnerListener(this, 2));

            volumeUnits = new ArrayList();
            volumeUnits.add("m³");
            volumeUnits.add("ft³");
            volumeUnits.add("litre");
            volumeUnitSpinner = findViewById(R.id.tankVolumeVolumeUnitSpinner);
            volumeUnitSpinner.attachDataSource(volumeUnits);
            volumeUnitSpinner.setOnSpinnerItemSelectedListener(new WaterTankUnitSpinnerListener(this, 3));
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        }
        try {
            lengthUnit = ((SharedPreferences) preferences.preferences).getString("TankLengthUnit", "mm");
            widthUnit = ((SharedPreferences) preferences.preferences).getString("TankWidthUnit", "mm");
            depthUnit = ((SharedPreferences) preferences.preferences).getString("TankDepthUnit", "mm");
            // The default "mm" is not in volumeUnits. Its indexOf is -1, so the volume spinner
            // keeps its first entry.
            volumeUnit = ((SharedPreferences) preferences.preferences).getString("TankVolumeUnit", "mm");
            // A stored unit missing from the list gives -1. That spinner is then left at its
            // default entry.
            int lengthIndex = lengthUnits.indexOf(lengthUnit);
            int widthIndex = lengthUnits.indexOf(widthUnit);

            int depthIndex = lengthUnits.indexOf(depthUnit);
            int volumeIndex = volumeUnits.indexOf(volumeUnit);
            if (lengthIndex >= 0)
                lengthUnitSpinner.setSelectedIndex(lengthIndex);
            if (widthIndex >= 0)
                widthUnitSpinner.setSelectedIndex(widthIndex);
            if (depthIndex >= 0)
                depthUnitSpinner.setSelectedIndex(depthIndex);
            if (volumeIndex >= 0)
                volumeUnitSpinner.setSelectedIndex(volumeIndex);
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        }
        showBannerAd(this);
    }

    /**
     * Converts a raw text value to metres.
     *
     * @param text the EditText content
     * @param unit one of {@code "mm"}, {@code "cm"}, {@code "in"}, {@code "ft"}, {@code "m"}
     * @return the equivalent value in metres; other units return the value unchanged
     */
    public static double toMeters(String text, String unit) {
        // Parsing comes before the unit check. Non-numeric text throws NumberFormatException to
        // the caller, which calculate logs.
        double value = Double.parseDouble(text);
        // Examples: 120 cm gives 1.2 m, 10 in gives 0.254 m, and 10 ft gives 3.048 m. "m" and any
        // unlisted unit return the number unchanged.
        switch (unit) {
            case "mm":
                return value * 0.001;
            case "cm":
                return value * 0.01;
            case "in":
                return value * 0.0254;
            case "ft":
                return value * 0.3048;
            default:
                return value;
        }
    }

    /**
     * Converts volume from cubic metres to the currently selected volume unit.
     *
     * @param volumeM3 volume in m³
     * @return volume in the selected unit (ft³ or litres), or unchanged for m³
     */
    public final double convertVolume(double volumeM3) {
        // Reads the spinner's current item, not the volumeUnit field restored from preferences.
        if (volumeUnitSpinner.getSelectedItem().equals("m³")) {
            return volumeM3;
        } else if (volumeUnitSpinner.getSelectedItem().equals("ft³")) {
            // 1 m³ equals 35.3147 ft³ or 1000 litres. For example, a 2 m × 1 m × 1.5 m tank is 3
            // m³, which is 105.94 ft³ or 3000 litres.
            return volumeM3 * 35.3147;
        } else if (volumeUnitSpinner.getSelectedItem().equals("litre")) {
            return volumeM3 * 1000.0;
        } else {
            return volumeM3;
        }
    }

    /**
     * Builds a human-readable summary of all current field values and their units.
     *
     * @return a multi-line string containing dimensions and volume
     */
    public final String buildSummary() {
        String summary = "";
        try {
            // Each line pairs a value with the unit currently selected on its spinner. At most one
            // volume line matches. If an exception occurs, whatever was assembled so far is
            // returned, possibly an empty string.
            summary = "Tank Length (" + lengthUnitSpinner.getSelectedItem() + "): " + lengthInput.getText() + "\n"
                    + "Tank Width (" + widthUnitSpinner.getSelectedItem() + "): " + widthInput.getText() + "\n"
                    + "Tank Depth (" + depthUnitSpinner.getSelectedItem() + "): " + depthInput.getText() + "\n";
            if (volumeUnitSpinner.getSelectedItem().equals("ft³")) {
                summary = summary + "Tank Volume in Cubic Feet (ft³): " + volumeInput.getText() + "\n\n";
            }
            if (volumeUnitSpinner.getSelectedItem().equals("m³")) {
                summary = summary + "Tank Volume in Cubic Meters (m³): " + volumeInput.getText() + "\n\n";
            }
            if (volumeUnitSpinner.getSelectedItem().equals("litre")) {
                summary = summary + "Tank Volume in Liters (lt): " + volumeInput.getText() + "\n\n";
            }
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        }
        return summary;
    }

    /**
     * Calculates the volume from length, width and depth once all three are
     * entered. All dimensions are converted to metres internally and the result
     * is converted to the selected volume unit before display.
     * A {@code isCalculating} guard prevents re-entrancy from recursive TextWatcher callbacks.
     */
    public final void calculate() {
        // Returns immediately while a calculation is in progress, so writing to the volume field
        // cannot start a nested one.
        if (isCalculating) return;
        try {
            isCalculating = true;
            String length = lengthInput.getText().toString();
            String width = widthInput.getText().toString();
            String depth = depthInput.getText().toString();
            // Nothing is written unless all three dimensions have text, so the volume field keeps
            // its previous value until then.
            if (!length.isEmpty() && !width.isEmpty() && !depth.isEmpty()) {
                double lengthM = toMeters(length, lengthUnitSpinner.getSelectedItem().toString());
                double widthM = toMeters(width, widthUnitSpinner.getSelectedItem().toString());
                double depthM = toMeters(depth, depthUnitSpinner.getSelectedItem().toString());
                double volumeM3 = lengthM * widthM * depthM;
                double volumeResult = convertVolume(volumeM3);
                // setText fires the volume field's watcher while the guard is still set.
                volumeInput.setText(Formatter.format(volumeResult));
            }
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        } finally {
            // Reset in finally, so a parse failure does not leave the guard set and block later
            // calculations.
            isCalculating = false;
        }
    }

    /**
     * Clears all four input/output fields to empty strings; any exception is logged.
     */
    public final void clearFields() {
        try {
            lengthInput.setText("");
            widthInput.setText("");
            depthInput.setText("");
            volumeInput.setText("");
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        }
    }
}
