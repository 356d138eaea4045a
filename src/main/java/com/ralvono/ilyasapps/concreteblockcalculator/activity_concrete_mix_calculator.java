/*
 * Concrete mix screen that turns a volume and a mix ratio into cement bags, sand, aggregate and
 * water, and prices them when all three unit prices are given. onCreate must run first: it binds
 * the views, attaches listeners and spinner data, then loads the saved mix ratio, volume unit,
 * custom ratio and prices into fields. calculate reads those fields and the input texts, writes
 * the quantities back into text fields, then reparses that text for costs, showing the cost table
 * and saving the prices only on success. buildReport reads the displayed text, so it reflects
 * whatever the last calculate left on screen.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.ConcreteMixActionListener;
import app.calculator.listeners.ConcreteMixSpinnerListener;
import app.calculator.listeners.ConcretePriceTextWatcher;

import app.quantity.UnitConversions;

import analytics.Analytics;

import format.Formatter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * Uses hostActivity, hideKeyboard, showBannerAd and the three action buttons inherited from
 * BaseActivity; its state lives in public fields.
 */
public class activity_concrete_mix_calculator extends BaseActivity {

    /**
     * Compared with both saved prices (a price must be above zero to be shown) and list indices
     * (indexOf gives -1 when absent).
     */
    public static final int ZERO = 0;


    // UI components - Pricing related
    public EditText cementPriceInput, sandPriceInput, aggregatePriceInput;
    public TextView cementCostText, sandCostText, aggregateCostText, totalCostText;
    /**
     * The custom ratio defaults to 1:2:4, the same parts as the first preset, and onCreate
     * replaces all three with saved values.
     */
    public double customCementRatio = 1.0;
    public double customSandRatio = 2.0;
    public double customAggregateRatio = 4.0;
    /**
     * onCreate rebuilds this from the doubles, so the defaults display as "1.0:2.0:4.0" rather
     * than this initial text.
     */
    public String customRatioText = "1:2:4";
    // UI components
    public EditText volumeInput, cementInput, sandInput, aggregateInput, waterInput, strengthOutput;
    public NiceSpinner mixSpinner, unitSpinner;

    public TableLayout resultTable;

    // Additional variables
    public List<String> mixRatios;
    public List<String> volumeUnits;
    /**
     * Must be non-null before updateStrength or calculate runs; onCreate sets it from preferences
     * with "1:2:4" as the fallback.
     */
    public String mixRatio;
    public String volumeUnit;
    public final String currencySymbol = "$";
    /**
     * Prices are overwritten only by a calculate that parses all three, and savePrices persists
     * these values.
     */
    public double cementPrice = 0.0;
    public double sandPrice = 0.0;
    public double aggregatePrice = 0.0;
    public double cementCost = 0.0;
    public double sandCost = 0.0;
    public double aggregateCost = 0.0;
    public double totalCost = 0.0;
    public PreferenceStore settings;

    // Helper Methods
    public final void clearInputs() {
        volumeInput.setText("");
        cementInput.setText("");
        sandInput.setText("");
        aggregateInput.setText("");
        waterInput.setText("");
        strengthOutput.setText("");
        hideKeyboard();
        resultTable.setVisibility(View.GONE);

        // Track clear action
        Analytics.logEvent(hostActivity, "ClearClicked");
    }


    /**
     * The "Custom" case is checked before the switch so it can show the custom ratio text; any
     * label outside the four presets falls to the default text.
     */
    public final void updateStrength() {
        // Includes custom ratio display
        String estimatedStrength;
        if (mixRatio.equals("Custom")) {
            estimatedStrength = "Custom mix (" + customRatioText + ")";
        } else {
            switch (mixRatio) {
                case "1:2:4":
                    estimatedStrength = "M15 (15 MPa / 2175 PSI)";
                    break;
                case "1:1.5:3":
                    estimatedStrength = "M20 (20 MPa / 2900 PSI)";
                    break;
                case "1:1:2":
                    estimatedStrength = "M25 (25 MPa / 3625 PSI)";
                    break;
                case "1:3:6":
                    estimatedStrength = "M10 (10 MPa / 1450 PSI)";
                    break;
                default:
                    estimatedStrength = "Varies based on materials";
            }
        }
        strengthOutput.setText(estimatedStrength);
    }

    /**
     * Keys match the ones onCreate reads back with a 0.0 default.
     */
    public final void savePrices() {
        // Persist prices with PreferenceStore
        settings.putDouble("CementPrice", cementPrice);
        settings.putDouble("SandPrice", sandPrice);
        settings.putDouble("AggregatePrice", aggregatePrice);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concrete_mix_calculator);

