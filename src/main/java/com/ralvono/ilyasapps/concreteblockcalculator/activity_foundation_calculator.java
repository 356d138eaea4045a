/*
 * Foundation estimator screen: it reads dimensions, a steel ratio and four unit costs from text
 * fields, works out concrete volume, steel weight, excavation volume, formwork area and total cost
 * for the chosen foundation type, and shows them in result views. onCreate binds the views, resets
 * the fields and attaches watchers, spinner listeners and click listeners, each built with this
 * activity and a mode code. It then restores saved state through loadPreferences, which ends by
 * calling calculate. The fields foundationType and soilCondition are shared state: calculate
 * branches on the first and writes both back to the preference store, and buildReport indexes both
 * constant arrays with them.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import util.ResultFormatter;
import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.FoundationClickListener;
import app.calculator.listeners.FoundationSpinnerListener;
import app.calculator.listeners.FoundationTextWatcher;
import storage.PreferenceStore;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class activity_foundation_calculator extends BaseActivity {
    /**
     * Wrapper whose inner preferences object is read directly in loadPreferences and whose putInt
     * is used by calculate; both methods null-check it before use.
     */
    public PreferenceStore preferences;
    public NiceSpinner spinnerFoundationType;
    public NiceSpinner spinnerSoilCondition;
    public EditText inputLoad;
    public EditText inputLength;
    public EditText inputWidth;
    public EditText inputDepth;
    public EditText inputDiameter;
    public EditText inputSteelPercentage;
    public EditText inputConcreteCost;
    public EditText inputSteelCost;
    public EditText inputExcavationCost;
    public EditText inputFormworkCost;
    public TextView labelLoad;
    public TextView labelWidth;
    public TextView resultConcreteVolume;
    public TextView resultSteelWeight;
    public TextView resultExcavationVolume;
    public TextView resultFormworkArea;
    public TextView resultTotalCost;
    public TableRow rowLoad;
    public TableRow rowLength;
    public TableRow rowWidth;
    public TableRow rowDiameter;
    public TableRow rowDepth;

    // Foundation type constants
    public static final String[] FOUNDATION_TYPES = {"Strip Foundation", "Pad Foundation", "Raft Foundation", "Pile Foundation"};
    // Soil condition constants
    public static final String[] SOIL_CONDITIONS = {"Very soft clay", "Soft clay", "Medium clay", "Stiff clay", "Loose sand", "Medium dense sand", "Dense sand", "Very dense sand/gravel"};

    /**
     * Index into FOUNDATION_TYPES (0 strip, 1 pad, 2 raft, 3 pile); it picks the validation and
     * formula branches in calculate and the type line in buildReport, so it must stay within 0–3.
     */
    public int foundationType = 0;
    /**
     * Index into SOIL_CONDITIONS, 0–7; it is saved and printed in the report, but no formula in
     * calculate uses it.
     */
    public int soilCondition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foundation_calculator);
        // Stores this activity in the inherited hostActivity field before any listener or ad call
        // below runs.
        hostActivity = this;

        // Initialize preferences
        preferences = new PreferenceStore(this);

        // Initialize UI components
        spinnerFoundationType = findViewById(R.id.spinnerFoundationType22);
        spinnerSoilCondition = findViewById(R.id.spinnerSoilCondition22);
        inputLoad = findViewById(R.id.inputLoad22);
        inputLength = findViewById(R.id.inputLength22);
        inputWidth = findViewById(R.id.inputWidth22);
        inputDepth = findViewById(R.id.inputDepth22);
        inputDiameter = findViewById(R.id.inputDiameter22);
        inputSteelPercentage = findViewById(R.id.inputSteelPercentage22);
        inputConcreteCost = findViewById(R.id.inputConcreteCost22);
        inputSteelCost = findViewById(R.id.inputSteelCost22);
        inputExcavationCost = findViewById(R.id.inputExcavationCost22);
        inputFormworkCost = findViewById(R.id.inputFormworkCost22);
        labelLoad = findViewById(R.id.labelLoad22);
        labelWidth = findViewById(R.id.labelWidth22);
        resultConcreteVolume = findViewById(R.id.resultConcreteVolume22);
        resultSteelWeight = findViewById(R.id.resultSteelWeight22);
        resultExcavationVolume = findViewById(R.id.resultExcavationVolume22);
        resultFormworkArea = findViewById(R.id.resultFormworkArea22);
        resultTotalCost = findViewById(R.id.resultTotalCost22);
        rowLoad = findViewById(R.id.rowLoad22);
        rowLength = findViewById(R.id.rowLength22);
        rowWidth = findViewById(R.id.rowWidth22);
        rowDiameter = findViewById(R.id.rowDiameter22);
        rowDepth = findViewById(R.id.rowDepth22);

        // Button references
        secondaryButton = findViewById(R.id.secondaryButton22);
        tertiaryButton = findViewById(R.id.tertiaryButton22);
        primaryButton = findViewById(R.id.primaryButton22);
        // Looked up only to receive the click listener with code 3; it is not kept in a field.
        TableLayout checkBoxLayout = findViewById(R.id.checkBoxLayout22);

        // Set default values
        inputSteelPercentage.setText("80.0");
        inputConcreteCost.setText("");
        inputSteelCost.setText("");
        inputExcavationCost.setText("");
        inputFormworkCost.setText("");

        // Clear any existing text
        clearInputs();

        // Setup TextWatchers
        TextWatcher watcher = new FoundationTextWatcher(this, 0);
        inputLoad.addTextChangedListener(watcher);
        inputLength.addTextChangedListener(watcher);
        inputWidth.addTextChangedListener(watcher);
        inputDepth.addTextChangedListener(watcher);
        inputDiameter.addTextChangedListener(watcher);
        inputSteelPercentage.addTextChangedListener(watcher);

        TextWatcher costWatcher = new FoundationTextWatcher(this, 1);
        inputConcreteCost.addTextChangedListener(costWatcher);
        inputSteelCost.addTextChangedListener(costWatcher);
        inputExcavationCost.addTextChangedListener(costWatcher);
        inputFormworkCost.addTextChangedListener(costWatcher);

        // Setup Spinners
        List<String> foundationTypeList = Arrays.asList(FOUNDATION_TYPES);
        // Spinner positions follow the array order, so a selected index maps straight onto the
        // constants that calculate and buildReport index.
        spinnerFoundationType.attachDataSource(foundationTypeList);
        spinnerFoundationType.setOnSpinnerItemSelectedListener(new FoundationSpinnerListener(this, 0));

        List<String> soilList = Arrays.asList(SOIL_CONDITIONS);
        spinnerSoilCondition.attachDataSource(soilList);
        spinnerSoilCondition.setOnSpinnerItemSelectedListener(new FoundationSpinnerListener(this, 1));

        // Set click listeners
        primaryButton.setOnClickListener(new FoundationClickListener(this, 0));
        secondaryButton.setOnClickListener(new FoundationClickListener(this, 1));
        tertiaryButton.setOnClickListener(new FoundationClickListener(this, 2));
        checkBoxLayout.setOnClickListener(new FoundationClickListener(this, 3));

        // Load saved preferences
        loadPreferences();

        showBannerAd(this);
    }

    /**
     * Restores both spinner indices plus the ratio and cost strings, then redraws labels and
     * recalculates. Dimensions are not restored, so right after onCreate calculate marks the empty
     * dimension fields as Required and leaves the results unchanged.
     */
    private void loadPreferences() {
        if (preferences == null) {
            System.out.println("Foundation Calculator: preferences is null in loadPreferences");
            return;
        }
        // Saved selections drive the types, the spinners and labels here
        int savedFoundationType = foundationType = preferences.preferences.getInt("foundation_type", 0);
        int savedSoilType = soilCondition = preferences.preferences.getInt("soil_type", 0);

        spinnerFoundationType.setSelectedIndex(savedFoundationType);
        spinnerSoilCondition.setSelectedIndex(savedSoilType);

        inputSteelPercentage.setText(preferences.preferences.getString("steel_ratio", "80.0"));
        // Read all costs before setting any, since setting a field triggers the cost watcher
        String concreteCost = preferences.preferences.getString("concrete_cost", "");
        String steelCost = preferences.preferences.getString("steel_cost", "");
        String excavationCost = preferences.preferences.getString("excavation_cost", "");
        String formworkCost = preferences.preferences.getString("formwork_cost", "");
        inputConcreteCost.setText(concreteCost);
        inputSteelCost.setText(steelCost);
        inputExcavationCost.setText(excavationCost);
        inputFormworkCost.setText(formworkCost);

        updateLabels(savedFoundationType);
        calculate();
    }

    /**
     * Every row is reset to the default layout first, so switching from pile back to another type
     * brings the length row back and hides diameter again. For type 3 the length row is hidden and
     * diameter shown, while the width row stays visible with whatever label text it had; a value
     * outside 0–3 keeps the defaults and the current label text.
     */
    public final void updateLabels(int type) {
        rowLoad.setVisibility(View.VISIBLE);
        rowLength.setVisibility(View.VISIBLE);
        rowWidth.setVisibility(View.VISIBLE);
        rowDepth.setVisibility(View.VISIBLE);
        rowDiameter.setVisibility(View.GONE);

        switch (type) {
            case 0: // Strip
                labelLoad.setText("Load per meter (kN/m):");
                labelWidth.setText("Width (m):");
                break;
            case 1: // Pad
                labelLoad.setText("Column Load (kN):");
                labelWidth.setText("Width (m):");
                break;
            case 2: // Raft
                labelLoad.setText("Total Building Load (kN):");
                labelWidth.setText("Width (m):");
                break;
            case 3: // Pile
                labelLoad.setText("Column Load (kN):");
                rowLength.setVisibility(View.GONE);
                rowDiameter.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Marks every empty required field with an error and returns before touching the results if
     * any is empty, so earlier results stay on screen. The required size fields depend on
     * foundationType: length and width for 0–2, diameter for 3; depth, the steel ratio and all
     * four costs are always required. On success it computes the four quantities, prices them,
     * writes the formatted text and saves the spinner indices.
     */
    public final void calculate() {
        // Check if user has entered values
        boolean hasInputs = true;

        if (TextUtils.isEmpty(inputLoad.getText())) {
            inputLoad.setError("Required");
            hasInputs = false;
        }

        // Validate specific fields based on foundation type
        switch (foundationType) {
            case 0: // Strip
            case 1: // Pad
            case 2: // Raft
                if (TextUtils.isEmpty(inputLength.getText())) { inputLength.setError("Required"); hasInputs = false; }
                if (TextUtils.isEmpty(inputWidth.getText())) { inputWidth.setError("Required"); hasInputs = false; }
                break;
            case 3: // Pile
                if (TextUtils.isEmpty(inputDiameter.getText())) { inputDiameter.setError("Required"); hasInputs = false; }
                break;
        }

        if (TextUtils.isEmpty(inputDepth.getText())) { inputDepth.setError("Required"); hasInputs = false; }
        if (TextUtils.isEmpty(inputSteelPercentage.getText())) { inputSteelPercentage.setError("Required"); hasInputs = false; }
        if (TextUtils.isEmpty(inputConcreteCost.getText())) { inputConcreteCost.setError("Required"); hasInputs = false; }
        if (TextUtils.isEmpty(inputSteelCost.getText())) { inputSteelCost.setError("Required"); hasInputs = false; }
        if (TextUtils.isEmpty(inputExcavationCost.getText())) { inputExcavationCost.setError("Required"); hasInputs = false; }
        if (TextUtils.isEmpty(inputFormworkCost.getText())) { inputFormworkCost.setError("Required"); hasInputs = false; }

        if (!hasInputs) {
            return;
        }

        // Get values using ResultFormatter
        double steelPercentage = ResultFormatter.readDouble(inputSteelPercentage);
        double concreteCost = ResultFormatter.readDouble(inputConcreteCost);
        double steelCost = ResultFormatter.readDouble(inputSteelCost);
        double excavationCost = ResultFormatter.readDouble(inputExcavationCost);
        double formworkCost = ResultFormatter.readDouble(inputFormworkCost);

        ResultFormatter.readDouble(inputLoad); // Load is parsed but not used in the results
        double length, width, depth, diameter;
        double concreteVolume = 0, steelWeight = 0, formworkArea = 0, excavationVolume = 0;
        double totalCost = 0;

        depth = ResultFormatter.readDouble(inputDepth);

        switch (foundationType) {
            case 0: // Strip
                length = ResultFormatter.readDouble(inputLength);
                width = ResultFormatter.readDouble(inputWidth);

                // Example: length 10, width 0.5, depth 0.6 give concrete 3.0 m³, excavation 0.7 ×
                // (1.1 × 10) = 7.7 m³ and formwork 10 × 2 × 0.6 = 12 m².
                concreteVolume = length * width * depth;
                excavationVolume = (depth + 0.1) * ((width + 0.6) * length); // Side allowance only
                formworkArea = length * 2.0 * depth; // Both long sides
                // The ratio works as kilograms of steel per cubic metre of concrete, matching the
                // kg unit shown; the default 80 with the 3.0 m³ above gives 240 kg.
                steelWeight = steelPercentage * concreteVolume;
                break;

            case 1: // Pad (Isolated)
            case 2: // Raft
                length = ResultFormatter.readDouble(inputLength);
                width = ResultFormatter.readDouble(inputWidth);

                concreteVolume = length * width * depth;
                // Raft excavation goes 0.2m deeper, pad 0.1m
                excavationVolume = (depth + (foundationType == 2 ? 0.2 : 0.1)) * ((width + 1.0) * (length + 1.0));
                // Example: a 2 × 2 plan 0.5 deep gives (2 + 2) × 2 × 0.5 = 4 m².
                formworkArea = (length + width) * 2.0 * depth; // Perimeter * depth
                steelWeight = steelPercentage * concreteVolume;
                break;

            case 3: // Pile
                length = ResultFormatter.readDouble(inputLength); // Read but not used in the pile results
                diameter = ResultFormatter.readDouble(inputDiameter);

                // Volume = Area * Depth
                double radius = diameter / 2.0;
                // Example: diameter 0.6 and depth 10 give radius 0.3, area about 0.283 m²,
                // concrete about 2.83 m³ and excavation about 3.11 m³; formwork is zero, so its
                // cost drops out of the total.
                double pileArea = Math.PI * radius * radius;
                concreteVolume = pileArea * depth;

                excavationVolume = 1.1 * concreteVolume;
                formworkArea = 0;
                steelWeight = steelPercentage * concreteVolume;
                break;
        }

        // Total Cost
        totalCost = (concreteVolume * concreteCost) + 
                    (steelWeight * steelCost) + 
                    (excavationVolume * excavationCost) + 
                    (formworkArea * formworkCost);

        // The pattern rounds to at most two decimals and drops trailing zeros, so 3.0 shows as "3"
        // and 7.70 as "7.7", unlike the fixed "0.00" text that clearInputs sets.
        DecimalFormat df = new DecimalFormat("#.##");

        // Display results
        resultConcreteVolume.setText(df.format(concreteVolume) + " m\u00b3");
        resultSteelWeight.setText(df.format(steelWeight) + " kg");
        resultExcavationVolume.setText(df.format(excavationVolume) + " m\u00b3");
        resultFormworkArea.setText(df.format(formworkArea) + " m\u00b2");
        resultTotalCost.setText(df.format(totalCost));

        // Save preferences
        if (preferences != null) {
            preferences.putInt("foundation_type", foundationType);
            preferences.putInt("soil_type", soilCondition);
        }
    }

    /**
     * Reads the text now on screen rather than recomputing, so the result lines show the last
     * successful calculate or the "0.00" text from clearInputs. Every input line is listed
     * whatever the type, including rows that are hidden.
     */
    public final String buildReport() {
        StringBuilder report = new StringBuilder();
        report.append("Foundation Calculator Results\n");
        report.append("--------------------------------\n");
        // Throws ArrayIndexOutOfBoundsException if foundationType is outside 0–3 or soilCondition
        // is outside 0–7.
        report.append("Foundation Type: " + FOUNDATION_TYPES[foundationType] + "\n");
        report.append("Soil Type: " + SOIL_CONDITIONS[soilCondition] + "\n\n");
        
        report.append("Load: " + inputLoad.getText() + "\n");
        report.append("Length: " + inputLength.getText() + "\n");
        report.append("Width: " + inputWidth.getText() + "\n");
        report.append("Depth: " + inputDepth.getText() + "\n");
        report.append("Diameter: " + inputDiameter.getText() + "\n");
        
        report.append("Steel Ratio: " + inputSteelPercentage.getText() + "\n");
        report.append("Concrete Cost: " + inputConcreteCost.getText() + "\n");
        report.append("Steel Cost: " + inputSteelCost.getText() + "\n");
        report.append("Excavation Cost: " + inputExcavationCost.getText() + "\n");
        report.append("Formwork Cost: " + inputFormworkCost.getText() + "\n");
        
        report.append("Concrete Volume: " + resultConcreteVolume.getText() + "\n");
        report.append("Steel Weight: " + resultSteelWeight.getText() + "\n");
        report.append("Excavation Volume: " + resultExcavationVolume.getText() + "\n");
        report.append("Formwork Area: " + resultFormworkArea.getText() + "\n");
        report.append("Total Cost: " + resultTotalCost.getText() + "\n");
        
        return report.toString();
    }

    // Clear Inputs
    public final void clearInputs() {
        inputLoad.setText("");
        inputLength.setText("");
        inputWidth.setText("");
        inputDepth.setText("");
        inputDiameter.setText("");
        inputSteelPercentage.setText("80.0"); // Reset to default

        resultConcreteVolume.setText("0.00 m\u00b3");
        resultSteelWeight.setText("0.00 kg");
        resultExcavationVolume.setText("0.00 m\u00b3");
        resultFormworkArea.setText("0.00 m\u00b2");
        resultTotalCost.setText("0.00");

        Toast.makeText(this, "Inputs cleared", Toast.LENGTH_SHORT).show();
    }
}
