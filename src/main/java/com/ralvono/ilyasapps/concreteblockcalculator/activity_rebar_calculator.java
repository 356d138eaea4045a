/*
 * Runs a rebar quantity screen. onCreate binds the views and gives each button, text field and
 * spinner a listener built with this activity and an index. It then restores the mode, weight
 * unit, diameter and price from PreferenceStore and shows the input table that matches the mode.
 * calculate reads either the area-and-spacing inputs or the piece inputs, depending on
 * calculationMode. It derives total bar length, piece count and steel mass in weightUnit, then
 * writes these and an optional cost to the result fields. buildResultsText turns the current input
 * and result text into a plain summary. calculationMode and weightUnit are shared label strings
 * compared against the literal spinner labels.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.RebarButtonListener;
import app.calculator.listeners.RebarSpinnerListener;
import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.RebarInputWatcher;

import app.quantity.MassUnits;

import format.Formatter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * Extends BaseActivity, which supplies primaryButton, secondaryButton, tertiaryButton and
 * showBannerAd.
 */
public class activity_rebar_calculator extends BaseActivity {

    public EditText lengthInput, widthInput, spacingInput;
    public EditText pieceLengthInput, pieceCountInput;
    public EditText totalWeightView, totalLengthView, totalPiecesView;
    public EditText priceInput, totalCostView;
    public NiceSpinner calculationModeSpinner, weightUnitSpinner, rebarDiameterSpinner;
    public TableLayout areaInputsLayout, piecesInputsLayout;

    /**
     * Bar diameter in millimetres, parsed from the selected diameter label; for example "10" gives
     * 10.0.
     */
    public double rebarDiameter;
    /**
     * Price per unit of the selected weight unit. It is restored in onCreate and overwritten by
     * calculate whenever the price field is non-blank.
     */
    public double pricePerUnit = 0.0;
    /**
     * Holds the spinner label itself, so each mode check compares against the exact text "Area
     * with Spacing".
     */
    public String calculationMode;
    public String weightUnit;

    /**
     * The three label lists are index-aligned with their spinners, so indexOf on a stored label
     * gives the spinner position to select.
     */
    public List<String> calculationModes;
    public List<String> weightUnits;
    public List<String> rebarDiameters;

    /**
     * Prefixed to the cost text, so the cost field reads like "$ 64.8".
     */
    public final String currencySymbol = "$";

