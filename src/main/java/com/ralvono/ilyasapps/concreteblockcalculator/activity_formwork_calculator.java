/*
 * Estimates formwork materials for one of five concrete element types, and their cost when all
 * prices are entered. onCreate binds the views, attaches watchers and listeners, then restores the
 * saved selections and texts from PreferenceStore, shows the rows for the restored type and runs
 * calculate. calculate checks the required fields and derives a surface area per element type. It
 * spreads that area over the reuse factor to size sheets, timber, nails and tie rods, writes the
 * result texts and saves the state back. The index and flag fields hold the current selection that
 * calculate and updateVisibleRows branch on.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.FormworkClickListener;
import app.calculator.listeners.FormworkSpinnerListener;
import app.calculator.listeners.CheckboxListener;
import app.calculator.listeners.FormworkTextWatcher;
import app.calculator.listeners.BaseActivity;

import util.ResultFormatter;

import format.Formatter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class activity_formwork_calculator extends BaseActivity {

    /**
     * Order matters: the position of each name is the elementTypeIndex value that the switches in
     * updateVisibleRows and calculate branch on.
     */
    public static final String[] elementTypes = {"Slab", "Beam", "Column", "Wall", "Foundation"};
    /**
     * Index 1 maps to isRoundColumn being true, as the restore in onCreate shows.
     */
    public static final String[] columnShapes = {"Rectangular", "Round"};
    /**
     * Index 1 maps to isSingleSidedWall being true, so a single side halves the wall area in
     * calculate.
     */
    public static final String[] wallSides = {"Both Sides", "Single Side"};


    public NiceSpinner elementTypeSpinner;
    public NiceSpinner columnShapeSpinner;
    public NiceSpinner wallSideSpinner;
    public EditText lengthInput, widthInput, heightInput, diameterInput, reuseFactorInput;
    public CheckBox includeEdgesCheckBox;
    public EditText plywoodCostInput, timberCostInput, nailCostInput, tieRodCostInput, laborCostInput;
    public TextView dimensionLabel, areaResult, sheetsResult, lengthResult, studLengthResult, weightResult, piecesResult, costResult;
    public TableRow lengthRow, widthRow, heightRow, columnHeightRow, diameterRow, wallHeightRow, thicknessRow;
    public PreferenceStore prefs;
    
    /**
     * Read from and written to preferences under the key "elementType", defaulting to 0 (slab) on
     * first launch.
     */
    public int elementTypeIndex = 0; // 0: Slab, 1: Beam, 2: Column, 3: Wall, 4: Foundation
    public boolean isRoundColumn = false;
    public boolean isSingleSidedWall = false;
    /**
     * Only the slab case uses this; it adds the perimeter times thickness to the top area.
     */
    public boolean includeEdges = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formwork_calculator);

        hostActivity = this;

        prefs = new PreferenceStore(this);

        elementTypeSpinner = findViewById(R.id.elementTypeTypeSpiner);
        columnShapeSpinner = findViewById(R.id.spinnerShapeType);
        wallSideSpinner = findViewById(R.id.spinnerWallSide);
        lengthInput = findViewById(R.id.enterLength);
        widthInput = findViewById(R.id.enterWidth);
        heightInput = findViewById(R.id.enterHeight);
        diameterInput = findViewById(R.id.enterDiameter);
        reuseFactorInput = findViewById(R.id.enterReuseFactor);
        includeEdgesCheckBox = findViewById(R.id.chkIncludeEdges);
        plywoodCostInput = findViewById(R.id.costPlywood);
        timberCostInput = findViewById(R.id.costTimber);
        nailCostInput = findViewById(R.id.costNail);
        tieRodCostInput = findViewById(R.id.costTieRods);
        laborCostInput = findViewById(R.id.costLabor);
        dimensionLabel = findViewById(R.id.dimensionType);
        areaResult = findViewById(R.id.txtArea);
        sheetsResult = findViewById(R.id.txtSheets);
        lengthResult = findViewById(R.id.txtLength);
        studLengthResult = findViewById(R.id.txtStudLength);
        weightResult = findViewById(R.id.txtWeight);
        piecesResult = findViewById(R.id.txtPieces);
        costResult = findViewById(R.id.txtCost);
        
        lengthRow = findViewById(R.id.lengthRow);
        widthRow = findViewById(R.id.widthRow);
        heightRow = findViewById(R.id.heightRow);
        columnHeightRow = findViewById(R.id.columnHeightRow);
        diameterRow = findViewById(R.id.diameterRow);
        wallHeightRow = findViewById(R.id.wallHeightRow);
        thicknessRow = findViewById(R.id.thicknessRow);
        primaryButton  = findViewById(R.id.btnCalculate);
        secondaryButton  = findViewById(R.id.btnClear);
        tertiaryButton  = findViewById(R.id.btnResetAll);

        // The table also gets a click listener, with the code 3 that tells it apart from the three
        // buttons.
        TableLayout tableLayout = findViewById(R.id.tableLayout);

        tableLayout.setOnClickListener(new FormworkClickListener(this, 3));

        reuseFactorInput.setText("1.0");
        plywoodCostInput.setText("");
        timberCostInput.setText("");
        nailCostInput.setText("");
        tieRodCostInput.setText("");
        laborCostInput.setText("");
        // At this point no watcher is attached yet, so these texts fire none of them.
        clearResults();

        // Set up text watchers for dimension inputs
        FormworkTextWatcher dimensionTextWatcher = new FormworkTextWatcher(this, 0);
        // One watcher instance, built with code 0, serves all five dimension fields.
        lengthInput.addTextChangedListener(dimensionTextWatcher);
        widthInput.addTextChangedListener(dimensionTextWatcher);
        heightInput.addTextChangedListener(dimensionTextWatcher);
        diameterInput.addTextChangedListener(dimensionTextWatcher);
        reuseFactorInput.addTextChangedListener(dimensionTextWatcher);
        
        // Set up text watchers for cost inputs
        FormworkTextWatcher costTextWatcher = new FormworkTextWatcher(this, 1);
        // One watcher instance, built with code 1, serves all five cost fields.
        plywoodCostInput.addTextChangedListener(costTextWatcher);
        timberCostInput.addTextChangedListener(costTextWatcher);
        nailCostInput.addTextChangedListener(costTextWatcher);
        tieRodCostInput.addTextChangedListener(costTextWatcher);
        laborCostInput.addTextChangedListener(costTextWatcher);

        List<String> elementTypeList = Arrays.asList(elementTypes);
        elementTypeSpinner.attachDataSource(elementTypeList);
        // Each spinner gets its own listener instance, told apart by the codes 0, 1 and 2.
        elementTypeSpinner.setOnSpinnerItemSelectedListener(new FormworkSpinnerListener(this, 0));
        
        List<String> columnShapeList = Arrays.asList(columnShapes);
        columnShapeSpinner.attachDataSource(columnShapeList);
        columnShapeSpinner.setOnSpinnerItemSelectedListener(new FormworkSpinnerListener(this, 1));
        
        List<String> wallSideList = Arrays.asList(wallSides);
        wallSideSpinner.attachDataSource(wallSideList);
        wallSideSpinner.setOnSpinnerItemSelectedListener(new FormworkSpinnerListener(this, 2));

        includeEdgesCheckBox.setOnCheckedChangeListener(new CheckboxListener(this, 0));


        tertiaryButton.setOnClickListener(new FormworkClickListener(this, 0));
        primaryButton.setOnClickListener(new FormworkClickListener(this, 1));
        secondaryButton.setOnClickListener(new FormworkClickListener(this, 2));

        if (prefs != null) {

            // The selection state is restored before any text, so calculate, fired through the
            // watchers or called below, already sees the saved type and flags.
            elementTypeIndex = prefs.preferences.getInt("elementType", 0);

            elementTypeSpinner.setSelectedIndex(elementTypeIndex);

            isRoundColumn = prefs.preferences.getBoolean("isRoundColumn", false);
            columnShapeSpinner.setSelectedIndex(isRoundColumn ? 1 : 0);

            isSingleSidedWall = prefs.preferences.getBoolean("isSingleSidedWall", false);
            wallSideSpinner.setSelectedIndex(isSingleSidedWall ? 1 : 0);
            
            includeEdges = prefs.preferences.getBoolean("includeEdges", false);
            includeEdgesCheckBox.setChecked(includeEdges);

            // Watchers are already attached, so each restored text fires them. The reuse factor
            // comes first, as a calculation on the restored sizes saves it.
            // Without a stored value, the reuse factor falls back to "1".
            reuseFactorInput.setText(prefs.preferences.getString("reuseFactor", "1"));
            // Dimension and cost texts default to empty, so a field never saved stays blank and
            // calculate stops at its first missing input.
            lengthInput.setText(prefs.preferences.getString("length", ""));
            widthInput.setText(prefs.preferences.getString("width", ""));
            heightInput.setText(prefs.preferences.getString("height", ""));
            diameterInput.setText(prefs.preferences.getString("diameter", ""));

            plywoodCostInput.setText(prefs.preferences.getString("plywoodCost", ""));
            timberCostInput.setText(prefs.preferences.getString("timberCost", ""));
            nailCostInput.setText(prefs.preferences.getString("nailCost", ""));
            tieRodCostInput.setText(prefs.preferences.getString("tieRodCost", ""));
            laborCostInput.setText(prefs.preferences.getString("laborCost", ""));

            // Called explicitly with the restored index, so the rows match the saved type and
            // column shape.
            updateVisibleRows(elementTypeIndex);

            // Runs once on the fully restored state; with required fields missing it only shows a
            // toast.
            calculate();
        }
        showBannerAd(this);

    }

    /**
     * The parameter shadows the field of the same name; callers pass the index to show.
     */
    public final void updateVisibleRows(int elementTypeIndex) {
        // Every row is first reset to the slab-like baseline, so switching types never leaves a
        // row from the previous type visible.
        lengthRow.setVisibility(View.VISIBLE);
        widthRow.setVisibility(View.VISIBLE);
        heightRow.setVisibility(View.VISIBLE);
        columnHeightRow.setVisibility(View.GONE);
        diameterRow.setVisibility(View.GONE);
        wallHeightRow.setVisibility(View.GONE);
        thicknessRow.setVisibility(View.GONE);
        
        switch (elementTypeIndex) {
            case 0:
                // Slab: the height field holds the thickness and the thickness row is shown.
                dimensionLabel.setText("Thickness:");
                thicknessRow.setVisibility(View.VISIBLE);
                break;
            case 1:
                dimensionLabel.setText("Depth:");
                break;
            case 2:
                dimensionLabel.setText("Height:");
                columnHeightRow.setVisibility(View.VISIBLE);
                // Column: the width and diameter rows follow isRoundColumn, so a round column
                // hides width and shows diameter.
                toggleRoundColumnRows();
                break;

            case 3:
                dimensionLabel.setText("Height:");
                wallHeightRow.setVisibility(View.VISIBLE);
                break;
            case 4:
                dimensionLabel.setText("Depth:");
                break;
        }
    }


    /**
     * Checks come in a fixed order (length, width, height, diameter, reuse factor), and the first
     * empty field shows a toast and returns. In that case no result text changes and nothing is
     * saved.
     */
    public final void calculate() {
        if (TextUtils.isEmpty(lengthInput.getText())) {
            Toast.makeText(this, "Please enter length", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Width is required except for a round column, where diameter replaces it, and a wall,
        // whose area uses only length and height.
        if (!(elementTypeIndex == 2 && isRoundColumn) && elementTypeIndex != 3 && TextUtils.isEmpty(widthInput.getText())) {
            Toast.makeText(this, "Please enter width", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (TextUtils.isEmpty(heightInput.getText())) {
            Toast.makeText(this, "Please enter height/depth/thickness", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (elementTypeIndex == 2 && isRoundColumn && TextUtils.isEmpty(diameterInput.getText())) {
            Toast.makeText(this, "Please enter diameter", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(reuseFactorInput.getText())) {
            Toast.makeText(this, "Please enter reuse factor", Toast.LENGTH_SHORT).show();
            return;
        }

        double length = ResultFormatter.readDouble(lengthInput);
        // Only a round column swaps width for diameter; the skipped one is read as 0.
        double width = elementTypeIndex == 2 && isRoundColumn ? 0.0 : ResultFormatter.readDouble(widthInput);
        double height = ResultFormatter.readDouble(heightInput);
        // Diameter is read whenever the round flag is set, but only the column case uses it.
        double diameter = isRoundColumn ? ResultFormatter.readDouble(diameterInput) : 0.0;
        double reuseFactor = ResultFormatter.readDouble(reuseFactorInput);

        double surfaceArea = 0.0;
        
        switch (elementTypeIndex) {
            case 0:
                // Slab: top area only, plus the edges if chosen. For example 4 by 3 with thickness
                // 0.2 and edges gives 12 + 2 × 7 × 0.2 = 14.8.
                surfaceArea = length * width;
                if (includeEdges) {
                    surfaceArea += 2 * (length + width) * height;
                }
                break;
            case 1:
                // Beam: two sides of length × depth plus the bottom of width × length. For example
                // 5 × 2 × 0.5 + 0.3 × 5 = 6.5.
                surfaceArea = length * 2 * height + width * length;
                break;
            case 2:
                if (isRoundColumn) {
                    // Round column: circumference times height. For example diameter 0.5 and
                    // height 3 give about 4.71.
                    surfaceArea = Math.PI * diameter * height;
                } else {
                    // Rectangular column and, below, foundation both use perimeter times height.
                    surfaceArea = 2 * (length + width) * height;
                }
                break;

            case 3:
                double sideMultiplier = isSingleSidedWall ? 1.0 : 2.0;
                surfaceArea = length * height * sideMultiplier;
                break;
            case 4:
                surfaceArea = 2 * (length + width) * height;
                break;
        }

        // Material quantities are spread over the number of reuses
        double effectiveArea = surfaceArea / Math.max(1.0, reuseFactor);
        
        double sheetArea = 2.9768;
        // Rounded up to whole sheets. For example 7.4 / 2.9768 ≈ 2.49 gives 3.
        double sheetsNeeded = Math.ceil(effectiveArea / sheetArea);
        
        // Each quantity is rounded up with Math.ceil, so any nonzero area yields at least one
        // unit. For example 7.4 × 1.5 = 11.1 gives 12 m.
        double studLength = Math.ceil(effectiveArea * 1.5);
        // Walls use a higher tie-rod rate than the other types.
        double tieRodsNeeded = Math.ceil(effectiveArea * (elementTypeIndex == 3 ? 4.0 : 2.0));
        double nailWeight = Math.ceil(effectiveArea * 0.5);
        // The timber rate depends on the type. The beam (index 1) falls through to the last rate,
        // 2.5.
        double timberLength = Math.ceil(effectiveArea * (elementTypeIndex == 0 ? 3.0 : 
                                                        elementTypeIndex == 2 ? 2.0 : 
                                                        elementTypeIndex == 3 ? 2.2 : 
                                                        elementTypeIndex == 4 ? 1.8 : 2.5));
        
        double totalCost = 0.0;
        // Cost needs all five prices. If one is missing, the total stays 0 and the result shows
        // "N/A" instead.
        if (hasAllCostsEntered()) {
            double plywoodCost = ResultFormatter.readDouble(plywoodCostInput);
            double timberCost = ResultFormatter.readDouble(timberCostInput);
            double nailCost = ResultFormatter.readDouble(nailCostInput);
            double tieRodCost = ResultFormatter.readDouble(tieRodCostInput);
            double laborCost = ResultFormatter.readDouble(laborCostInput);
            
            // Timber cost is charged on both timber length and stud length. Labor is charged on
            // the full surface area, not on the reuse-reduced area that sizes the materials.
            totalCost = sheetsNeeded * plywoodCost +
                        timberLength * timberCost +
                        studLength * timberCost +
                        nailWeight * nailCost +
                        tieRodsNeeded * tieRodCost +
                        surfaceArea * laborCost;
        }

        areaResult.setText(Formatter.format(surfaceArea) + " m\u00B2");
        sheetsResult.setText(Formatter.format(sheetsNeeded) + " sheets");
        lengthResult.setText(Formatter.format(timberLength) + " m");
        studLengthResult.setText(Formatter.format(studLength) + " m");
        weightResult.setText(Formatter.format(nailWeight) + " kg");
        piecesResult.setText(Formatter.format(tieRodsNeeded) + " pcs");
        
        // Checked again so the cost text matches the branch taken above.
        if (hasAllCostsEntered()) {
            costResult.setText(Formatter.format(totalCost));
        } else {
            costResult.setText("N/A");
        }
        
        // Saving happens only after a calculation gets past every check, so the stored state is
        // always one that passed validation.
        if (prefs != null) {
            prefs.putInt("elementType", elementTypeIndex);
            prefs.putBoolean("isRoundColumn", isRoundColumn);
            prefs.putBoolean("isSingleSidedWall", isSingleSidedWall);
            prefs.putBoolean("includeEdges", includeEdges);
            
            // Empty fields are skipped, so clearing a field keeps its previously stored value, and
            // that value comes back on the next launch.
            if (!TextUtils.isEmpty(lengthInput.getText())) ResultFormatter.saveText(lengthInput, prefs, "length");
            if (!TextUtils.isEmpty(widthInput.getText())) ResultFormatter.saveText(widthInput, prefs, "width");
            if (!TextUtils.isEmpty(heightInput.getText())) ResultFormatter.saveText(heightInput, prefs, "height");
            if (!TextUtils.isEmpty(diameterInput.getText())) ResultFormatter.saveText(diameterInput, prefs, "diameter");
            if (!TextUtils.isEmpty(reuseFactorInput.getText())) ResultFormatter.saveText(reuseFactorInput, prefs, "reuseFactor");
            
            if (!TextUtils.isEmpty(plywoodCostInput.getText())) ResultFormatter.saveText(plywoodCostInput, prefs, "plywoodCost");
            if (!TextUtils.isEmpty(timberCostInput.getText())) ResultFormatter.saveText(timberCostInput, prefs, "timberCost");
            if (!TextUtils.isEmpty(nailCostInput.getText())) ResultFormatter.saveText(nailCostInput, prefs, "nailCost");
            if (!TextUtils.isEmpty(tieRodCostInput.getText())) ResultFormatter.saveText(tieRodCostInput, prefs, "tieRodCost");
            if (!TextUtils.isEmpty(laborCostInput.getText())) ResultFormatter.saveText(laborCostInput, prefs, "laborCost");
        }
    }
    
    /**
     * Clears the dimension inputs and the edge checkbox and writes zero results, but leaves the
     * cost inputs, spinners and stored preferences unchanged. Once the watchers are attached, each
     * of these text changes fires them.
     */
    public final void clearResults() {

        lengthInput.setText("");
        widthInput.setText("");
        heightInput.setText("");
        diameterInput.setText("");
        // Resets the reuse factor to 1.0 rather than empty, so the reuse check in calculate passes
        // after a clear.
        reuseFactorInput.setText("1.0");
        includeEdgesCheckBox.setChecked(false);
        areaResult.setText("0.0 m\u00B2");
        sheetsResult.setText("0 sheets");
        lengthResult.setText("0.0 m");
        studLengthResult.setText("0.0 m");
        weightResult.setText("0.0 kg");
        piecesResult.setText("0 pcs");
        costResult.setText("0.0");
    }
    
    /**
     * Acts only on the width and diameter rows. updateVisibleRows calls it just for the column
     * type, after its own reset.
     */
    public final void toggleRoundColumnRows() {

        if (isRoundColumn) {
            widthRow.setVisibility(View.GONE);
            diameterRow.setVisibility(View.VISIBLE);
        } else {
            widthRow.setVisibility(View.VISIBLE);
            diameterRow.setVisibility(View.GONE);
        }

    }
    
    /**
     * True only when all five cost fields are non-empty; it does not check that they are numbers.
     */
    public final boolean hasAllCostsEntered() {

        return !TextUtils.isEmpty(plywoodCostInput.getText()) &&
               !TextUtils.isEmpty(timberCostInput.getText()) &&
               !TextUtils.isEmpty(nailCostInput.getText()) &&
               !TextUtils.isEmpty(tieRodCostInput.getText()) &&
               !TextUtils.isEmpty(laborCostInput.getText());
    }

}