        // Initialize PreferenceStore
        settings = new PreferenceStore(hostActivity);

        // Initialize UI components
        volumeInput = findViewById(R.id.etConcrete);
        cementInput = findViewById(R.id.etCement);
        sandInput = findViewById(R.id.etSand);
        aggregateInput = findViewById(R.id.etGravel);
        waterInput = findViewById(R.id.etWater);
        strengthOutput = findViewById(R.id.etStrength);
        mixSpinner = findViewById(R.id.sipMixRatio);
        unitSpinner = findViewById(R.id.sipUnits);

        primaryButton = findViewById(R.id.btnCalculate);
        secondaryButton = findViewById(R.id.btnClear);
        tertiaryButton = findViewById(R.id.btnShare);

        // Pricing related initialization
        cementPriceInput = findViewById(R.id.etCementPrice);
        sandPriceInput = findViewById(R.id.etSandPrice);
        aggregatePriceInput = findViewById(R.id.etGravelPrice);
        cementCostText = findViewById(R.id.tvCementCost);
        sandCostText = findViewById(R.id.tvSandCost);
        aggregateCostText = findViewById(R.id.tvGravelCost);
        totalCostText = findViewById(R.id.tvTotalCost);

        resultTable = findViewById(R.id.result_table);

        // clearing compulsory inputs
        volumeInput.setText("");
        cementInput.setText("");
        sandInput.setText("");
        aggregateInput.setText("");
        waterInput.setText("");
        strengthOutput.setText("");
        // Price fields are emptied here and refilled further down only when a positive price was
        // saved.
        sandPriceInput.setText("");
        aggregatePriceInput.setText("");
        cementPriceInput.setText("");

        // Setup button listeners
        primaryButton.setOnClickListener(new ConcreteMixActionListener(this, 0));
        tertiaryButton.setOnClickListener(new ConcreteMixActionListener(this, 1));
        secondaryButton.setOnClickListener(new ConcreteMixActionListener(this, 2));

        TableLayout hideKeyboardBar = findViewById(R.id.fnc);
        hideKeyboardBar.setOnClickListener(new ConcreteMixActionListener(this, 3));

        // clearInputs also logs "ClearClicked", so that event is sent on every creation of the
        // screen as well.
        clearInputs();

        // Setup TextWatchers for volume input
        TextWatcher watcher = new ConcretePriceTextWatcher(this, 0);
        volumeInput.addTextChangedListener(watcher);

        // Setup TextWatchers for price inputs
        TextWatcher pricesWatcher = new ConcretePriceTextWatcher(this, 1);
        cementPriceInput.addTextChangedListener(pricesWatcher);
        sandPriceInput.addTextChangedListener(pricesWatcher);
        aggregatePriceInput.addTextChangedListener(pricesWatcher);
        // These labels must match the cases in updateStrength, and their order gives the spinner
        // positions used by indexOf below.
        mixRatios = Arrays.asList("1:2:4", "1:1.5:3", "1:1:2", "1:3:6", "Custom");

        mixSpinner.attachDataSource(mixRatios);

        mixSpinner.setOnSpinnerItemSelectedListener(new ConcreteMixSpinnerListener(this, 0));

        // Volume unit options
        volumeUnits = Arrays.asList("Cubic Meters", "Cubic Feet", "Cubic Yards");
        unitSpinner.attachDataSource(volumeUnits);

        unitSpinner.setOnSpinnerItemSelectedListener(new ConcreteMixSpinnerListener(this, 1));

        // displaying admobe
        showBannerAd(this);

        // Load saved settings using PreferenceStore
        mixRatio = settings.preferences.getString("MixRatio", "1:2:4");
        volumeUnit = settings.preferences.getString("VolumeUnit", "Cubic Meters");

        // Load custom ratio values
        customCementRatio = settings.getDouble(1.0, "CustomCementRatio");
        customSandRatio = settings.getDouble(2.0, "CustomSandRatio");
        customAggregateRatio = settings.getDouble(4.0, "CustomAggregateRatio");
        // Example: saved 1, 2.5 and 5 give "1.0:2.5:5.0", since doubles concatenate with a decimal
        // part.
        customRatioText = customCementRatio + ":" + customSandRatio + ":" + customAggregateRatio;


