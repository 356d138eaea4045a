package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.ElectricalWiringButtonClickListener;
import app.calculator.listeners.ElectricalWiringSpinnerListener;
import app.calculator.listeners.ElectricalWiringTextWatcher;

import app.quantity.MaterialRate;

import util.ResultFormatter;

import format.Formatter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * Works out voltage drop, power loss, wire length, conduit size and optional cost for a wire run.
 * The spinner positions, not their text, drive the calculation and are what gets saved.
 */
public class activity_electrical_wiring_calculator extends BaseActivity {

    // Spinners for dropdowns
    public NiceSpinner circuitSpinner;
    public NiceSpinner voltageSpinner;
    public NiceSpinner materialSpinner;
    public NiceSpinner wireSizeSpinner;

    // Input fields
    public EditText currentInput;
    public EditText distanceInput;
    public EditText wireCountInput;
    public EditText wireCostInput;

    // Buttons
    public Button calculateButton;

    // Results UI
    public LinearLayout resultsLayout;
    public TextView recommendedSizeText;
    public TextView voltageDropText;
    public TextView voltageDropPercentText;
    public TextView dropStatusText;
    public TextView powerLossText;
    public TextView wireLengthText;
    public TextView conduitSizeText;
    public TextView wireCostText;
    public TableRow costRow;

    // Row views for dynamic updating
    public TableRow extraRow;

    // Lists for spinners
    public final String[] circuitTypes = {"Single-Phase", "Three-Phase"};
    /**
     * Selections are saved as positions and the position is passed to MaterialRate as
     * voltageIndex. Reordering or inserting entries changes what saved settings and the default
     * index 2 (230V) mean.
     */
    public final String[] voltageStandards = {
            "120V", "220V", "230V", "240V",
            "380V", "400V", "415V"
    };
    /**
     * Index 0 selects the copper resistivity in calculateWiring, and any other index uses the
     * aluminum value.
     */
    public final String[] wireMaterials = {"Copper", "Aluminum"};

    // Wire sizes shown in the size spinner
    public ArrayList<String> wireSizes;

    // PreferenceStore for saving settings
    public PreferenceStore settings;

