/*
 * Sets up a staircase calculator screen. It binds the input, output and label views, fills the
 * unit and staircase type spinners, restores the saved unit, type and bottom-riser choice from
 * preferences, and attaches click, text, spinner and checkbox listeners. The lengthUnit and
 * isExterior fields set in onCreate are read later by buildSummary. buildSummary builds share text
 * from whatever the input and output views currently contain.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.CheckboxListener;
import app.calculator.listeners.ClickActionListener;
import app.calculator.listeners.InputWatcher;
import app.calculator.listeners.StaircaseActionListener;
import app.calculator.listeners.StaircaseSpinnerListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class activity_staircase_calculator extends BaseActivity {
    // Input fields
    public EditText totalRiseInput;
    public EditText availableRunInput;
    public EditText desiredStepsInput;
    public CheckBox includeBottomRiserCheckBox;

    // Output fields
    public EditText riserHeightOutput;
    public EditText treadDepthOutput;
    public EditText stepCountOutput;
    public EditText totalRunOutput;
    public EditText stringerLengthOutput;
    public EditText concreteVolumeOutput;
    public EditText lumberQuantityOutput;

    // Labels
    public TextView buildingCodeOutput;
    public TextView riserNoteOutput;

    // UI components
    public TableRow bottomRiserRow;
    public NiceSpinner lengthUnitSpinner;
    public NiceSpinner staircaseTypeSpinner;
    public Button shareButton;
    public Button clearButton;

    // Variables
    public activity_staircase_calculator self;
    /**
     * The order of both lists matters: saved strings are mapped to spinner positions with indexOf,
     * and position 1 of the type list decides isExterior.
     */
    public List<String> lengthUnits;
    public List<String> staircaseTypes;
    /**
     * This holds the saved string even when it is not one of the listed units.
     */
    public String lengthUnit;
    /**
     * This is true only when the saved type string is found at index 1, "Exterior". A missing or
     * unknown value leaves it false.
     */
    public boolean isExterior = false;
    public PreferenceStore preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staircase_calculator);
        self = this;
        // The store must exist before the saved settings are read further down in onCreate.
        preferences = new PreferenceStore(this);

        // Initialize input views
        totalRiseInput = findViewById(R.id.totalRise);
        availableRunInput = findViewById(R.id.availableRun);
        desiredStepsInput = findViewById(R.id.desiredSteps);
        includeBottomRiserCheckBox = findViewById(R.id.includeBottomRiser);

        // Initialize output views
        riserHeightOutput = findViewById(R.id.riserHeight);
        treadDepthOutput = findViewById(R.id.treadDepth);
        stepCountOutput = findViewById(R.id.stepCount);
        totalRunOutput = findViewById(R.id.totalRun);
        stringerLengthOutput = findViewById(R.id.stringerLength);
        concreteVolumeOutput = findViewById(R.id.concreteVolume);
        lumberQuantityOutput = findViewById(R.id.lumberQuantity);

        // Initialize labels
        buildingCodeOutput = findViewById(R.id.buildingCodeLimit);
        riserNoteOutput = findViewById(R.id.riserNote);

        // Initialize UI components
        bottomRiserRow = findViewById(R.id.bottomRiserRow);
        lengthUnitSpinner = findViewById(R.id.lengthUnitSpinner);
        staircaseTypeSpinner = findViewById(R.id.staircaseTypeSpinner);
        primaryButton = findViewById(R.id.Calculate);
        shareButton = findViewById(R.id.Summary);
        clearButton = findViewById(R.id.clear);

        // Clear any pre-existing values
        totalRiseInput.setText("");
        availableRunInput.setText("");
        desiredStepsInput.setText("");
        // The checkbox starts checked here, but it is overwritten further down by the saved
        // preference.
        includeBottomRiserCheckBox.setChecked(true);


        TableLayout materialTypeRow = findViewById(R.id.materialTypeRow);
        // StaircaseActionListener takes this activity then a code: 0 is attached to the material
        // type row, 1 to Summary and 2 to clear. ClickActionListener takes the code first and then
        // the activity.
        materialTypeRow.setOnClickListener(new StaircaseActionListener(this, 0));
        shareButton.setOnClickListener(new StaircaseActionListener(this, 1));
        clearButton.setOnClickListener(new StaircaseActionListener(this, 2));
        primaryButton.setOnClickListener(new ClickActionListener(0, this));

        // Set text change listeners for inputs
        InputWatcher inputWatcher = new InputWatcher(this, 5);
        // A single watcher instance with code 5 is shared by the three numeric inputs.
        totalRiseInput.addTextChangedListener(inputWatcher);
        availableRunInput.addTextChangedListener(inputWatcher);
        desiredStepsInput.addTextChangedListener(inputWatcher);

        // Initialize spinner for length units
        lengthUnits = Arrays.asList("m", "ft", "in", "cm");
        lengthUnitSpinner.attachDataSource(lengthUnits);

        // Initialize spinner for staircase type
        staircaseTypes = Arrays.asList("Interior", "Exterior");
        staircaseTypeSpinner.attachDataSource(staircaseTypes);

        // Retrieve and set last used settings from preferences
        String savedLengthUnit = ((SharedPreferences) preferences.preferences).getString("staircase_length_unit", "ft");
        // The default unit here is "ft". A value not in the list gives -1, leaving the spinner on
        // "m" while lengthUnit keeps the saved text.
        int lengthUnitIndex = lengthUnits.indexOf(savedLengthUnit);
        if (lengthUnitIndex >= 0) {
            lengthUnitSpinner.setSelectedIndex(lengthUnitIndex);
        }
        lengthUnit = savedLengthUnit;

        String savedType = ((SharedPreferences) preferences.preferences).getString("staircase_type", "Interior");
        int typeIndex = staircaseTypes.indexOf(savedType);
        if (typeIndex >= 0) {
            staircaseTypeSpinner.setSelectedIndex(typeIndex);
        }
        // isExterior is taken from the looked-up index rather than the saved string, so an
        // unrecognised saved type counts as interior.
        isExterior = (typeIndex == 1);

        boolean includeBottomRiser = ((SharedPreferences) preferences.preferences).getBoolean("staircase_include_bottom_riser", true);
        includeBottomRiserCheckBox.setChecked(includeBottomRiser);

        // Set listeners for spinners
        lengthUnitSpinner.setOnSpinnerItemSelectedListener(new StaircaseSpinnerListener(this, 0));
        // The spinner listeners and the checkbox listener are attached only after the saved
        // selections and checked state have been applied.
        staircaseTypeSpinner.setOnSpinnerItemSelectedListener(new StaircaseSpinnerListener(this, 1));
        // Set checkbox listener
        includeBottomRiserCheckBox.setOnCheckedChangeListener(new CheckboxListener(this, 2));

        // Show banner ad
        showBannerAd(this);
    }

    // Helper method to build detailed summary for sharing with material quantities
    public final String buildSummary() {
        // Every line except desired steps is written even when its view is empty, so the summary
        // keeps the same shape before any calculation.
        StringBuilder detailedSummary = new StringBuilder();

        detailedSummary.append("Staircase Calculator Results\n\n");

        // Add staircase type
        detailedSummary.append("Staircase Type: ").append(isExterior ? "Exterior" : "Interior").append("\n");

        // Add input values
        detailedSummary.append("Total Rise: ").append(totalRiseInput.getText()).append(" ").append(lengthUnit).append("\n");
        detailedSummary.append("Available Run: ").append(availableRunInput.getText()).append(" ").append(lengthUnit).append("\n");

        if (!TextUtils.isEmpty(desiredStepsInput.getText())) {
            detailedSummary.append("Desired Steps: ").append(desiredStepsInput.getText()).append("\n");
        }

        // Add bottom riser option
        detailedSummary.append("Include Bottom Riser: ").append(includeBottomRiserCheckBox.isChecked() ? "Yes" : "No").append("\n");

        // Add calculation results
        detailedSummary.append("\nCalculated Dimensions:\n");
        // The length unit is appended after each output text, so those views are expected to hold
        // bare numbers.
        detailedSummary.append("Riser Height: ").append(riserHeightOutput.getText()).append(" ").append(lengthUnit).append("\n");
        detailedSummary.append("Tread Depth: ").append(treadDepthOutput.getText()).append(" ").append(lengthUnit).append("\n");
        detailedSummary.append("Number of Steps: ").append(stepCountOutput.getText()).append("\n");
        detailedSummary.append("Total Run: ").append(totalRunOutput.getText()).append(" ").append(lengthUnit).append("\n");
        detailedSummary.append("Stringer Length: ").append(stringerLengthOutput.getText()).append(" ").append(lengthUnit).append("\n");

        // Add building code limit information
        detailedSummary.append("\nBuilding Code: ").append(buildingCodeOutput.getText()).append("\n");

        // Add riser note if visible
        if (bottomRiserRow.getVisibility() == View.VISIBLE) {
            // The riser note is included only while its row is visible.
            detailedSummary.append(riserNoteOutput.getText()).append("\n");
        }

        // Add material quantities
        detailedSummary.append("\nMaterial Requirements:\n");
        // Concrete volume is always labelled in cubic meters, whatever length unit is selected,
        // while lumber quantity uses the selected length unit.
        detailedSummary.append("Concrete Volume: ").append(concreteVolumeOutput.getText()).append(" m³\n");
        detailedSummary.append("Lumber Quantity: ").append(lumberQuantityOutput.getText()).append(" ").append(lengthUnit).append("\n\n");

        return detailedSummary.toString();
    }
}
