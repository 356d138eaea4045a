/*
 * Backs a roof truss screen that collects span, pitch, load, overhang, rafter and timber or cost
 * inputs, with truss type and roofing material spinners. onCreate binds the views, hands the
 * buttons and all text fields to click and text listeners built with this activity and an index,
 * and shows hints that name default values. It then clears everything and restores the spinners
 * and six cost and timber fields from PreferenceStore. saveInputs writes those same keys back on
 * every onPause. parseDoubleOrDefault and isBlank are static helpers for reading numeric fields.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.RoofTrussClickListener;
import app.calculator.listeners.InputWatcher;

import util.ResultFormatter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.angmarch.views.NiceSpinner;

public class activity_roof_truss_calculator extends BaseActivity {

    /**
     * Set in onCreate before any load, and used by saveInputs. onPause therefore relies on
     * onCreate having run first.
     */
    public PreferenceStore preferenceStore;

    /**
     * Parse input to double or return default if empty/invalid
     */
    public static double parseDoubleOrDefault(EditText editText, double defaultValue) {
        // Whitespace-only text counts as blank through isBlank, so "  " returns defaultValue
        // without trying to parse.
        if (isBlank(editText)) return defaultValue;
        try {
            return Double.parseDouble(editText.getText().toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public NiceSpinner trussTypeSpinner, roofingMaterialSpinner;
    public EditText spanInput, pitchInput, loadInput, overhangInput, rafterInput;
    public EditText timberWidthInput, timberDepthInput, timberCostInput;
    public EditText connectorCostInput, roofingCostInput, laborCostInput;
    public Button calculateButton, saveButton, shareButton;
    public CardView resultCard;
    public TextView resultTotalView, resultRafterView, resultTimberView;
    public TextView resultConnectorView, resultRoofingView, resultLaborView;
    public TextView resultCostView, resultNoteView;
    public String[] trussTypes, roofingMaterials;
    /**
     * Formats with at most two decimals and no trailing zeros; for example 3.14159 gives "3.14"
     * and 2.0 gives "2".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roof_truss_calculator);

        // Initialize PreferenceStore
        preferenceStore = new PreferenceStore(this);

        // Initialize input fields
        trussTypeSpinner = findViewById(R.id.truss_type_spinner);
        roofingMaterialSpinner = findViewById(R.id.roofing_material_spinner);
        spanInput = findViewById(R.id.span_input);
        pitchInput = findViewById(R.id.pitch_input);
        loadInput = findViewById(R.id.load_input);
        overhangInput = findViewById(R.id.overhang_input);
        rafterInput = findViewById(R.id.rafter_input);
        timberWidthInput = findViewById(R.id.timber_width_input);
        timberDepthInput = findViewById(R.id.timber_depth_input);
        timberCostInput = findViewById(R.id.timber_cost_input);
        connectorCostInput = findViewById(R.id.connector_cost_input);
        roofingCostInput = findViewById(R.id.roofing_cost_input);
        laborCostInput = findViewById(R.id.labor_cost_input);
        calculateButton = findViewById(R.id.button_calculate);
        saveButton = findViewById(R.id.button_save);
        shareButton = findViewById(R.id.button_share);

        // Initialize result fields
        resultCard = findViewById(R.id.result_card);
        resultTotalView = findViewById(R.id.result_total_view);
        resultRafterView = findViewById(R.id.result_rafter_view);
        resultTimberView = findViewById(R.id.result_timber_view);
        resultConnectorView = findViewById(R.id.result_connector_view);
        resultRoofingView = findViewById(R.id.result_roofing_view);
        resultLaborView = findViewById(R.id.result_labor_view);
        resultCostView = findViewById(R.id.result_cost_view);
        resultNoteView = findViewById(R.id.result_note_view);

        // Set up clear fields button
        TableLayout clearFieldsButton = findViewById(R.id.clear_fields_button);
        // The clear table and the three buttons share RoofTrussClickListener and differ only by
        // index: 3 here, and 0, 1 and 2 below.
        clearFieldsButton.setOnClickListener(new RoofTrussClickListener(this, 3));

        // Set hints with default values
        timberWidthInput.setHint("Timber Width (m) [Default: 0.05]");
        timberDepthInput.setHint("Timber Depth (m) [Default: 0.15]");
        timberCostInput.setHint("Timber Cost (per meter) [Default: 15.0]");
        connectorCostInput.setHint("Connector Cost (per unit) [Default: 2.0]");
        roofingCostInput.setHint("Roofing Material Cost (per unit) [Default: 10.0]");
        laborCostInput.setHint("Labor Cost (per truss) [Default: 50.0]");

        // Clear input fields on open
        clearFields();

        // Add text change listeners to all input fields
        InputWatcher inputWatcher = new InputWatcher(this, 4);
        spanInput.addTextChangedListener(inputWatcher);
        pitchInput.addTextChangedListener(inputWatcher);
        loadInput.addTextChangedListener(inputWatcher);
        overhangInput.addTextChangedListener(inputWatcher);
        rafterInput.addTextChangedListener(inputWatcher);
        timberWidthInput.addTextChangedListener(inputWatcher);
        timberDepthInput.addTextChangedListener(inputWatcher);
        timberCostInput.addTextChangedListener(inputWatcher);
        connectorCostInput.addTextChangedListener(inputWatcher);
        roofingCostInput.addTextChangedListener(inputWatcher);
        laborCostInput.addTextChangedListener(inputWatcher);

        // Setup spinners
        trussTypes = new String[]{"Common Truss", "King Post Truss", "Queen Post Truss", "Howe Truss", "Fink Truss"};
        roofingMaterials = new String[]{"Asphalt Shingles (bundles)", "Metal Sheets (sheets)", "Clay Tiles (pieces)", "Concrete Tiles (pieces)"};
        trussTypeSpinner.attachDataSource(Arrays.asList(trussTypes));
        roofingMaterialSpinner.attachDataSource(Arrays.asList(roofingMaterials));

        // Calculate button
        calculateButton.setOnClickListener(new RoofTrussClickListener(this, 0));

        // Save button
        saveButton.setOnClickListener(new RoofTrussClickListener(this, 1));

        // Share button
        shareButton.setOnClickListener(new RoofTrussClickListener(this, 2));

        // Load saved inputs using PreferenceStore
        trussTypeSpinner.setSelectedIndex(preferenceStore.preferences.getInt("trussType", 0));
        roofingMaterialSpinner.setSelectedIndex(preferenceStore.preferences.getInt("roofingMaterial", 0));
        timberWidthInput.setText(preferenceStore.preferences.getString("timberWidth", ""));
        timberDepthInput.setText(preferenceStore.preferences.getString("timberDepth", ""));
        timberCostInput.setText(preferenceStore.preferences.getString("timberCost", ""));
        connectorCostInput.setText(preferenceStore.preferences.getString("connectorCost", ""));
        roofingCostInput.setText(preferenceStore.preferences.getString("roofingCost", ""));
        laborCostInput.setText(preferenceStore.preferences.getString("laborCost", ""));

        showBannerAd(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the two spinners and the six timber and cost fields are saved; span, pitch, load,
        // overhang and rafter start empty on each open.
        saveInputs();
    }

    /**
     * Save input values to PreferenceStore
     */
    public final void saveInputs() {
        // The keys written here match the ones onCreate reads back, so renaming one side alone
        // would stop that value from being restored.
        preferenceStore.putInt("trussType", trussTypeSpinner.getSelectedIndex());
        preferenceStore.putInt("roofingMaterial", roofingMaterialSpinner.getSelectedIndex());
        ResultFormatter.saveText(timberWidthInput, preferenceStore, "timberWidth");
        ResultFormatter.saveText(timberDepthInput, preferenceStore, "timberDepth");
        ResultFormatter.saveText(timberCostInput, preferenceStore, "timberCost");
        ResultFormatter.saveText(connectorCostInput, preferenceStore, "connectorCost");
        ResultFormatter.saveText(roofingCostInput, preferenceStore, "roofingCost");
        ResultFormatter.saveText(laborCostInput, preferenceStore, "laborCost");
    }

    /**
     * Check if EditText is blank
     */
    public static boolean isBlank(EditText editText) {
        // trim makes whitespace-only input count as blank.
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Clear all input fields and spinners
     */
    public final void clearFields() {
        spanInput.setText("");
        pitchInput.setText("");
        loadInput.setText("");
        overhangInput.setText("");
        rafterInput.setText("");
        timberWidthInput.setText("");
        timberDepthInput.setText("");
        timberCostInput.setText("");
        connectorCostInput.setText("");
        roofingCostInput.setText("");
        laborCostInput.setText("");
        // Hides the result card as well, so earlier results disappear along with the inputs.
        resultCard.setVisibility(View.GONE);
        trussTypeSpinner.setSelectedIndex(0);
        roofingMaterialSpinner.setSelectedIndex(0);
        Toast.makeText(this, "All fields cleared", Toast.LENGTH_SHORT).show();
    }
}
