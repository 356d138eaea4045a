/*
 * Screen that takes dimensions, a steel ratio and three unit costs for a beam, column or slab, and
 * shows volume, weight, area and ratio results. onCreate binds the views, clears them with
 * resetInputs, then wires one shared InputWatcher plus several BeamColumnClickListener and
 * BeamColumnSpinnerListener instances, each given its own int code. After that it restores the
 * element, shape, ratio and costs from PreferenceStore. elementType and shapeType are the shared
 * state: updateElementLayout relabels fields and swaps the shape list for the element, then always
 * calls updateShapeRows, which decides which of the six input rows are visible.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.BeamColumnClickListener;
import app.calculator.listeners.BeamColumnSpinnerListener;
import app.calculator.listeners.InputWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.angmarch.views.NiceSpinner;

public class activity_beam_column_calculator extends BaseActivity {

    /**
     * Public so other classes can read or write them; within this class they only keep their
     * initial 0.0.
     */
    public double concreteVolume = 0.0;
    public double steelWeight = 0.0;
    public double formworkArea = 0.0;
    public double totalCost = 0.0;

    // UI Elements
    public NiceSpinner elementSpinner;
    public NiceSpinner shapeSpinner;
    public EditText firstInput, secondInput, thirdInput, fourthInput, fifthInput, sixthInput;
    public EditText steelRatioInput, concreteCostInput, steelCostInput, formworkCostInput;

    // Labels
    public TextView shapeLabel, firstDimensionLabel, secondDimensionLabel, thirdDimensionLabel;

    // Results
    public TextView volumeResult, weightResult, areaResult, ratioResult;

    // Table Rows
    public TableRow shapeRow, row1, row2, row3, row4, row5, row6;

    // Number formatter
    public final DecimalFormat formatter = new DecimalFormat("#,##0.00");

    // Element and Shape types
    public final String[] elementTypes = {"Beam", "Column", "Slab"};
    /**
     * Indexed by shapeType: for a beam, 1 and 2 are the shapes that reveal rows 5 and 6; for a
     * column, 1 (Circular) swaps rows 2 and 3 for row 4.
     */
    public final String[] beamShapes = {"Rectangular", "T-Section", "L-Section"};
    public final String[] columnShapes = {"Rectangular", "Circular"};
    /**
     * Index into elementTypes (0 beam, 1 column, 2 slab), read by updateElementLayout and
     * updateShapeRows and restored from the "elementType" preference.
     */
    public int elementType = 0;
    public int shapeType = 0;

    public PreferenceStore preferenceStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_beam_column_calculator);

        preferenceStore = new PreferenceStore(this);

        // Initialize UI elements
        // Spinners
        elementSpinner = findViewById(R.id.element_spinner);
        shapeSpinner = findViewById(R.id.shape_spinner);

        // Inputs
        firstInput = findViewById(R.id.first_input);
        secondInput = findViewById(R.id.second_input);
        thirdInput = findViewById(R.id.third_input);
        fourthInput = findViewById(R.id.fourth_input);
        fifthInput = findViewById(R.id.fifth_input);
        sixthInput = findViewById(R.id.sixth_input);
        steelRatioInput = findViewById(R.id.steel_ratio_input);
        concreteCostInput = findViewById(R.id.concrete_cost_input);
        steelCostInput = findViewById(R.id.steel_cost_input);
        formworkCostInput = findViewById(R.id.formwork_cost_input);

        // Labels
        shapeLabel = findViewById(R.id.shape_label);
        firstDimensionLabel = findViewById(R.id.first_dimension_label);
        thirdDimensionLabel = findViewById(R.id.third_dimension_label);
        secondDimensionLabel = findViewById(R.id.second_dimension_label);

        // Results
        volumeResult = findViewById(R.id.volume_result);
        weightResult = findViewById(R.id.weight_result);
        areaResult = findViewById(R.id.area_result);
        ratioResult = findViewById(R.id.ratio_result);

        // Table Rows
        shapeRow = findViewById(R.id.shape_row);
        row1 = findViewById(R.id.row_1);
        row2 = findViewById(R.id.row_2);
        row3 = findViewById(R.id.row_3);
        row4 = findViewById(R.id.row_4);
        row5 = findViewById(R.id.row_5);
        row6 = findViewById(R.id.row_6);

        // Buttons
        primaryButton = findViewById(R.id.btn_primary);
        tertiaryButton = findViewById(R.id.btn_tertiary);
        secondaryButton = findViewById(R.id.btn_secondary);

        // Main Layout Click Listener
        TableLayout mainLayout = findViewById(R.id.mainLayout);
        // The background and each of the three buttons get their own int code (0 to 3) on the same
        // listener class.
        mainLayout.setOnClickListener(new BeamColumnClickListener(this, 0));

        // Runs before any TextWatcher is attached, so clearing the ten fields fires no
        // InputWatcher callbacks; the setText calls further down do fire them.
        resetInputs();

        // Set TextWatchers
        InputWatcher watcher = new InputWatcher(this,0);
        firstInput.addTextChangedListener(watcher);
        secondInput.addTextChangedListener(watcher);
        thirdInput.addTextChangedListener(watcher);
        fourthInput.addTextChangedListener(watcher);
        fifthInput.addTextChangedListener(watcher);
        sixthInput.addTextChangedListener(watcher);
        steelRatioInput.addTextChangedListener(watcher);
        concreteCostInput.addTextChangedListener(watcher);
        steelCostInput.addTextChangedListener(watcher);
        formworkCostInput.addTextChangedListener(watcher);

        // Spinner Setup
        elementSpinner.attachDataSource(Arrays.asList(elementTypes));
        // Starts with the beam list; updateElementLayout replaces it when the restored element is
        // a column.
        shapeSpinner.attachDataSource(Arrays.asList(beamShapes));

        // Codes 0 and 1 tell the element spinner apart from the shape spinner inside the shared
        // listener class.
        elementSpinner.setOnSpinnerItemSelectedListener(new BeamColumnSpinnerListener(this, 0));
        shapeSpinner.setOnSpinnerItemSelectedListener(new BeamColumnSpinnerListener(this, 1));

        // Button Click Listeners
        primaryButton.setOnClickListener(new BeamColumnClickListener(this, 1));
        secondaryButton.setOnClickListener(new BeamColumnClickListener(this, 2));
        tertiaryButton.setOnClickListener(new BeamColumnClickListener(this, 3));

        // Restore saved data
        elementType = preferenceStore.preferences.getInt("elementType", 0);
        elementSpinner.setSelectedIndex(elementType);
        updateElementLayout();

        shapeType = preferenceStore.preferences.getInt("shapeType", 0);
        shapeSpinner.setSelectedIndex(shapeType);
        updateShapeRows();

        // Restore steel ratio or set default based on element type
        String savedRatio = preferenceStore.preferences.getString("steelRatio", "");
        if (savedRatio.isEmpty()) {
            switch (elementType) {
                case 0: // Beam
                    steelRatioInput.setText(String.valueOf(1.0));
                    break;
                case 1: // Column
                    steelRatioInput.setText(String.valueOf(2.0));
                    break;
                case 2: // Slab
                    steelRatioInput.setText(String.valueOf(0.8));
                    break;
            }
        } else {
            steelRatioInput.setText(savedRatio);
        }

        // Defaults when nothing is saved are concrete 100.0, steel 1.0 and formwork 20.0, which
        // String.valueOf shows as "100.0", "1.0" and "20.0".
        String savedConcreteCost = preferenceStore.preferences.getString("concreteCost", "");
        if (savedConcreteCost.isEmpty()) {
            concreteCostInput.setText(String.valueOf(100.0));
        } else {
            concreteCostInput.setText(savedConcreteCost);
        }

        String savedSteelCost = preferenceStore.preferences.getString("steelCost", "");
        if (savedSteelCost.isEmpty()) {
            steelCostInput.setText(String.valueOf(1.0));
        } else {
            steelCostInput.setText(savedSteelCost);
        }

        String savedFormworkCost = preferenceStore.preferences.getString("formworkCost", "");
        if (savedFormworkCost.isEmpty()) {
            formworkCostInput.setText(String.valueOf(20.0));
        } else {
            formworkCostInput.setText(savedFormworkCost);
        }

        showBannerAd(this);
    }

    /**
     * This clears all ten inputs and zeroes the results. The element and shape, their spinners and
     * the shown rows go back to DEFAULT_INDEX.
     */
    public final void resetInputs() {
        // Both indices are reset before updateElementLayout, so it lays out the beam labels and
        // shape 0, leaving rows 1 to 3 visible.
        elementType = shapeType = DEFAULT_INDEX;
        updateElementLayout();
        // Clearing comes after updateElementLayout, so the 1.0 beam default it may write into an
        // empty steel ratio field is wiped again and the field ends empty.
        firstInput.getText().clear();
        secondInput.getText().clear();
        thirdInput.getText().clear();
        fourthInput.getText().clear();
        fifthInput.getText().clear();
        sixthInput.getText().clear();
        steelRatioInput.getText().clear();
        concreteCostInput.getText().clear();
        steelCostInput.getText().clear();
        formworkCostInput.getText().clear();

        // Placeholders use the same two-decimal form as formatter, which formats 0 as "0.00".
        volumeResult.setText("0.00 m³");
        weightResult.setText("0.00 kg");
        areaResult.setText("0.00 m²");
        ratioResult.setText("0.00");

        firstInput.requestFocus();
        // The beam shape list was just attached by updateElementLayout, so index 0 selects
        // Rectangular.
        elementSpinner.setSelectedIndex(DEFAULT_INDEX);
        shapeSpinner.setSelectedIndex(DEFAULT_INDEX);
    }

    /**
     * Any elementType outside 0 to 2 changes no labels, list or ratio, and only the row reset in
     * updateShapeRows applies.
     */
    public final void updateElementLayout() {
        switch (elementType) {
            case 0: // Beam
                shapeRow.setVisibility(View.VISIBLE);
                shapeLabel.setText("Beam Shape:");
                // The beam list is reattached without resetting the shape selection, unlike the
                // column case.
                shapeSpinner.attachDataSource(Arrays.asList(beamShapes));

                // Set default steel ratio for beam if empty
                if (steelRatioInput.getText().toString().isEmpty()) {
                    steelRatioInput.setText(String.valueOf(1.0));
                }

                firstDimensionLabel.setText("Length (m):");
                secondDimensionLabel.setText("Height (m):");
                break;

            case 1: // Column
                shapeRow.setVisibility(View.VISIBLE);
                shapeLabel.setText("Column Shape:");
                shapeSpinner.attachDataSource(Arrays.asList(columnShapes));
                // Column has only two shapes, so the spinner is forced back to index 0; shapeType
                // itself is left unchanged.
                shapeSpinner.setSelectedIndex(DEFAULT_INDEX);

                // Set default steel ratio for column if empty
                if (steelRatioInput.getText().toString().isEmpty()) {
                    steelRatioInput.setText(String.valueOf(2.0));
                }

                firstDimensionLabel.setText("Height (m):");
                secondDimensionLabel.setText("Depth (m):");
                break;

            case 2: // Slab
                // Slab has no shape choice; updateShapeRows repeats these row settings, since for
                // elementType 2 it shows rows 1 to 3 and hides 4 to 6.
                shapeRow.setVisibility(View.GONE);
                row4.setVisibility(View.GONE);
                row5.setVisibility(View.GONE);
                row6.setVisibility(View.GONE);
                row1.setVisibility(View.VISIBLE);
                row2.setVisibility(View.VISIBLE);
                row3.setVisibility(View.VISIBLE);

                // Set default steel ratio for slab if empty
                if (steelRatioInput.getText().toString().isEmpty()) {
                    steelRatioInput.setText(String.valueOf(0.8));
                }

                firstDimensionLabel.setText("Length (m):");
                secondDimensionLabel.setText("Thickness (m):");
                break;
        }
        updateShapeRows();
    }

    /**
     * Starts from the base of rows 1 to 3 visible and 4 to 6 hidden, then adds or swaps rows, so
     * repeated calls leave nothing over from the last layout. Example: a column with shapeType 1
     * ends with rows 1 and 4 visible; a beam with shapeType 2 shows rows 1, 2, 3, 5 and 6.
     */
    public final void updateShapeRows() {
        row1.setVisibility(View.VISIBLE);
        row2.setVisibility(View.VISIBLE);
        row3.setVisibility(View.VISIBLE);
        row4.setVisibility(View.GONE);
        row5.setVisibility(View.GONE);
        row6.setVisibility(View.GONE);

        if (elementType == 0) { // Beam
            if (shapeType == 1 || shapeType == 2) { // T-Section or L-Section
                row5.setVisibility(View.VISIBLE);
                row6.setVisibility(View.VISIBLE);
            }
        } else if (elementType == 1) { // Column
            if (shapeType == 1) { // Circular
                row2.setVisibility(View.GONE);
                row3.setVisibility(View.GONE);
                row4.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used for every reset of element, shape and spinner selection; because it is assigned in the
     * static block, it is not a compile-time constant.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
