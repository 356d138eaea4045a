/*
 * Drives the insulation calculator screen. onCreate binds the views, restores the saved area unit,
 * insulation type, method and cost settings from PreferenceStore, and hands this activity to
 * listeners: text watchers in mode 0 for quantities and mode 1 for cost, plus spinner, radio,
 * checkbox and button listeners. calculateInsulation checks the required inputs, builds an
 * InsulationCoverage and writes its fields into the result views. When a material price is
 * entered, it continues into calculate(), which builds a second InsulationCoverage from the same
 * inputs to price the total quantity. buildReport turns the current inputs and result views into
 * plain text. Both calculations read the shared fields areaUnit, insulationType and useThickness,
 * so these must hold the current selection before either runs.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.CalcMethodRadioListener;
import app.calculator.listeners.InsulationSpinnerListener;
import app.calculator.listeners.InsulationTextWatcher;
import app.calculator.listeners.ShareCopyClickListener;
import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.CheckedChangeListener;

import app.quantity.InsulationCoverage;

import analytics.Analytics;

import format.Formatter;

import util.ResultFormatter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

/**
 * The views and settings are public fields, and every listener built in onCreate is given this
 * activity, so state is read and changed through the instance rather than passed as arguments.
 */
public class activity_insulation_calculator extends BaseActivity {

    // UI Elements for wall dimensions
    public EditText wallLength, wallHeight, additionalArea, openingsArea, extraDeduction;

    // UI Elements for insulation specifications
    public NiceSpinner areaUnitSpinner;
    public NiceSpinner insulationTypeSpinner;
    public EditText insulationThickness, targetRValue;
    public RadioGroup calcMethodGroup;
    public RadioButton thicknessRadio, rValueRadio;

    // Table elements
    public TableLayout thicknessTable, rValueTable, costTable;

    // UI Elements for results
    public EditText totalArea, rValue, materialQuantity, wastage, totalQuantity;
    public TextView notesView, totalCost;

    // UI Elements for cost calculation
    public EditText materialPrice, installationCost;
    public CheckBox includeInstallationCheck;

    // Buttons
    public Button calculateButton, clearButton;

    // Preferences
    public PreferenceStore preferences;

    // Constants
    public activity_insulation_calculator activity;

