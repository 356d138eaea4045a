/*
 * Estimates the plaster materials and optional material costs for a wall. onCreate binds the views
 * and attaches button, input and spinner listeners, each built with an index that selects its
 * role. It then restores the saved units, mix, thickness and prices from the PreferenceStore.
 * calculate converts the inputs to metres and derives the wall area, plaster volume, cement bags,
 * sand and water; when both prices are filled in, it also fills and shows the cost table and saves
 * the prices. buildReport turns whatever the inputs and outputs currently show into a text
 * summary. The unit, ratio, thickness and price fields are shared state that these methods read
 * and write.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.PlasterButtonClickListener;
import app.calculator.listeners.PlasterSpinnerListener;
import app.calculator.listeners.PlasterInputWatcher;
import app.calculator.listeners.BaseActivity;

import app.quantity.UnitConversions;

import util.ResultFormatter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

import analytics.Analytics;

import format.Formatter;

public class activity_plaster_calculator extends BaseActivity {
    /**
     * Default price read back when no price has been saved, so an unset price leaves its input box
     * empty.
     */
    public final static int ZERO_VALUE = 0;
    /**
     * The 1:4 fallback for the cement part, used when no custom ratio is stored or a preset ratio
     * fails to parse.
     */
    public final static double DEFAULT_CEMENT_RATIO = 1.0;
    public final static double DEFAULT_SAND_RATIO = 4.0;

    /**
     * Prefix for the cost views; the calculation itself is unit-free.
     */
    public final String currencySymbol = "$";

    public PreferenceStore settings;

    public EditText wallLengthInput, wallHeightInput, openingsAreaInput, wastageInput;
    public EditText wallAreaOutput, plasterVolumeOutput, cementBagsOutput, sandVolumeOutput, waterLitersOutput;
    public NiceSpinner lengthUnitSpinner, areaUnitSpinner, mixRatioSpinner, thicknessSpinner;
    public List<String> lengthUnits, areaUnits, mixRatios, thicknesses;;

    /**
     * Selected spinner texts; calculate and buildReport read them as plain strings, so they must
     * match the list entries exactly.
     */
    public String lengthUnit, areaUnit, mixRatio, plasterThickness;

    /**
     * The parts of the mix, set by parseMixRatio from a preset or loaded from settings for
     * "Custom"; only their proportion matters to calculate.
     */
    public double cementRatio = DEFAULT_CEMENT_RATIO;
    public double sandRatio = DEFAULT_SAND_RATIO;
    public double cementPrice = 0;
    public double sandPrice = 0;
    /**
     * Last computed costs, kept as fields only for display; they are not stored in settings.
     */
    public double cementCost = 0;
    public double sandCost = 0;
    public double totalCost = 0;

    public EditText cementPriceInput, sandPriceInput;
    public TextView cementCostView, sandCostView, totalCostView;
    public TableLayout costTable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plaster_calculator);

        // Preferences are opened on hostActivity, which comes from BaseActivity.
        settings = new PreferenceStore(hostActivity);

        wallLengthInput = (EditText) findViewById(R.id.wallLengthInput);
        wallHeightInput = (EditText) findViewById(R.id.wallHeightInput);
        openingsAreaInput = (EditText) findViewById(R.id.openingsAreaInput);
        wastageInput = (EditText) findViewById(R.id.wastageInput);

        wallAreaOutput = (EditText) findViewById(R.id.wallAreaOutput);
        plasterVolumeOutput = (EditText) findViewById(R.id.plasterVolumeOutput);
        cementBagsOutput = (EditText) findViewById(R.id.cementBagsOutput);
        sandVolumeOutput = (EditText) findViewById(R.id.sandVolumeOutput);
        waterLitersOutput = (EditText) findViewById(R.id.waterLitersOutput);

        lengthUnitSpinner = (NiceSpinner) findViewById(R.id.lengthUnitSpinner);
        areaUnitSpinner = (NiceSpinner) findViewById(R.id.areaUnitSpinner);
        mixRatioSpinner = (NiceSpinner) findViewById(R.id.mixRatioSpinner);
        thicknessSpinner = (NiceSpinner) findViewById(R.id.thicknessSpinner);

        primaryButton = (Button) findViewById(R.id.primaryButton);
        secondaryButton = (Button) findViewById(R.id.secondaryButton);
        tertiaryButton = (Button) findViewById(R.id.tertiaryButton);

        cementPriceInput = (EditText) findViewById(R.id.cementPriceInput);
        sandPriceInput = (EditText) findViewById(R.id.sandPriceInput);
        cementCostView = (TextView) findViewById(R.id.cementCostView);
        sandCostView = (TextView) findViewById(R.id.sandCostView);
        totalCostView = (TextView) findViewById(R.id.totalCostView);
        costTable = (TableLayout) findViewById(R.id.costTable);


        // Starts with blank inputs and outputs, so calculate's empty checks treat every field as
        // not yet entered.
        wallLengthInput.setText("");
        wallHeightInput.setText("");
        openingsAreaInput.setText("");
        wallAreaOutput.setText("");
        plasterVolumeOutput.setText("");
        cementBagsOutput.setText("");
        sandVolumeOutput.setText("");
        waterLitersOutput.setText("");

        cementPriceInput.setText("");
        sandPriceInput.setText("");

        // The int argument tells the shared listener class which action a view triggers; the
        // primary, tertiary and secondary buttons get 0, 1 and 2, and the background layout gets
        // 3.
        primaryButton.setOnClickListener(new PlasterButtonClickListener(this, 0));
        tertiaryButton.setOnClickListener(new PlasterButtonClickListener(this, 1));
        secondaryButton.setOnClickListener(new PlasterButtonClickListener(this, 2));

        TableLayout mainLayout = (TableLayout) findViewById(R.id.main_layout);
        mainLayout.setOnClickListener(new PlasterButtonClickListener(this, 3));

        // Dimension fields share watcher mode 0 and price fields share mode 1, so one watcher
        // instance serves each group.
        PlasterInputWatcher textWatcher = new PlasterInputWatcher(this, 0);
        wallLengthInput.addTextChangedListener(textWatcher);
        wallHeightInput.addTextChangedListener(textWatcher);
        openingsAreaInput.addTextChangedListener(textWatcher);
        wastageInput.addTextChangedListener(textWatcher);

        PlasterInputWatcher priceWatcher = new PlasterInputWatcher(this, 1);
        cementPriceInput.addTextChangedListener(priceWatcher);
        sandPriceInput.addTextChangedListener(priceWatcher);

        // Unit strings here must match what calculate and UnitConversions compare against, such as
        // "sq ft" and "sq yd".
        lengthUnits = Arrays.asList("m", "cm", "ft", "in", "yd");
        lengthUnitSpinner.attachDataSource(lengthUnits);
        lengthUnitSpinner.setOnSpinnerItemSelectedListener(new PlasterSpinnerListener(this, 0));

        areaUnits = Arrays.asList("sq m", "sq ft", "sq yd");
        areaUnitSpinner.attachDataSource(areaUnits);
        areaUnitSpinner.setOnSpinnerItemSelectedListener(new PlasterSpinnerListener(this, 1));

        mixRatios = Arrays.asList("1:4", "1:5", "1:6", "Custom");
        mixRatioSpinner.attachDataSource(mixRatios);
        mixRatioSpinner.setOnSpinnerItemSelectedListener(new PlasterSpinnerListener(this, 2));

        // Each entry must begin with a number followed by a space, because calculate takes the
        // text before the first space as millimetres.
        thicknesses = Arrays.asList("12 mm", "15 mm", "20 mm", "25 mm");
        thicknessSpinner.attachDataSource(thicknesses);
        thicknessSpinner.setOnSpinnerItemSelectedListener(new PlasterSpinnerListener(this, 3));

        showBannerAd(this);

        SharedPreferences prefs = settings.preferences;
        // Saved selections default to the first-listed or common choice when the key is absent.
        lengthUnit = prefs.getString("PlasterLengthUnit", "m");
        areaUnit = prefs.getString("PlasterAreaUnit", "sq m");
        mixRatio = prefs.getString("PlasterMixRatio", "1:4");
        plasterThickness = prefs.getString("PlasterThickness", "15 mm");

        // Custom ratios load first so that a "Custom" mix keeps them; parseMixRatio then
        // overwrites them for any preset mix.
        cementRatio = settings.getDouble(DEFAULT_CEMENT_RATIO, "PlasterCustomCementRatio");
        sandRatio = settings.getDouble(DEFAULT_SAND_RATIO, "PlasterCustomSandRatio");

        parseMixRatio(mixRatio);

        cementPrice = settings.getDouble(ZERO_VALUE, "PlasterCementPrice");
        sandPrice = settings.getDouble(ZERO_VALUE, "PlasterSandPrice");

        // A zero price means none was saved, so the box stays empty instead of showing "0.0".
        if (cementPrice > 0) {
            cementPriceInput.setText(String.valueOf(cementPrice));
        }

        if (sandPrice > 0) {
            sandPriceInput.setText(String.valueOf(sandPrice));
        }

        // A stored value that is no longer in the list gives -1 and leaves the spinner at its
        // default item.
        int lengthUnitIndex = lengthUnits.indexOf(lengthUnit);
        if (lengthUnitIndex >= 0) {
            lengthUnitSpinner.setSelectedIndex(lengthUnitIndex);
        }

        int areaUnitIndex = areaUnits.indexOf(areaUnit);
        if (areaUnitIndex >= 0) {
            areaUnitSpinner.setSelectedIndex(areaUnitIndex);
        }

        int mixRatioIndex = mixRatios.indexOf(mixRatio);
        if (mixRatioIndex >= 0) {
            mixRatioSpinner.setSelectedIndex(mixRatioIndex);
        }

        int thicknessIndex = thicknesses.indexOf(plasterThickness);
        if (thicknessIndex >= 0) {
            thicknessSpinner.setSelectedIndex(thicknessIndex);
        }
    }

    /**
     * Clears only the computed quantities; the cost views are hidden separately by calculate
     * through costTable.
     */
    public final void clearResults() {
        wallAreaOutput.setText("");
        plasterVolumeOutput.setText("");
        cementBagsOutput.setText("");
        sandVolumeOutput.setText("");
        waterLitersOutput.setText("");
    }

    /**
     * Each line is added only when its field is non-empty, so a report made before calculating
     * lists only the entered inputs plus mix and thickness.
     */
    public final String buildReport() {
        StringBuilder report = new StringBuilder();
        report.append("Plaster Calculator\n\n");

        String wallLength = wallLengthInput.getText().toString();
        String wallHeight = wallHeightInput.getText().toString();
        String openingsArea = openingsAreaInput.getText().toString();
        String wastage = wastageInput.getText().toString();

        String wallArea = wallAreaOutput.getText().toString();
        String plasterVolume = plasterVolumeOutput.getText().toString();
        String cementBags = cementBagsOutput.getText().toString();
        String sandVolume = sandVolumeOutput.getText().toString();
        String waterLiters = waterLitersOutput.getText().toString();

        // The prices are reported as typed, not as parsed numbers.
        String cementPriceText = cementPriceInput.getText().toString();
        String sandPriceText = sandPriceInput.getText().toString();

        if (!wallLength.isEmpty()) {
            report.append("Wall Length: ").append(wallLength).append(" ").append(lengthUnit).append("\n");
        }

        if (!wallHeight.isEmpty()) {
            report.append("Wall Height: ").append(wallHeight).append(" ").append(lengthUnit).append("\n");
        }

        if (!openingsArea.isEmpty()) {
            report.append("Openings Area: ").append(openingsArea).append(" ").append(areaUnit).append("\n");
        }

        if (!wastage.isEmpty()) {
            report.append("Wastage: ").append(wastage).append("%\n");
        }

        // The wall area output already carries its unit text from calculate, so no unit is
        // appended here.
        if (!wallArea.isEmpty()) {
            report.append("Wall Area: ").append(wallArea).append("\n");
        }

        if (!plasterVolume.isEmpty()) {
            report.append("Plaster Volume: ").append(plasterVolume).append(" m³\n");
        }

        if (!cementBags.isEmpty()) {
            report.append("Cement: ").append(cementBags).append(" bags\n");
        }

        if (!sandVolume.isEmpty()) {
            report.append("Sand: ").append(sandVolume).append(" m³\n");
        }

        if (!waterLiters.isEmpty()) {
            report.append("Water: ").append(waterLiters).append(" liters\n");
        }

        report.append("\nMix Ratio: ").append(mixRatio);
        report.append("\nPlaster Thickness: ").append(plasterThickness);

        // The cost section appears only while the table is visible, which calculate allows only
        // after a successful cost run.
        if (costTable.getVisibility() == View.VISIBLE) {
            report.append("\n\nMaterial Costs:\n");
            report.append("Cement Price: ").append(cementPriceText).append("\n");
            report.append("Sand Price: ").append(sandPriceText).append("\n");
            report.append("Cement: ");
            ResultFormatter.appendInput(cementCostView, report, "\nSand: ");
            ResultFormatter.appendInput(sandCostView, report, "\nTotal Cost: ");
            report.append(totalCostView.getText());
        }

        return report.append("\n").toString();
    }

    /**
     * Splits a preset such as "1:5" into cementRatio 1.0 and sandRatio 5.0.
     */
    public final void parseMixRatio(String mixRatio) {
        // A custom mix keeps the ratios loaded from settings untouched.
        if (mixRatio.equals("Custom")) {
            return;
        }

        String[] parts = mixRatio.split(":");
        // Text without exactly one colon leaves the current ratios unchanged, whereas unparseable
        // numbers reset them to 1:4.
        if (parts.length == 2) {
            try {
                cementRatio = Double.parseDouble(parts[0]);
                sandRatio = Double.parseDouble(parts[1]);
            } catch (NumberFormatException e) {
                cementRatio = DEFAULT_CEMENT_RATIO;
                sandRatio = DEFAULT_SAND_RATIO;
            }
        }
    }

    public final void calculate() {
        String lengthStr = wallLengthInput.getText().toString();
        String heightStr = wallHeightInput.getText().toString();
        String openingsStr = openingsAreaInput.getText().toString();
        String wastageStr = wastageInput.getText().toString();
        // Costs from earlier inputs are hidden until the prices below give new ones.
        costTable.setVisibility(View.GONE);

        // Length and height are both required; openings and wastage are optional.
        if (lengthStr.isEmpty() || heightStr.isEmpty()) {
            clearResults();
            return;
        }

        double length;
        double height;
        double openingsArea;
        double wastage;
        try {
            length = Double.parseDouble(lengthStr);
            height = Double.parseDouble(heightStr);
            // An empty openings field means no openings, and an empty wastage field means 10
            // percent.
            openingsArea = openingsStr.isEmpty() ? 0 : Double.parseDouble(openingsStr);
            wastage = wastageStr.isEmpty() ? 10 : Double.parseDouble(wastageStr);
        } catch (NumberFormatException e) {
            clearResults();
            return;
        }
        // A thickness of 15 mm is the fallback when the selected text does not start with a
        // number.
        double thicknessMm = 15;

        try {
            String thicknessStr = this.plasterThickness.split(" ")[0];
            thicknessMm = Double.parseDouble(thicknessStr);
        } catch (Exception e) {
            thicknessMm = 15;
        }

        double lengthInMeters = UnitConversions.toMetersByUnit(length, lengthUnit);
        double heightInMeters = UnitConversions.toMetersByUnit(height, lengthUnit);
        double thicknessInMeters = thicknessMm / 1000;

        // Openings area to square metres
        if (areaUnit.equals("sq ft")) {
            openingsArea *= 0.092903;
        } else if (areaUnit.equals("sq yd")) {
            openingsArea *= 0.836127;
        }

        // Example: a 5 m by 3 m wall with 2 sq m of openings gives 13 sq m; at 15 mm and 10
        // percent wastage the volume is 13 × 0.015 × 1.1 = 0.2145 m³.
        double wallArea = (lengthInMeters * heightInMeters) - openingsArea;
        double wastageFactor = 1 + (wastage / 100);
        double plasterVolume = wallArea * thicknessInMeters * wastageFactor;

        // Wall area back to the selected area unit for display
        double displayWallArea = wallArea;
        if ("sq ft".equals(areaUnit)) {
            displayWallArea *= 10.7639;
        } else if ("sq yd".equals(areaUnit)) {
            displayWallArea *= 1.19599;
        }

        // The volume is shared by ratio parts: at 1:4 the total is 5, so 0.2145 m³ gives 0.1716 of
        // sand and 0.0429 of cement.
        double totalRatio = cementRatio + sandRatio;
        double sandVolume = plasterVolume * (sandRatio / totalRatio);
        double cementVolume = plasterVolume * (cementRatio / totalRatio);

        // The cement volume becomes a weight and then bags: 0.0429 × 1440 = 61.776, and divided by
        // 50 that is about 1.24 bags.
        double cementWeight = cementVolume * 1440;
        double cementBags = cementWeight / 50;

        // Water is half the cement weight in this model, so 61.776 gives about 30.9 liters.
        double waterLiters = cementWeight * 0.5;

        wallAreaOutput.setText(Formatter.format(displayWallArea) + " " + areaUnit);
        plasterVolumeOutput.setText(Formatter.format(plasterVolume));
        cementBagsOutput.setText(Formatter.format(cementBags));
        sandVolumeOutput.setText(Formatter.format(sandVolume));
        waterLitersOutput.setText(Formatter.format(waterLiters));

        String cementPriceStr = cementPriceInput.getText().toString();
        String sandPriceStr = sandPriceInput.getText().toString();

        // Costs need both prices; with either one missing, the table stays hidden from the start
        // of this method and only a toast is shown.
        if (!cementPriceStr.isEmpty() && !sandPriceStr.isEmpty()) {
            String cementBagsStr = cementBagsOutput.getText().toString();
            String sandVolumeStr = sandVolumeOutput.getText().toString();

            if (!cementBagsStr.isEmpty() && !sandVolumeStr.isEmpty()) {
                try {
                    cementPrice = Double.parseDouble(cementPriceStr);
                    sandPrice = Double.parseDouble(sandPriceStr);

                    // Costs use the formatted, rounded quantities read back from the outputs,
                    // after removing any commas the formatting added.
                    double cementQuantity = Double.parseDouble(cementBagsStr.replace(",", ""));
                    double sandQuantity = Double.parseDouble(sandVolumeStr.replace(",", ""));

                    // With 1.24 bags at 10 and 0.17 m³ of sand at 30, the costs are 12.4 and 5.1,
                    // for 17.5 in total.
                    cementCost = cementQuantity * cementPrice;
                    sandCost = sandQuantity * sandPrice;
                    totalCost = cementCost + sandCost;

                    cementCostView.setText(currencySymbol + Formatter.format(cementCost));
                    sandCostView.setText(currencySymbol + Formatter.format(sandCost));
                    totalCostView.setText(currencySymbol + Formatter.format(totalCost));

                    costTable.setVisibility(View.VISIBLE);

                    // Prices are saved only after a full cost calculation succeeds, so onCreate
                    // restores the last prices that produced costs.
                    savePrices();

                    Analytics.logEvent(hostActivity, "CalculateClicked");
                } catch (NumberFormatException e) {
                    Formatter.showToast(hostActivity, "Please enter valid prices");
                }
            } else {
                Formatter.showToast(hostActivity, "Please calculate material quantities first");
            }
        } else {
            Formatter.showToast(hostActivity, "Please enter all material prices");
        }
    }

    /**
     * Each price is saved on its own; an empty or unparseable value leaves both the field and the
     * stored key unchanged.
     */
    public final void savePrices() {
        String cementPriceStr = cementPriceInput.getText().toString();
        String sandPriceStr = sandPriceInput.getText().toString();

        if (!cementPriceStr.isEmpty()) {
            try {
                cementPrice = Double.parseDouble(cementPriceStr);
                settings.putDouble("PlasterCementPrice", cementPrice);
            } catch (NumberFormatException e) {
            }
        }

        if (!sandPriceStr.isEmpty()) {
            try {
                sandPrice = Double.parseDouble(sandPriceStr);
                settings.putDouble("PlasterSandPrice", sandPrice);
            } catch (NumberFormatException e) {
            }
        }
    }
}