        // Load saved prices
        cementPrice = settings.getDouble(0.0, "CementPrice");
        sandPrice = settings.getDouble(0.0, "SandPrice");
        aggregatePrice = settings.getDouble(0.0, "AggregatePrice");
        // With the 0.0 default, a never-saved price leaves its field empty instead of showing
        // "0.0".
        if (cementPrice > ZERO) cementPriceInput.setText(String.valueOf(cementPrice));
        else cementPriceInput.setText("");
        if (sandPrice > ZERO) sandPriceInput.setText(String.valueOf(sandPrice));
        else sandPriceInput.setText("");
        if (aggregatePrice > ZERO) aggregatePriceInput.setText(String.valueOf(aggregatePrice));
        else aggregatePriceInput.setText("");

        // Validate and apply saved selections
        int mixPosition = mixRatios.indexOf(mixRatio);
        if (mixPosition >= ZERO) {
            mixSpinner.setSelectedIndex(mixPosition);
        }

        int unitPosition = volumeUnits.indexOf(volumeUnit);
        if (unitPosition >= ZERO) {
            unitSpinner.setSelectedIndex(unitPosition);
        }

    }

    /**
     * An empty volume returns silently; the prices section runs only when all three price fields
     * have text.
     */
    public final void calculate() {
        String volumeStr = volumeInput.getText().toString();

        // Check if inputs are empty
        if (volumeStr.isEmpty()) {
            return;
        }

        try {
            double volume = Double.parseDouble(volumeStr);

            // Parse mix ratio (custom or predefined); stays 0 if the ratio is malformed
            double cement = 0.0, sand = 0.0, aggregate = 0.0;

            // Handle custom ratios
            if (mixRatio.equals("Custom")) {
                cement = customCementRatio;
                sand = customSandRatio;
                aggregate = customAggregateRatio;
            } else {
                // Handle predefined ratios
                String[] ratio = mixRatio.split(":");
                // Example: "1:1.5:3" splits into three parts giving 1, 1.5 and 3; any other part
                // count keeps all three at zero.
                if (ratio.length == 3) {
                    try {
                        cement = Double.parseDouble(ratio[0]);
                        sand = Double.parseDouble(ratio[1]);
                        aggregate = Double.parseDouble(ratio[2]);
                    } catch (NumberFormatException e) {
                        // Use defaults if parsing fails
                        cement = 1.0;
                        sand = 2.0;
                        aggregate = 4.0;
                    }
                }
            }

            // Convert to cubic meters based on selected unit
            if (volumeUnit.equals("Cubic Feet")) {
                // Example: 10 cubic feet becomes 0.283168 cubic meters before the wet factor.
                volume = volume * 0.0283168; // Convert from cubic feet to cubic meters
            } else if (volumeUnit.equals("Cubic Yards")) {
                volume = volume * 0.764555; // Convert from cubic yards to cubic meters
            }

            // Account for wet volume
            double wetVolume = volume * 1.54;

            // Each material takes its share of the parts; with 1:2:4 the total is 7, so sand gets
            // 2/7 of the wet volume.
            double totalRatio = cement + sand + aggregate;

            // Calculate materials based on mix ratio
            double sandVolume = (sand / totalRatio) * wetVolume;
            double aggregateVolume = (aggregate / totalRatio) * wetVolume;

            // Standard conversion factors
            final double DENSITY_CEMENT = 1440.0; // kg/m³
            final double WATER_CEMENT_RATIO = 0.45; // Water to cement ratio
            final double BAG_SIZE_KG = 50.0; // Standard cement bag size (50kg)

            // Calculate cement quantities
            double cementWeight = (cement / totalRatio) * wetVolume * DENSITY_CEMENT;
            double cementBags = cementWeight / BAG_SIZE_KG;
            double waterAmount = cementWeight * WATER_CEMENT_RATIO;

            // Convert volumes back to the selected unit for display
            double displaySand = UnitConversions.fromCubicMeters(sandVolume, volumeUnit);
            double displayAggregate = UnitConversions.fromCubicMeters(aggregateVolume, volumeUnit);

            // Update quantities
            cementInput.setText(Formatter.format(cementBags));
            sandInput.setText(Formatter.format(displaySand));
            aggregateInput.setText(Formatter.format(displayAggregate));
            waterInput.setText(Formatter.format(waterAmount));

            // Calculate material costs
            String priceCementStr = cementPriceInput.getText().toString();
            String priceSandStr = sandPriceInput.getText().toString();
            String priceAggregateStr = aggregatePriceInput.getText().toString();
            // Costs from earlier quantities are hidden until these prices give new ones.
            resultTable.setVisibility(View.GONE);

            // If any price is empty, the cost table stays hidden and no message is shown.
            if (!priceCementStr.isEmpty() && !priceSandStr.isEmpty() && !priceAggregateStr.isEmpty()) {
                String cementStr = cementInput.getText().toString();
                String sandStr = sandInput.getText().toString();
                String aggregateStr = aggregateInput.getText().toString();

                // The quantity fields were just filled above, so costs are computed from the
                // displayed text rather than from the unformatted doubles.
                if (!cementStr.isEmpty() && !sandStr.isEmpty() && !aggregateStr.isEmpty()) {
                    try {
                        cementPrice = Double.parseDouble(priceCementStr);
                        sandPrice = Double.parseDouble(priceSandStr);
                        aggregatePrice = Double.parseDouble(priceAggregateStr);

                        // Commas are stripped so text such as "1,234.5" parses as 1234.5.
                        double cementQty = Double.parseDouble(cementStr.replace(",", ""));
                        double sandQty = Double.parseDouble(sandStr.replace(",", ""));
                        double aggregateQty = Double.parseDouble(aggregateStr.replace(",", ""));

                        // Cement is priced per bag while sand and aggregate are priced per unit of
                        // the chosen volume unit, matching the report labels.
                        cementCost = cementQty * cementPrice;
                        sandCost = sandQty * sandPrice;
                        aggregateCost = aggregateQty * aggregatePrice;
                        totalCost = cementCost + sandCost + aggregateCost;

                        cementCostText.setText(currencySymbol + Formatter.format(cementCost));
                        sandCostText.setText(currencySymbol + Formatter.format(sandCost));
                        aggregateCostText.setText(currencySymbol + Formatter.format(aggregateCost));
                        totalCostText.setText(currencySymbol + Formatter.format(totalCost));
                        resultTable.setVisibility(View.VISIBLE);

                        // Prices are persisted only after all six values parsed and the table was
                        // shown.
                        savePrices();

                        // Track calculation
                        Analytics.logEvent(hostActivity, "CalculateClicked");

                    } catch (NumberFormatException e) {
                        // A quantity text that fails to parse also lands here, since all six
                        // parses share this catch.
                        Formatter.showToast(hostActivity, "Please enter valid prices");
                    }
                } else {

                    Formatter.showToast(hostActivity, "Please calculate material quantities first");
                }
            }

        } catch (NumberFormatException e) {
            // Invalid volume: nothing to calculate
        }
    }

    /**
     * Each quantity line appears only when its field has text, so an empty screen gives just the
     * heading and the mix ratio.
     */
    public final String buildReport() {
        StringBuilder report = new StringBuilder();
        report.append("Concrete Mix Calculator\n\n");

        String concreteVolume = volumeInput.getText().toString();
        String cement = cementInput.getText().toString();
        String sand = sandInput.getText().toString();
        String aggregate = aggregateInput.getText().toString();
        String water = waterInput.getText().toString();
        String strength = strengthOutput.getText().toString();

        if (!concreteVolume.isEmpty())
            report.append("Concrete Volume: ").append(concreteVolume).append(" ").append(volumeUnit).append("\n");
        if (!cement.isEmpty())
            report.append("Cement: ").append(cement).append(" bags\n");
        if (!sand.isEmpty())
            report.append("Sand: ").append(sand).append(" ").append(volumeUnit).append("\n");
        if (!aggregate.isEmpty())
            report.append("Aggregate: ").append(aggregate).append(" ").append(volumeUnit).append("\n");
        if (!water.isEmpty())
            report.append("Water: ").append(water).append(" liters\n");
        if (!strength.isEmpty())
            report.append("Estimated Strength: ").append(strength).append("\n");

        // The ratio label is always appended; for "Custom" the numbers appear only through the
        // strength line when updateStrength has filled it.
        report.append("\nMix Ratio: ").append(mixRatio);

        // Add cost information if available
        if (resultTable.getVisibility() == View.VISIBLE) {
            report.append("\n\nMaterial Costs:")
                    .append("\nCement Price (per bag): ").append(cementPriceInput.getText())
                    .append("\nSand Price (per unit): ").append(sandPriceInput.getText())
                    .append("\nAggregate Price (per unit): ").append(aggregatePriceInput.getText())
                    .append("\nCement: ").append(cementCostText.getText())
                    .append("\nSand: ").append(sandCostText.getText())
                    .append("\nAggregate: ").append(aggregateCostText.getText())
                    .append("\nTotal Cost: ").append(totalCostText.getText());
        }

        // A trailing newline ends the report whether or not the cost section was added.
        return report.append("\n").toString();
    }
}