    // Data
    public ArrayList<String> areaUnits;
    public ArrayList<String> insulationTypes;
    /**
     * Holds the saved preference string even when it is not one of areaUnits' labels, because
     * onCreate assigns it whatever the indexOf lookup returns; it is passed as-is to
     * InsulationCoverage and appended to report lines.
     */
    public String areaUnit;
    public String insulationType;
    /**
     * True means the thickness input and table are used, and the target R-value is ignored; false
     * means the reverse. A method that is not used reaches InsulationCoverage as 0.
     */
    public boolean useThickness = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insulation_calculator);
        // Kept as the Context for the static calculateInsulation, whose toasts and analytics event
        // need one but have no implicit this.
        activity = this;

        // Must exist before the saved unit, type, method and prices below are read.
        preferences = new PreferenceStore(this);

        // Initialize UI elements
        areaUnitSpinner = findViewById(R.id.areaUnitSpinner);
        insulationTypeSpinner = findViewById(R.id.InsulationTypeSpinner);

        wallLength = findViewById(R.id.WallLengthEditText);
        wallHeight = findViewById(R.id.WallHeightEditText);
        additionalArea = findViewById(R.id.AdditionalAreaEditText);
        openingsArea = findViewById(R.id.OpeningsAreaEditText);
        extraDeduction = findViewById(R.id.ExtraDeductionEditText);

        insulationThickness = findViewById(R.id.InsulationThicknessEditText);
        targetRValue = findViewById(R.id.TargetRValueEditText);
        calcMethodGroup = findViewById(R.id.CalcMethodRadioGroup);
        thicknessRadio = findViewById(R.id.ThicknessRadio);
        rValueRadio = findViewById(R.id.RValueRadio);

        thicknessTable = findViewById(R.id.ThicknessTable);
        rValueTable = findViewById(R.id.RValueTable);

        totalArea = findViewById(R.id.TotalAreaTextView);
        rValue = findViewById(R.id.RValueTextView);
        materialQuantity = findViewById(R.id.MaterialQuantityTextView);
        wastage = findViewById(R.id.WastageTextView);
        totalQuantity = findViewById(R.id.TotalQuantityTextView);
        notesView = findViewById(R.id.NotesTextView);

        materialPrice = findViewById(R.id.MaterialPriceEditText);
        installationCost = findViewById(R.id.InstallationCostEditText);
        includeInstallationCheck = findViewById(R.id.IncludeInstallationCheck);

        costTable = findViewById(R.id.CostCalculatorTable);
        totalCost = findViewById(R.id.TotalCostTextView);

        calculateButton = findViewById(R.id.calculateButton);
        clearButton = findViewById(R.id.clearButton);
        TableLayout menuBar = findViewById(R.id.menu_bar);

        // Menu bar click handler
        menuBar.setOnClickListener(new ShareCopyClickListener(this, 2));

        // Set default values to 0
        additionalArea.setText("0");
        openingsArea.setText("0");
        extraDeduction.setText("0");

        // Clear the input fields
        wallLength.setText("");
        wallHeight.setText("");
        additionalArea.setText("");
        openingsArea.setText("");
        extraDeduction.setText("");
        insulationThickness.setText("");
        materialPrice.setText("");
        installationCost.setText("");

        // Add text change listeners for live calculation
        InsulationTextWatcher calculationWatcher = new InsulationTextWatcher(this, 0);
        wallLength.addTextChangedListener(calculationWatcher);
        wallHeight.addTextChangedListener(calculationWatcher);
        additionalArea.addTextChangedListener(calculationWatcher);
        openingsArea.addTextChangedListener(calculationWatcher);
        extraDeduction.addTextChangedListener(calculationWatcher);
        insulationThickness.addTextChangedListener(calculationWatcher);
        targetRValue.addTextChangedListener(calculationWatcher);

        // Add cost watchers
        InsulationTextWatcher costWatcher = new InsulationTextWatcher(this, 1);
        materialPrice.addTextChangedListener(costWatcher);
        installationCost.addTextChangedListener(costWatcher);

        areaUnits = new ArrayList<>();
        areaUnits.add("sq m");
        areaUnits.add("sq ft");
        areaUnits.add("sq yd");
        areaUnitSpinner.attachDataSource(areaUnits);

        insulationTypes = new ArrayList<>();
        insulationTypes.add("Fiberglass Batts");
        insulationTypes.add("Cellulose");
        insulationTypes.add("Mineral Wool");
        insulationTypes.add("Spray Foam (Open Cell)");
        insulationTypes.add("Spray Foam (Closed Cell)");
        insulationTypes.add("Rigid Foam Board (EPS)");
        insulationTypes.add("Rigid Foam Board (XPS)");
        insulationTypes.add("Rigid Foam Board (Polyiso)");

        insulationTypeSpinner.attachDataSource(insulationTypes);

        // Load saved area unit
        String savedAreaUnit = preferences.preferences.getString("insulation_area_unit", "sq ft");
        // indexOf gives -1 for a saved label not in the list, for example "sq ft" renamed; the
        // spinner then keeps its own default index while areaUnit still takes the saved string.
        int areaPosition = areaUnits.indexOf(savedAreaUnit);
        if (areaPosition >= 0) {
            areaUnitSpinner.setSelectedIndex(areaPosition);
        }
        areaUnit = savedAreaUnit;

        // Load saved insulation type
        String savedInsulationType = preferences.preferences.getString("insulation_type", "Fiberglass Batts");
        int insulationPosition = insulationTypes.indexOf(savedInsulationType);
        if (insulationPosition >= 0) {
            insulationTypeSpinner.setSelectedIndex(insulationPosition);
        }
        insulationType = savedInsulationType;

        // Load saved calculation method
        boolean savedUseThickness = preferences.preferences.getBoolean("insulation_calc_method", true);
        useThickness = savedUseThickness;
        // Both radios are set explicitly so that exactly one reflects the saved method, matching
        // the table shown just below.
        thicknessRadio.setChecked(savedUseThickness);
        rValueRadio.setChecked(!savedUseThickness);

        // Show/hide tables based on method
        if (savedUseThickness) {
            thicknessTable.setVisibility(View.VISIBLE);
            rValueTable.setVisibility(View.GONE);
        } else {
            thicknessTable.setVisibility(View.GONE);
            rValueTable.setVisibility(View.VISIBLE);
        }

        boolean savedIncludeInstallation = preferences.preferences.getBoolean("insulation_include_installation", false);
        includeInstallationCheck.setChecked(savedIncludeInstallation);
        // The installation cost field is editable only while the box is checked, the same
        // condition calculate() uses before reading it.
        installationCost.setEnabled(savedIncludeInstallation);

        // Load saved cost values; the box is restored first, as the price watchers save its state.
        double savedMaterialPrice = preferences.getDouble(0.0, "insulation_material_price");
        // A stored 0.0 (the default when nothing was saved) leaves the field empty. A positive
        // value goes through String.valueOf, so a saved price of 12 shows as "12.0" and 12.5 as
        // "12.5".
        if (savedMaterialPrice > 0) {
            materialPrice.setText(String.valueOf(savedMaterialPrice));
        }

        double savedInstallationCost = preferences.getDouble(0.0, "insulation_installation_cost");
        if (savedInstallationCost > 0) {
            installationCost.setText(String.valueOf(savedInstallationCost));
        }

        // Set spinner item selected listeners
        areaUnitSpinner.setOnSpinnerItemSelectedListener(new InsulationSpinnerListener(this, 0));
        insulationTypeSpinner.setOnSpinnerItemSelectedListener(new InsulationSpinnerListener(this, 1));

        // Set calculation method listener
        calcMethodGroup.setOnCheckedChangeListener(new CalcMethodRadioListener(this, 0));

        // Set installation checkbox listener
        includeInstallationCheck.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

        // Calculate button click listener
        calculateButton.setOnClickListener(new ShareCopyClickListener(this, 0));

        clearButton.setOnClickListener(new ShareCopyClickListener(this, 1));

        // Load banner ad
        showBannerAd(this);
    }

    // Reads the inputs, shows the quantities and, when a material price is set, the cost
    public static void calculateInsulation(activity_insulation_calculator instance) {

        // Length and height are both required; if either is empty, a toast is shown and the method
        // returns before any result view changes.
        if (TextUtils.isEmpty(instance.wallLength.getText()) || TextUtils.isEmpty(instance.wallHeight.getText())) {
            Toast.makeText(instance.activity, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check if wall height is valid
        if (TextUtils.isEmpty(instance.wallHeight.getText())) {
            Toast.makeText(instance.activity, "Please fill height", Toast.LENGTH_SHORT).show();
            return;
        }

        // Validate inputs
        if (instance.useThickness) {
            if (TextUtils.isEmpty(instance.insulationThickness.getText())) {
                Toast.makeText(instance.activity, "Please enter insulation thickness", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(instance.targetRValue.getText())) {
                Toast.makeText(instance.activity, "Please enter target R-value", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Get wall dimensions
        double wallLength = ResultFormatter.readDouble(instance.wallLength);
        double wallHeight = ResultFormatter.readDouble(instance.wallHeight);
        String additionalAreaStr = instance.additionalArea.getText().toString();
        String openingsAreaStr = instance.openingsArea.getText().toString();
        String extraDeductionStr = instance.extraDeduction.getText().toString();

        // Empty optional areas count as 0. Text that isn't a number yet, such as a lone ".",
        // leaves the results as they are.
        additionalAreaStr = TextUtils.isEmpty(additionalAreaStr) ? "0" : additionalAreaStr;
        openingsAreaStr = TextUtils.isEmpty(openingsAreaStr) ? "0" : openingsAreaStr;
        extraDeductionStr = TextUtils.isEmpty(extraDeductionStr) ? "0" : extraDeductionStr;


        double additionalAreaVal, openingsAreaVal, extraDeductionVal;
        // All three values are parsed before any view is written, so one bad value leaves every
        // result view unchanged, and no toast or analytics event follows.
        try {
            additionalAreaVal = Double.parseDouble(additionalAreaStr);
            openingsAreaVal = Double.parseDouble(openingsAreaStr);
            extraDeductionVal = Double.parseDouble(extraDeductionStr);
        } catch (NumberFormatException e) {
            return;
        }

        // Get insulation parameters
        double thickness = 0;
        double targetR = 0;

        if (instance.useThickness) {
            thickness = ResultFormatter.readDouble(instance.insulationThickness);
        } else {
            targetR = ResultFormatter.readDouble(instance.targetRValue);
        }

        // Create InsulationCoverage object
        InsulationCoverage coverage = new InsulationCoverage(
                wallLength,
                wallHeight,
                additionalAreaVal,
                openingsAreaVal,
                instance.insulationType,
                thickness,
                targetR,
                extraDeductionVal,
                instance.areaUnit
        );

        // Display results
        instance.totalArea.setText(Formatter.format(coverage.grossArea));
        instance.rValue.setText(Formatter.format(coverage.rValue));
        instance.materialQuantity.setText(Formatter.format(coverage.netQuantity));
        instance.wastage.setText(Formatter.format(coverage.wasteAmount));
        // Only the total quantity carries the unit label, which is looked up from the insulation
        // type; the other results are bare numbers.
        instance.totalQuantity.setText(Formatter.format(coverage.totalQuantity) + " " +
                InsulationCoverage.getUnitLabel(instance.insulationType));

        // If cost information is available, calculate and display it
        if (!TextUtils.isEmpty(instance.materialPrice.getText())) {
            instance.calculate();
        }
        // Logged only after results were shown; each early return skips it.
        Analytics.logEvent(instance.activity, "buttonCalculate");
    }


    /**
     * Rebuilds InsulationCoverage from the current inputs rather than parsing the displayed
     * results, then prices it. Total = totalQuantity × price, plus grossArea × installation cost
     * when the box is checked. For example, a total quantity of 10 at 5 per unit over a gross area
     * of 40 at 2 gives 50 + 80 = 130.
     */
    private void calculate() {
        // An empty total quantity means no calculation has shown results yet, so there is nothing
        // to price.
        if (TextUtils.isEmpty(totalQuantity.getText())) {
            Toast.makeText(activity, "Please calculate insulation first", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(materialPrice.getText())) {
            Toast.makeText(activity, "Please enter material price", Toast.LENGTH_SHORT).show();
            return;
        }

        double price = ResultFormatter.readDouble(materialPrice);
        boolean includeInstallation = includeInstallationCheck.isChecked();
        double installCost = 0;

        // installCost stays 0 when the box is unchecked or the field is empty.
        if (includeInstallation && !TextUtils.isEmpty(installationCost.getText())) {
            installCost = ResultFormatter.readDouble(installationCost);
        }

        // Recalculate coverage to get the quantity
        double wallLength = ResultFormatter.readDouble(this.wallLength);
        double wallHeight = ResultFormatter.readDouble(this.wallHeight);
        // The same empty-to-"0" rule as calculateInsulation, so both coverage objects see
        // identical areas.
        String additionalAreaStr = additionalArea.getText().toString();
        String openingsAreaStr = openingsArea.getText().toString();
        String extraDeductionStr = extraDeduction.getText().toString();

        additionalAreaStr = TextUtils.isEmpty(additionalAreaStr) ? "0" : additionalAreaStr;
        openingsAreaStr = TextUtils.isEmpty(openingsAreaStr) ? "0" : openingsAreaStr;
        extraDeductionStr = TextUtils.isEmpty(extraDeductionStr) ? "0" : extraDeductionStr;

        double additionalAreaVal = Double.parseDouble(additionalAreaStr);
        double openingsAreaVal = Double.parseDouble(openingsAreaStr);
        double extraDeductionVal = Double.parseDouble(extraDeductionStr);

        double thickness = 0;
        double targetR = 0;

        // Follows the same method switch as calculateInsulation, so the quantity priced here
        // matches the one displayed.
        if (useThickness) {
            thickness = ResultFormatter.readDouble(insulationThickness);
        } else {
            targetR = ResultFormatter.readDouble(targetRValue);
        }

        InsulationCoverage coverage = new InsulationCoverage(
                wallLength,
                wallHeight,
                additionalAreaVal,
                openingsAreaVal,
                insulationType,
                thickness,
                targetR,
                extraDeductionVal,
                areaUnit
        );

        // Calculate total cost
        double totalCostValue = coverage.totalQuantity * price;
        if (includeInstallation) {
            // Installation is charged per unit of gross area, not per unit of material.
            totalCostValue += coverage.grossArea * installCost;
        }

        totalCost.setText( Formatter.format(totalCostValue));

        // Show cost table
        costTable.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the share/copy text in a fixed order: type, dimensions, optional areas, method input,
     * results, notes, and cost when shown. Values come from the views' current text, not from a
     * fresh calculation.
     */
    public final String buildReport() {
        StringBuilder result = new StringBuilder();
        result.append("Insulation Calculator Results\n\n");

        result.append("Insulation Type: ").append(insulationType).append("\n");
        result.append("Wall Dimensions: ");
        ResultFormatter.appendInput(wallLength, result, " × ");
        ResultFormatter.appendInput(wallHeight, result, " ");
        result.append(areaUnit);
        result.append("\n");

        // The comparison is an exact text match, so only the literal "0" suppresses the line; an
        // empty field or "0.0" still writes it.
        if (!additionalArea.getText().toString().equals("0")) {
            result.append("Additional Area: ");
            ResultFormatter.appendInput(additionalArea, result, " ");
            result.append(areaUnit);
            result.append("\n");
        }

        if (!openingsArea.getText().toString().equals("0")) {
            result.append("Openings Area: ");
            ResultFormatter.appendInput(openingsArea, result, " ");
            result.append(areaUnit);
            result.append("\n");
        }

        // The thickness line always ends in " m", whatever area unit is selected.
        if (useThickness) {
            result.append("Thickness: ");
            ResultFormatter.appendInput(insulationThickness, result, " m\n\n");
        } else {
            result.append("Target R-Value: ");
            ResultFormatter.appendInput(targetRValue, result, "\n\n");
        }

        result.append("Total Area: ");
        ResultFormatter.appendInput(totalArea, result, " ");
        result.append(areaUnit).append("\n");
        result.append("R-Value: ");
        // The suffix after the R-value also opens the next line, "Material Quantity: ", which is
        // why no separate label is appended.
        ResultFormatter.appendInput(rValue, result, "\nMaterial Quantity: ");
        // Material quantity and wastage are followed by the type's unit label here. The total
        // quantity view already contains its label from calculateInsulation, so it is appended
        // without one.
        result.append(materialQuantity.getText()).append(" ");
        result.append(InsulationCoverage.getUnitLabel(insulationType)).append("\n");
        result.append("Wastage: ");
        result.append(wastage.getText()).append(" ");
        result.append(InsulationCoverage.getUnitLabel(insulationType)).append("\n");
        result.append("Total Quantity: ");
        ResultFormatter.appendInput(totalQuantity, result, "\n\n");

        // The notes section appears only when the notes view has text.
        if (!TextUtils.isEmpty(notesView.getText())) {
            result.append("Notes: ");
            ResultFormatter.appendInput(notesView, result, "\n\n");
        }

        // The cost section is included only after calculate() has made the cost table visible.
        if (costTable.getVisibility() == View.VISIBLE) {
            result.append("Cost Details:\n");
            result.append("Material Price: ");
            ResultFormatter.appendInput(materialPrice, result, " per unit\n");

            // Uses the same condition calculate() uses before adding installation cost, so the
            // report lists the installation rate only when it was charged.
            if (includeInstallationCheck.isChecked() && !TextUtils.isEmpty(installationCost.getText())) {
                result.append("Installation Cost: ");
                ResultFormatter.appendInput(installationCost, result, " per ");
                result.append(areaUnit).append("\n");
            }

            result.append("Total Cost: ");
            ResultFormatter.appendInput(totalCost, result, "\n\n");
        } else {
            // Without costs, the report still ends with a blank line.
            result.append("\n");
        }

        return result.toString();
    }
}
