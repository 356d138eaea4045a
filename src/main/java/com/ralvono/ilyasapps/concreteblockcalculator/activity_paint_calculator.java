/*
 * Drives the paint calculator screen. onCreate binds the views and fills default inputs. It then
 * wires a PaintButtonClickListener (modes 0 to 3) to the buttons and menu bar, one InputWatcher to
 * every input, and a PaintUnitSpinnerListener to each spinner. Finally it restores the three unit
 * labels, the price checkbox and the last price from preferences. calculatePaint reads the text
 * fields, substitutes defaults for empty optional ones and builds an AreaCoverage with the current
 * unit strings. It shows area, paint amount and, when pricing is included, cost; a missing
 * dimension or a parse failure empties the outputs through clearResults. buildReport assembles
 * share text from the non-empty fields. lengthUnit, areaUnit and volumeUnit are shared by the
 * calculation and the report.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.CheckboxListener;
import app.calculator.listeners.PaintButtonClickListener;
import app.calculator.listeners.PaintUnitSpinnerListener;
import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.InputWatcher;

import app.quantity.AreaCoverage;

import format.Formatter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class activity_paint_calculator extends BaseActivity {

    public EditText wallLength, wallHeight, wallCount, doorArea, windowArea, coverage, coatCount, totalWallArea, paintRequired, totalPrice, pricePerUnit;
    public NiceSpinner lengthUnitSpinner, areaUnitSpinner, volumeUnitSpinner;

    public CheckBox includePriceCheck;
    public TableRow priceRow, totalPriceRow;
    public Button shareButton, clearButton, calculateButton;

    public List<String> lengthUnits, areaUnits, volumeUnits;

    /**
     * Hold the saved preference strings after onCreate, even if a string is not in its spinner's
     * list; calculatePaint and buildReport use them as they are.
     */
    public String lengthUnit, areaUnit, volumeUnit;

    public PreferenceStore preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paint_calculator);

        // Initialize preferences
        preferences = new PreferenceStore(hostActivity);

        // Initialize UI elements
        wallLength = findViewById(R.id.wallLength);
        wallHeight = findViewById(R.id.wallHeight);
        wallCount = findViewById(R.id.wallCount);
        doorArea = findViewById(R.id.doorArea);
        windowArea = findViewById(R.id.windowArea);
        coverage = findViewById(R.id.coverage);
        coatCount = findViewById(R.id.coatCount);
        totalWallArea = findViewById(R.id.TotalAreaTextView);
        paintRequired = findViewById(R.id.paintRequired);
        totalPrice = findViewById(R.id.totalPrice);
        pricePerUnit = findViewById(R.id.pricePerUnit);
        lengthUnitSpinner = findViewById(R.id.lengthUnitSpinner);
        areaUnitSpinner = findViewById(R.id.areaUnitSpinner);
        volumeUnitSpinner = findViewById(R.id.volumeUnitSpinner);
        includePriceCheck = findViewById(R.id.includePriceCheck);
        priceRow = findViewById(R.id.priceRow);
        totalPriceRow = findViewById(R.id.totalPriceRow);
        shareButton = findViewById(R.id.shareButton);
        clearButton = findViewById(R.id.clearButton);
        calculateButton = findViewById(R.id.calculateButton);

        // Set default values
        wallLength.setText("");
        wallHeight.setText("");
        wallCount.setText("4");
        doorArea.setText("0");
        windowArea.setText("0");
        coverage.setText("10");
        coatCount.setText("2");
        totalWallArea.setText("");
        paintRequired.setText("");
        pricePerUnit.setText("");
        totalPrice.setText("");

        // Hide price rows by default
        priceRow.setVisibility(TableRow.GONE);
        totalPriceRow.setVisibility(TableRow.GONE);

        // Set checkbox change listener
        includePriceCheck.setOnCheckedChangeListener(new CheckboxListener(this, 1));

        // Set button click listeners
        shareButton.setOnClickListener(new PaintButtonClickListener(this, 0));
        calculateButton.setOnClickListener(new PaintButtonClickListener(this, 1));
        clearButton.setOnClickListener(new PaintButtonClickListener(this, 2));

        TableLayout menuBar = findViewById(R.id.menu_bar);

        // Menu bar click handler
        menuBar.setOnClickListener(new PaintButtonClickListener(this, 3));

        // Add TextWatcher for automatic calculation
        InputWatcher calculationWatcher = new InputWatcher(this, 3);
        wallLength.addTextChangedListener(calculationWatcher);
        wallHeight.addTextChangedListener(calculationWatcher);
        wallCount.addTextChangedListener(calculationWatcher);
        doorArea.addTextChangedListener(calculationWatcher);
        windowArea.addTextChangedListener(calculationWatcher);
        coverage.addTextChangedListener(calculationWatcher);
        coatCount.addTextChangedListener(calculationWatcher);
        pricePerUnit.addTextChangedListener(calculationWatcher);

        // Setup spinners
        lengthUnits = Arrays.asList("Meters", "Feet");
        lengthUnitSpinner.attachDataSource(lengthUnits);
        lengthUnitSpinner.setOnSpinnerItemSelectedListener(new PaintUnitSpinnerListener(this, 0));

        areaUnits = Arrays.asList("sq m", "sq ft");
        areaUnitSpinner.attachDataSource(areaUnits);
        areaUnitSpinner.setOnSpinnerItemSelectedListener(new PaintUnitSpinnerListener(this, 1));

        volumeUnits = Arrays.asList("Liters", "Gallons");
        volumeUnitSpinner.attachDataSource(volumeUnits);
        volumeUnitSpinner.setOnSpinnerItemSelectedListener(new PaintUnitSpinnerListener(this, 2));

        // Show banner ad
        showBannerAd(this);

        // Load saved preferences
        lengthUnit = preferences.preferences.getString("PaintLengthUnit", "Meters");
        areaUnit = preferences.preferences.getString("PaintAreaUnit", "sq m");
        volumeUnit = preferences.preferences.getString("PaintVolumeUnit", "Liters");
        boolean includePriceState = preferences.preferences.getBoolean("PriceCheckbox", false);
        String lastPricePerUnit = preferences.preferences.getString("PaintPricePerUnit", "");

        // Set initial spinner positions
        int lengthPosition = lengthUnits.indexOf(lengthUnit);
        // A saved label missing from the list gives -1; the spinner keeps its default position
        // while lengthUnit keeps the saved string.
        if (lengthPosition >= 0) {
            lengthUnitSpinner.setSelectedIndex(lengthPosition);
        }

        int areaPosition = areaUnits.indexOf(areaUnit);
        if (areaPosition >= 0) {
            areaUnitSpinner.setSelectedIndex(areaPosition);
        }

        int volumePosition = volumeUnits.indexOf(volumeUnit);
        if (volumePosition >= 0) {
            volumeUnitSpinner.setSelectedIndex(volumePosition);
        }

        // Set initial checkbox state
        includePriceCheck.setChecked(includePriceState);

        // Set last used price per unit
        if (!lastPricePerUnit.isEmpty()) {
            pricePerUnit.setText(lastPricePerUnit);
        }
    }

    public final void calculatePaint() {
        String wallLengthStr = wallLength.getText().toString();
        String wallHeightStr = wallHeight.getText().toString();
        String wallCountStr = wallCount.getText().toString();
        String doorAreaStr = doorArea.getText().toString();
        String windowAreaStr = windowArea.getText().toString();
        String coverageStr = coverage.getText().toString();
        String coatCountStr = coatCount.getText().toString();
        String pricePerUnitStr = pricePerUnit.getText().toString();

        // Save pricePerUnit to preferences
        if (!pricePerUnitStr.isEmpty()) {
            preferences.putString("PaintPricePerUnit", pricePerUnitStr);
        }

        // Without both dimensions, the three outputs are emptied instead of keeping stale numbers.
        if (wallLengthStr.isEmpty() || wallHeightStr.isEmpty()) {
            clearResults();
            return;
        }

        try {
            double length = Double.parseDouble(wallLengthStr);
            double height = Double.parseDouble(wallHeightStr);
            // Empty optional fields fall back to 4 walls, 0 door and window area, coverage 10 and
            // 2 coats. Wall and coat counts are parsed as integers, so text such as "2.5" throws
            // and clears the results.
            int numWalls = wallCountStr.isEmpty() ? 4 : Integer.parseInt(wallCountStr);
            double doors = doorAreaStr.isEmpty() ? 0 : Double.parseDouble(doorAreaStr);
            double windows = windowAreaStr.isEmpty() ? 0 : Double.parseDouble(windowAreaStr);
            double coverageVal = coverageStr.isEmpty() ? 10 : Double.parseDouble(coverageStr);
            int coats = coatCountStr.isEmpty() ? 2 : Integer.parseInt(coatCountStr);

            // Left null unless the box is checked and a price is entered; null tells AreaCoverage
            // and the display below that there is no cost.
            Double pricePerUnitVal = null;
            if (!pricePerUnitStr.isEmpty() && includePriceCheck.isChecked()) {
                pricePerUnitVal = Double.parseDouble(pricePerUnitStr);
            }

            AreaCoverage calc = new AreaCoverage(
                    length,
                    height,
                    numWalls,
                    doors,
                    windows,
                    coverageVal,
                    coats,
                    pricePerUnitVal,
                    lengthUnit,
                    areaUnit,
                    volumeUnit
            );

            // Update UI
            totalWallArea.setText(Formatter.format(calc.area));
            paintRequired.setText(Formatter.format(calc.unitCount));

            // When pricing is off, the total is cleared so no earlier cost remains.
            if (pricePerUnitVal != null) {
                totalPrice.setText(Formatter.format(calc.cost));
            } else {
                totalPrice.setText("");
            }

        } catch (NumberFormatException e) {
            clearResults();
        }
    }


    /**
     * Empties only the computed outputs; the inputs and the saved price are left unchanged.
     */
    public final void clearResults() {
        totalWallArea.setText("");
        paintRequired.setText("");
        totalPrice.setText("");
    }

    /**
     * Each line is written only when its field has text. Door and window areas are also skipped
     * when they are exactly "0", and both price lines need the checkbox to be checked. The wall
     * line needs both length and height.
     */
    public final String buildReport() {
        StringBuilder report = new StringBuilder();

        report.append("Paint Calculator\n\n");

        // Add input values
        String length = wallLength.getText().toString();
        String height = wallHeight.getText().toString();
        String walls = wallCount.getText().toString();
        String doors = doorArea.getText().toString();
        String windows = windowArea.getText().toString();
        String coverageVal = coverage.getText().toString();
        String coats = coatCount.getText().toString();
        String area = totalWallArea.getText().toString();
        String paint = paintRequired.getText().toString();
        String price = pricePerUnit.getText().toString();
        String total = totalPrice.getText().toString();

        if (!length.isEmpty() && !height.isEmpty()) {
            report.append("Wall Dimensions: ").append(length).append(" x ").append(height).append(" ").append(lengthUnit).append("\n");
        }
        if (!walls.isEmpty()) report.append("Number of Walls: ").append(walls).append("\n");
        if (!doors.isEmpty() && !doors.equals("0")) report.append("Door Area: ").append(doors).append(" ").append(areaUnit).append("\n");
        if (!windows.isEmpty() && !windows.equals("0")) report.append("Window Area: ").append(windows).append(" ").append(areaUnit).append("\n");
        if (!coverageVal.isEmpty()) report.append("Coverage: ").append(coverageVal).append(" ").append(areaUnit).append(" per ").append(volumeUnit).append("\n");
        if (!coats.isEmpty()) report.append("Number of Coats: ").append(coats).append("\n");
        if (!area.isEmpty()) report.append("Total Wall Area: ").append(area).append(" ").append(areaUnit).append("\n");
        if (!paint.isEmpty()) report.append("Paint Required: ").append(paint).append(" ").append(volumeUnit).append("\n");
        if (includePriceCheck.isChecked() && !price.isEmpty()) {
            report.append("Price Per ").append(volumeUnit).append(": ").append(price).append("\n");
        }
        if (includePriceCheck.isChecked() && !total.isEmpty()) {
            report.append("Total Price: ").append(total).append("\n");
        }

        return report.toString();
    }


}