    public PreferenceStore preferenceStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebar_calculator);

        // Initialize PreferenceStore
        preferenceStore = new PreferenceStore(this);

        // Initialize views
        lengthInput = findViewById(R.id.lengthInput);
        widthInput = findViewById(R.id.widthInput);
        spacingInput = findViewById(R.id.spacingInput);
        pieceLengthInput = findViewById(R.id.pieceLengthInput);
        pieceCountInput = findViewById(R.id.pieceCountInput);
        totalWeightView = findViewById(R.id.totalWeightView);
        totalLengthView = findViewById(R.id.totalLengthView);
        totalPiecesView = findViewById(R.id.totalPiecesView);
        priceInput = findViewById(R.id.priceInput);
        totalCostView = findViewById(R.id.totalCostView);
        calculationModeSpinner = findViewById(R.id.calculationModeSpinner);
        weightUnitSpinner = findViewById(R.id.weightUnitSpinner);
        rebarDiameterSpinner = findViewById(R.id.rebarDiameterSpinner);
        areaInputsLayout = findViewById(R.id.areaInputsLayout);
        piecesInputsLayout = findViewById(R.id.piecesInputsLayout);
        primaryButton = findViewById(R.id.button_calculate);
        secondaryButton = findViewById(R.id.button_save);
        tertiaryButton = findViewById(R.id.button_share);

        // clearFields runs here, before any TextWatcher is attached, so blanking the fields
        // triggers no input watcher.
        priceInput.setText("");

        // Clear input fields on open
        clearFields();

        // Set button listeners using RebarButtonListener
        primaryButton.setOnClickListener(new RebarButtonListener(this, 0));
        tertiaryButton.setOnClickListener(new RebarButtonListener(this, 1));
        secondaryButton.setOnClickListener(new RebarButtonListener(this, 2));
        TableLayout clearFieldsButton = findViewById(R.id.clear_fields_button);
        clearFieldsButton.setOnClickListener(new RebarButtonListener(this, 3));

        // Set text change listeners using RebarInputWatcher
        RebarInputWatcher rebarInputWatcher = new RebarInputWatcher(this, 0);
        RebarInputWatcher priceInputWatcher = new RebarInputWatcher(this, 1);
        lengthInput.addTextChangedListener(rebarInputWatcher);
        widthInput.addTextChangedListener(rebarInputWatcher);
        spacingInput.addTextChangedListener(rebarInputWatcher);
        pieceLengthInput.addTextChangedListener(rebarInputWatcher);
        pieceCountInput.addTextChangedListener(rebarInputWatcher);
        priceInput.addTextChangedListener(priceInputWatcher);

        // Initialize calculation mode spinner
        calculationModes = Arrays.asList("Area with Spacing", "Number of Pieces");
        calculationModeSpinner.attachDataSource(calculationModes);
        calculationModeSpinner.setOnSpinnerItemSelectedListener(new RebarSpinnerListener(this, 0));

        // Initialize weight unit spinner
        weightUnits = Arrays.asList("Kilograms", "Pounds", "Tons");
        weightUnitSpinner.attachDataSource(weightUnits);
        weightUnitSpinner.setOnSpinnerItemSelectedListener(new RebarSpinnerListener(this, 1));

        // Initialize rebar diameter spinner
        rebarDiameters = Arrays.asList("6", "8", "10", "12", "16", "20", "25", "32");
        rebarDiameterSpinner.attachDataSource(rebarDiameters);
        rebarDiameterSpinner.setOnSpinnerItemSelectedListener(new RebarSpinnerListener(this, 2));

        showBannerAd(this);

        // Load saved inputs using PreferenceStore
        calculationMode = ((SharedPreferences) preferenceStore.preferences).getString("CalculationMode", "Area with Spacing");
        weightUnit = ((SharedPreferences) preferenceStore.preferences).getString("WeightUnit", "Kilograms");
        String savedRebarDiameter = ((SharedPreferences) preferenceStore.preferences).getString("RebarDiameter", "10");
        rebarDiameter = Double.parseDouble(savedRebarDiameter);
        pricePerUnit = preferenceStore.getDouble(0.0, "PricePerUnit");
        // A stored price of zero or less leaves the price field empty. This setText runs after
        // priceInputWatcher is attached, so it fires that watcher.
        if (pricePerUnit > 0) {
            priceInput.setText(String.valueOf(pricePerUnit));
        }

        // Set spinner selections based on saved values
        int modeIndex = calculationModes.indexOf(calculationMode);
        // If the stored label is not in the list, indexOf gives -1 and the spinner keeps its
        // initial selection.
        if (modeIndex >= 0) calculationModeSpinner.setSelectedIndex(modeIndex);

        int weightUnitIndex = weightUnits.indexOf(weightUnit);
        if (weightUnitIndex >= 0) {
            weightUnitSpinner.setSelectedIndex(weightUnitIndex);
            // Invokes the weight-unit listener by hand with the restored index, so its selection
            // handling also runs at startup.
            new RebarSpinnerListener(this, 1).onItemSelected(weightUnitSpinner, weightUnitIndex);
        }

        int diameterIndex = rebarDiameters.indexOf(savedRebarDiameter);
        if (diameterIndex >= 0) rebarDiameterSpinner.setSelectedIndex(diameterIndex);

        // Update UI visibility based on initial mode
        if (calculationMode.equals("Area with Spacing")) {
            areaInputsLayout.setVisibility(View.VISIBLE);
            piecesInputsLayout.setVisibility(View.GONE);
        } else {
            areaInputsLayout.setVisibility(View.GONE);
            piecesInputsLayout.setVisibility(View.VISIBLE);
        }
    }

    public final String buildResultsText() {
        StringBuilder message = new StringBuilder();
        message.append("Rebar Calculator Results\n\n");
        message.append("Calculation Mode: ").append(calculationMode).append("\n");
        // rebarDiameter is a double, so it prints with a decimal point, for example "10.0 mm".
        message.append("Rebar Diameter: ").append(rebarDiameter).append(" mm\n");

        // Only the inputs for the current mode are listed, and blank fields are skipped.
        if (calculationMode.equals("Area with Spacing")) {
            String length = lengthInput.getText().toString();
            String width = widthInput.getText().toString();
            String spacing = spacingInput.getText().toString();
            if (!Formatter.isBlank(length)) message.append("Length: ").append(length).append(" m\n");
            if (!Formatter.isBlank(width)) message.append("Width: ").append(width).append(" m\n");
            if (!Formatter.isBlank(spacing)) message.append("Spacing: ").append(spacing).append(" cm\n");
        } else {
            String pieceLength = pieceLengthInput.getText().toString();
            String pieceCount = pieceCountInput.getText().toString();
            if (!Formatter.isBlank(pieceLength)) message.append("Piece Length: ").append(pieceLength).append(" m\n");
            if (!Formatter.isBlank(pieceCount)) message.append("Number of Pieces: ").append(pieceCount).append("\n");
        }

        message.append("\nResults:\n");
        String totalWeight = totalWeightView.getText().toString();
        String totalLength = totalLengthView.getText().toString();
        String totalPieces = totalPiecesView.getText().toString();
        String totalCost = totalCostView.getText().toString();
        if (!Formatter.isBlank(totalWeight)) {
            // The unit suffix maps "Pounds" to lb and "Tons" to ton; any other weightUnit is
            // labelled kg.
            message.append("Total Weight: ").append(totalWeight).append(" ").append(weightUnit.equals("Pounds") ? "lb" : weightUnit.equals("Tons") ? "ton" : "kg").append("\n");
        }
        if (!Formatter.isBlank(totalLength)) message.append("Total Length: ").append(totalLength).append(" m\n");
        if (!Formatter.isBlank(totalPieces)) message.append("Total Pieces: ").append(totalPieces).append("\n");
        // The cost text already carries the currency symbol added by calculate.
        if (!Formatter.isBlank(totalCost)) message.append("Total Cost: ").append(totalCost).append("\n");

        return message.toString();
    }

    public final void calculate() {
        // Any parse failure, such as "abc" or a decimal piece count like "2.5", lands in the catch
        // below and blanks all four result fields.
        try {
            MassUnits results = null;
            if (calculationMode.equals("Area with Spacing")) {
                String lengthStr = lengthInput.getText().toString();
                String widthStr = widthInput.getText().toString();
                String spacingStr = spacingInput.getText().toString();

                // If any of the three fields is blank, results stays null and the result fields
                // keep their previous text.
                if (!Formatter.isBlank(lengthStr) && !Formatter.isBlank(widthStr) && !Formatter.isBlank(spacingStr)) {
                    double length = Double.parseDouble(lengthStr);
                    double width = Double.parseDouble(widthStr);
                    double spacing = Double.parseDouble(spacingStr);

                    results = new MassUnits();
                    // Spacing is in cm, diameter in mm; steel density is 7850 kg/m³
                    double spacingMeters = spacing / 100.0;
                    // Diameter in mm divided by 2000 gives the radius in metres; for example 10 mm
                    // gives 0.005 m.
                    double radius = rebarDiameter / 2000.0;
                    // ceil rounds partial bays up, then one closing bar is added. With width 2.1
                    // and spacing 20 cm, 2.1/0.2 = 10.5, which becomes 11, giving 12 bars.
                    double widthBarCount = Math.ceil(width / spacingMeters) + 1.0;
                    double lengthBarCount = Math.ceil(length / spacingMeters) + 1.0;
                    // With length 3, width 2 and spacing 20: widthBarCount = 10 + 1 = 11 and
                    // lengthBarCount = 15 + 1 = 16. The bars counted across the width run along the
                    // length, so totalLength = 3·11 + 2·16 = 65 m and 27 pieces.
                    double totalLength = length * widthBarCount + width * lengthBarCount;
                    results.totalLength = totalLength;
                    results.totalPieces = widthBarCount + lengthBarCount;
                    // The steel mass in kg is π·r²·L·7850. For 10 mm and 65 m that is about 40.1
                    // kg before it is converted to weightUnit.
                    results.weight = MassUnits.convertWeight(Math.PI * radius * radius * totalLength * 7850.0, weightUnit);
                }
            } else {
                String pieceLengthStr = pieceLengthInput.getText().toString();
                String pieceCountStr = pieceCountInput.getText().toString();

                // Both fields must be non-blank; otherwise results stays null and nothing is
                // written.
                if (!Formatter.isBlank(pieceLengthStr) && !Formatter.isBlank(pieceCountStr)) {
                    double length = Double.parseDouble(pieceLengthStr);
                    // The count must parse as a whole number, so "10" works while "10.0" throws
                    // and clears the results.
                    int numberOfPieces = Integer.parseInt(pieceCountStr);

                    results = new MassUnits();
                    double radius = rebarDiameter / 2000.0;
                    double pieces = numberOfPieces;
                    // For example, 10 pieces of 6 m give 60 m. At 12 mm (radius 0.006 m) that is
                    // about 53.3 kg before unit conversion.
                    double totalLength = length * pieces;
                    results.totalLength = totalLength;
                    results.totalPieces = pieces;
                    results.weight = MassUnits.convertWeight(Math.PI * radius * radius * totalLength * 7850.0, weightUnit);
                }
            }

            // results is null when required inputs were blank, and in that case the result fields
            // are left untouched.
            if (results != null) {
                double weight = results.weight;
                totalWeightView.setText(Formatter.format(weight));
                totalLengthView.setText(Formatter.format(results.totalLength));
                totalPiecesView.setText(Formatter.format(results.totalPieces));

                String priceStr = priceInput.getText().toString();
                // The weight is already in the selected unit, so the price is per kg, lb or ton to
                // match. For example, 43.2 kg at 1.5 gives 64.8. An empty price clears the cost
                // field.
                if (!Formatter.isBlank(priceStr)) {
                    pricePerUnit = Double.parseDouble(priceStr);
                    results.totalCost = weight * pricePerUnit;
                    totalCostView.setText(currencySymbol + " " + Formatter.format(results.totalCost));
                } else {
                    totalCostView.setText("");
                }
            }
        } catch (Exception e) {
            totalWeightView.setText("");
            totalLengthView.setText("");
            totalPiecesView.setText("");
            totalCostView.setText("");
        }
    }

    public final void clearFields() {
        // Clears both modes' inputs and all result fields. The price field and the spinners are
        // not reset here.
        lengthInput.setText("");
        widthInput.setText("");
        spacingInput.setText("");
        pieceLengthInput.setText("");
        pieceCountInput.setText("");
        totalWeightView.setText("");
        totalLengthView.setText("");
        totalPiecesView.setText("");
        totalCostView.setText("");
    }
}