    /**
     * All inputs are checked before any result is touched. An invalid entry shows a toast and
     * returns, leaving earlier results as they were.
     */
    public static void calculateWiring(activity_electrical_wiring_calculator activity) {

        // Validate inputs
        if (activity.currentInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Please enter current", Toast.LENGTH_SHORT).show();
            return;
        }

        if (activity.distanceInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Please enter distance", Toast.LENGTH_SHORT).show();
            return;
        }

        if (activity.wireCountInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Please enter number of wires", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double current = Double.parseDouble(activity.currentInput.getText().toString());
            if (current <= 0) {
                Toast.makeText(activity, "Current must be greater than zero", Toast.LENGTH_SHORT).show();
                return;
            }

            double distance = Double.parseDouble(activity.distanceInput.getText().toString());
            if (distance <= 0) {
                Toast.makeText(activity, "Distance must be greater than zero", Toast.LENGTH_SHORT).show();
                return;
            }

            // Integer.parseInt rejects a decimal count such as "2.5", which ends in the
            // invalid-format toast.
            int wireCount = Integer.parseInt(activity.wireCountInput.getText().toString());
            if (wireCount <= 0) {
                Toast.makeText(activity, "Number of wires must be greater than zero", Toast.LENGTH_SHORT).show();
                return;
            }

            String costInputStr = activity.wireCostInput.getText().toString();
            if (!costInputStr.isEmpty()) {
                double costInput = Double.parseDouble(costInputStr);
                // Cost is optional. An empty field skips this check, and the cost row is hidden
                // later.
                if (costInput <= 0) {
                    Toast.makeText(activity, "Wire cost must be greater than zero", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Invalid number format", Toast.LENGTH_SHORT).show();
            return;
        }

        // Get input values
        double current = ResultFormatter.readDouble(activity.currentInput);
        double distance = ResultFormatter.readDouble(activity.distanceInput);
        int wireCount = Integer.parseInt(activity.wireCountInput.getText().toString());

        // Get settings values
        int circuitTypeIndex = activity.circuitSpinner.getSelectedIndex();
        int voltageStandardIndex = activity.voltageSpinner.getSelectedIndex();
        int materialIndex = activity.materialSpinner.getSelectedIndex();
        int sizeIndex = activity.wireSizeSpinner.getSelectedIndex();

        // Get wire size in mm²
        double sizeMM2;
        // The spinner index is looked up in wireSizes, which is built in MaterialRate.sizes order,
        // so the stored "wireSize" index and the sizes list must keep the same order.
        sizeMM2 = Double.parseDouble(activity.wireSizes.get(sizeIndex));

        MaterialRate wireRate = new MaterialRate();
        wireRate.voltageIndex = voltageStandardIndex;

        // Conductor resistance from resistivity (copper or aluminum), distance and cross-section
        double resistanceOhms = (materialIndex == 0 ? 0.0171 : 0.0282) * distance / sizeMM2;
        if (circuitTypeIndex == 0) { // Single-Phase
            // Round trip resistance (2× distance)
            wireRate.voltageDrop = current * 2.0 * resistanceOhms;
        } else { // Three-Phase
            // For three-phase, effective resistance includes the √3 factor
            wireRate.voltageDrop = Math.sqrt(3.0) * current * resistanceOhms;
        }

        // Calculate power loss according to circuit type
        double lossResistance = (materialIndex == 0 ? 0.0171 : 0.0282) * distance / sizeMM2;
        if (circuitTypeIndex == 0) { // Single-Phase
            wireRate.powerLoss = current * 2.0 * current * lossResistance; // Two conductors (L and N)
        } else { // Three-Phase
            wireRate.powerLoss = current * 3.0 * current * lossResistance; // Three conductors (L1, L2, L3)
        }

        // Calculate total wire length based on circuit type
        if (circuitTypeIndex == 0) { // Single-Phase
            // Single-phase length ignores wireCount, so distance 30 gives 60. Three-phase gives
            // 90, or 120 when wireCount is above 3.
            wireRate.wireLength = distance * 2.0; // Round trip
        } else { // Three-Phase
            // Three wires, plus a neutral when more than three wires are used
            wireRate.wireLength = distance * 3.0 + (wireCount > 3 ? distance : 0.0);
        }

        // Calculate conduit size based on wire size and count
        double fillFactor;
        // Two conductors get the lowest factor and so need the most conduit area per wire.
        // Example: 3 wires of 2.5 give 7.5 / 0.4 = 18.75, and the diameter is 2 × √(18.75 / π) ≈
        // 4.89.
        if (wireCount == 1) {
            fillFactor = 0.53; // Single conductor
        } else if (wireCount == 2) {
            fillFactor = 0.31; // Two conductors
        } else {
            fillFactor = 0.4;  // Three or more conductors
        }

        // Calculate the area of all wires combined
        double totalWireArea = wireCount * sizeMM2;

        // Calculate minimum conduit area based on fill factor
        double requiredConduitArea = totalWireArea / fillFactor;

        // Calculate conduit diameter (approximate)
        wireRate.conduitSize = Math.sqrt(requiredConduitArea / Math.PI) * 2.0;

        // Calculate cost from total wire length
        String costInputStr = activity.wireCostInput.getText().toString();
        // This text already passed the parse and the greater-than-zero check above. Cost is wire
        // length times unit cost, so a length of 60 at 1.5 costs 90.
        if (!costInputStr.isEmpty()) {
            double costInput = Double.parseDouble(costInputStr);
            wireRate.wireCost = wireRate.wireLength * costInput;

            // Display cost information in the result
            activity.costRow.setVisibility(View.VISIBLE);
            activity.wireCostText.setText(Formatter.format(wireRate.wireCost));
        } else {
            activity.costRow.setVisibility(View.GONE);
        }

        // Hide extra row
        activity.extraRow.setVisibility(View.GONE);

        // Display results
        activity.voltageDropText.setText(Formatter.format(wireRate.voltageDrop) + " V");
        activity.voltageDropPercentText.setText(Formatter.format(wireRate.getRate()) + "%");

        // Set status text and colors based on voltage drop
        if (wireRate.getRate() < 3.0) {
            activity.dropStatusText.setText("Acceptable");
            activity.dropStatusText.setTextColor(activity.getResources().getColor(R.color.android_green));
        } else {
            activity.dropStatusText.setText("Too High");
            activity.dropStatusText.setTextColor(activity.getResources().getColor(R.color.android_red));
        }

        // Display power loss
        activity.powerLossText.setText(Formatter.format(wireRate.powerLoss));

        // Display wire length
        activity.wireLengthText.setText(Formatter.format(wireRate.wireLength));

        // Display conduit size
        activity.conduitSizeText.setText(Formatter.format(wireRate.conduitSize));

        // Results become visible only after every result field has been filled.
        activity.resultsLayout.setVisibility(View.VISIBLE);

        // Save settings using PreferenceStore
        activity.saveSettings();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrical_wiring_calculator);

        // Initialize PreferenceStore
        settings = new PreferenceStore(hostActivity);

        // Initialize spinners
        circuitSpinner = findViewById(R.id.spiCircuitType);
        voltageSpinner = findViewById(R.id.spiVoltage);
        materialSpinner = findViewById(R.id.spiMaterial);
        wireSizeSpinner = findViewById(R.id.spiSize);

        // Initialize input fields
        currentInput = findViewById(R.id.etCurrentInput);
        distanceInput = findViewById(R.id.etDistanceInput);
        wireCountInput = findViewById(R.id.etWireCountInput);
        wireCostInput = findViewById(R.id.etCostInput);

        // Initialize buttons
        calculateButton = findViewById(R.id.btn_calculate);

        // Results UI elements
        resultsLayout = findViewById(R.id.results_document);
        recommendedSizeText = findViewById(R.id.result_current_text);
        voltageDropText = findViewById(R.id.result_voltage_drop_text);
        voltageDropPercentText = findViewById(R.id.result_voltage_drop_percent_text);
        dropStatusText = findViewById(R.id.result_drop_status_text);
        powerLossText = findViewById(R.id.result_power_loss_text);
        wireLengthText = findViewById(R.id.result_wire_length_text);
        conduitSizeText = findViewById(R.id.result_conduit_size_text);
        wireCostText = findViewById(R.id.result_wire_cost_text);

        // Get reference to table rows for visibility toggling
        extraRow = findViewById(R.id.row_extra);
        costRow = findViewById(R.id.row_cost);



        // Initialize wire sizes from MaterialRate sizes
        wireSizes = new ArrayList<>();
        for (double size : MaterialRate.sizes) {
            wireSizes.add(String.valueOf(size));
        }

        // Clear action button
        secondaryButton = findViewById(R.id.btnClear);
        // Share action button
        tertiaryButton = findViewById(R.id.btnShare);

        primaryButton = findViewById(R.id.btnCalculate);

        LinearLayout hideKeyboardBar = findViewById(R.id.fnc);
        hideKeyboardBar.setOnClickListener(new ElectricalWiringButtonClickListener(this, 4));

        // setting default inputs
        resetInputs();

        // Setup input listeners
        TextWatcher watcher = new ElectricalWiringTextWatcher(this, 0);
        // These watchers are attached after resetInputs, so its default text does not reach them.
        // The later saved-cost setText does reach the cost watcher.
        currentInput.addTextChangedListener(watcher);
        distanceInput.addTextChangedListener(watcher);
        wireCountInput.addTextChangedListener(watcher);

        TextWatcher costWatcher = new ElectricalWiringTextWatcher(this, 1);
        wireCostInput.addTextChangedListener(costWatcher);

        // Setup spinner adapters
        List<String> circuitTypesList = Arrays.asList(circuitTypes);
        circuitSpinner.attachDataSource(circuitTypesList);

        List<String> voltageStandardsList = Arrays.asList(voltageStandards);
        voltageSpinner.attachDataSource(voltageStandardsList);

        List<String> wireMaterialsList = Arrays.asList(wireMaterials);
        materialSpinner.attachDataSource(wireMaterialsList);

        // Set wire size spinner data

        wireSizeSpinner.attachDataSource(wireSizes);

        // Add listeners
        circuitSpinner.setOnSpinnerItemSelectedListener(new ElectricalWiringSpinnerListener(this, 0));
        voltageSpinner.setOnSpinnerItemSelectedListener(new ElectricalWiringSpinnerListener(this, 1));
        materialSpinner.setOnSpinnerItemSelectedListener(new ElectricalWiringSpinnerListener(this, 2));
        wireSizeSpinner.setOnSpinnerItemSelectedListener(new ElectricalWiringSpinnerListener(this, 3));
        calculateButton.setOnClickListener(new ElectricalWiringButtonClickListener(this, 0));

        // Primary Button Action Listener
        primaryButton.setOnClickListener(new ElectricalWiringButtonClickListener(this, 1));

        // Secondary Button Action Listener
        secondaryButton.setOnClickListener(new ElectricalWiringButtonClickListener(this, 2));

        // Tertiary Button Action Listener
        tertiaryButton.setOnClickListener(new ElectricalWiringButtonClickListener(this, 3));

        // Load saved settings using PreferenceStore
        circuitSpinner.setSelectedIndex(settings.preferences.getInt("circuitType", 0)); // Default to Single-Phase
        // Saved indices override the defaults set by resetInputs. An index saved against a
        // different list order restores a different entry.
        voltageSpinner.setSelectedIndex(settings.preferences.getInt("voltageStandard", 2)); // Default to 230V
        materialSpinner.setSelectedIndex(settings.preferences.getInt("wireMaterial", 0)); // Default to Copper
        wireSizeSpinner.setSelectedIndex(settings.preferences.getInt("wireSize", 2));
        // Cost comes back as raw text. Because saveSettings skips empty text, a field left empty
        // returns with the last saved value.
        String costStr = settings.preferences.getString("wireCost", "");
        wireCostInput.setText(costStr);

        // displaying admobe
        showBannerAd(this);
    }

    /**
     * Puts spinners and inputs back to their defaults and hides results, but leaves wireCostInput
     * as it is. onCreate calls this too, so the toast also appears on every creation.
     */
    public final void resetInputs() {
        // setting default inputs
        circuitSpinner.setSelectedIndex(0); // Single-Phase
        voltageSpinner.setSelectedIndex(2); // 230V
        materialSpinner.setSelectedIndex(0); // Copper
        wireSizeSpinner.setSelectedIndex(2);
        currentInput.setText("");
        distanceInput.setText("");
        wireCountInput.setText("2");

        // Hide results when starting a new calculation
        resultsLayout.setVisibility(View.GONE);
        Toast.makeText(this, "Inputs cleared", Toast.LENGTH_SHORT).show();
    }

    /**
     * The null check covers calls made before onCreate has created the store. An empty cost field
     * is not written, so the previous saved cost is kept.
     */
    public final void saveSettings() {
        // Save settings using PreferenceStore
        if (settings != null) {
            settings.putInt("circuitType", circuitSpinner.getSelectedIndex());
            settings.putInt("voltageStandard", voltageSpinner.getSelectedIndex());
            settings.putInt("wireMaterial", materialSpinner.getSelectedIndex());
            settings.putInt("wireSize", wireSizeSpinner.getSelectedIndex());

            String costStr = wireCostInput.getText().toString();
            if (!costStr.isEmpty()) {
                settings.putString("wireCost", costStr);
            }
        }
    }
}
