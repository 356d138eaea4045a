package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.FlooringSpinnerListener;
import app.calculator.listeners.FlooringClickListener;
import app.calculator.listeners.FlooringTextWatcher;
import app.calculator.listeners.BaseActivity;

import util.ResultFormatter;

import analytics.Analytics;

import format.Formatter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * Flooring estimator screen. Inputs and results live in EditText fields that calculate fills and
 * buildReport reads back. Text watchers get code 0 for dimension inputs and 1 for prices; spinner
 * listeners get 0, 1 and 2 for unit, type and pattern.
 */
public class activity_flooring_calculator extends BaseActivity {

    public EditText lengthInput;
    public EditText widthInput;
    public EditText additionalAreaInput;
    public EditText deductionAreaInput;
    public EditText customWastageInput;
    public EditText totalAreaField;
    public EditText materialQuantityField;
    public EditText wastageField;
    public EditText totalQuantityField;
    public EditText underlaymentAreaField;
    public EditText adhesiveQuantityField;
    public EditText materialPriceInput;
    public EditText underlaymentPriceInput;
    public EditText adhesivePriceInput;
    public TextView totalCostView;
    public TableLayout resultsTable;
    public TableRow adhesiveRow;
    public TableRow adhesivePriceRow;
    public NiceSpinner unitSpinner;
    public NiceSpinner typeSpinner;
    public NiceSpinner patternSpinner;
    public Button calculateButton;
    public Button resetButton;
    public Button shareButton;

    public activity_flooring_calculator activityContext;
    public PreferenceStore prefs;

    public String areaUnit;
    public String flooringType;
    public String installationPattern;

    public ArrayList unitOptions;
    public List typeOptions;
    public List patternOptions;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flooring);              // Sets content from flooring XML.
        activityContext = this;                                 // Saves this context for later use.
        prefs = new PreferenceStore(activityContext);           // Loads shared preferences.
        lengthInput = findViewById(R.id.lengthInput);           // Length input.
        widthInput = findViewById(R.id.widthInput);             // Width input.
        additionalAreaInput = findViewById(R.id.additionalAreaInput); // Additional area input.
        deductionAreaInput = findViewById(R.id.deductionAreaInput); // Deduction area input.
        customWastageInput = findViewById(R.id.customWastageInput); // Custom wastage input.
        totalAreaField = findViewById(R.id.totalAreaField);     // Total area field.
        materialQuantityField = findViewById(R.id.materialQuantityField); // Material quantity field.
        wastageField = findViewById(R.id.wastageField);         // Wastage field.
        totalQuantityField = findViewById(R.id.totalQuantityField); // Total quantity field.
        underlaymentAreaField = findViewById(R.id.underlaymentAreaField); // Underlayment area field.
        adhesiveQuantityField = findViewById(R.id.adhesiveQuantityField); // Adhesive quantity field.
        materialPriceInput = findViewById(R.id.materialPriceInput); // Material price input.
        underlaymentPriceInput = findViewById(R.id.underlaymentPriceInput); // Underlayment price input.
        adhesivePriceInput = findViewById(R.id.adhesivePriceInput); // Adhesive price input.
        totalCostView = findViewById(R.id.totalCostView);       // Total cost display.
        resultsTable = findViewById(R.id.resultsTable);         // Table that shows cost results.
        adhesiveRow = findViewById(R.id.adhesiveRow);           // Adhesive quantity row.
        adhesivePriceRow = findViewById(R.id.adhesivePriceRow); // Adhesive price row.
        unitSpinner = findViewById(R.id.unitSpinner);           // Unit spinner.
        typeSpinner = findViewById(R.id.typeSpinner);           // Type spinner.
        patternSpinner = findViewById(R.id.patternSpinner);     // Pattern spinner.
        calculateButton = findViewById(R.id.calculateButton);   // Calculate button.
        resetButton = findViewById(R.id.resetButton);           // Reset button.
        shareButton = findViewById(R.id.shareButton);           // Share button.
        materialPriceInput.setText("");        // Clears material price.
        underlaymentPriceInput.setText("");    // Clears underlayment price.
        adhesivePriceInput.setText("");        // Clears adhesive price.
        TableLayout mainTable = findViewById(R.id.mainTable);   // Finds the main table.
        mainTable.setOnClickListener(new FlooringClickListener(this, 3));
        // Runs before any text watcher is attached, so clearing length and width here starts no
        // recalculation.
        resetFields();                                          // Clears fields at start.
        FlooringTextWatcher calculationWatcher = new FlooringTextWatcher(this, 0); // Listens for dimension changes.
        lengthInput.addTextChangedListener(calculationWatcher); // Length watcher.
        widthInput.addTextChangedListener(calculationWatcher);  // Width watcher.
        additionalAreaInput.addTextChangedListener(calculationWatcher); // Additional area watcher.
        deductionAreaInput.addTextChangedListener(calculationWatcher); // Deduction area watcher.
        customWastageInput.addTextChangedListener(calculationWatcher); // Custom wastage watcher.
        // The price watchers are attached after the price fields are cleared above and before the
        // saved prices are restored below. Clearing fires no cost watcher, but the prefills do.
        FlooringTextWatcher costWatcher = new FlooringTextWatcher(this, 1); // Listens for price changes.
        materialPriceInput.addTextChangedListener(costWatcher); // Material price watcher.
        underlaymentPriceInput.addTextChangedListener(costWatcher); // Underlayment price watcher.
        adhesivePriceInput.addTextChangedListener(costWatcher); // Adhesive price watcher.
        // Saved unit, type and pattern are matched to these lists by exact text. A stored value
        // that matches no entry leaves the spinner as it is.
        unitOptions = new ArrayList<>();                        // Creates a list for unit options.
        unitOptions.add("sq m");                                // Adds square meters option.
        unitOptions.add("sq ft");                               // Adds square feet option.
        unitOptions.add("sq yd");                               // Adds square yards option.
        unitSpinner.attachDataSource(unitOptions);              // Connects unit spinner to options.
        typeOptions = Arrays.asList("Tile", "Wood/Laminate", "Vinyl/Linoleum", "Carpet"); // Types of flooring.
        typeSpinner.attachDataSource(typeOptions);              // Connects type spinner.
        patternOptions = Arrays.asList("Straight/Grid", "Diagonal", "Herringbone", "Brick"); // Installation pattern options.
        patternSpinner.attachDataSource(patternOptions);        // Connects pattern spinner.
        String savedUnit = prefs.preferences.getString("flooring_area_unit", "sq ft"); // Gets saved unit.
        int unitIndex = unitOptions.indexOf(savedUnit);         // Finds index of saved unit.
        if (unitIndex >= 0) {                                   // Selects saved unit.
            unitSpinner.setSelectedIndex(unitIndex);
        }
        // Takes the stored string as it is, even when indexOf found no match.
        areaUnit = savedUnit;                                   // Saves current area unit.
        String savedType = prefs.preferences.getString("flooring_type", "Tile"); // Gets saved type.
        int typeIndex = typeOptions.indexOf(savedType);         // Finds index of saved type.
        if (typeIndex >= 0) {                                   // Selects saved type.
            typeSpinner.setSelectedIndex(typeIndex);
            new FlooringSpinnerListener(this, 1).onItemSelected(typeSpinner, typeIndex); // Shows or hides the adhesive rows.
        }
        flooringType = savedType;                               // Saves current flooring type.
        String savedPattern = prefs.preferences.getString("flooring_pattern", "Straight/Grid"); // Gets saved pattern.
        int patternIndex = patternOptions.indexOf(savedPattern); // Finds index of saved pattern.
        if (patternIndex >= 0) {                                // Selects saved pattern.
            patternSpinner.setSelectedIndex(patternIndex);
        }
        installationPattern = savedPattern;                     // Saves current installation pattern.
        double savedMaterialPrice = prefs.getDouble(0.0, "flooring_material_price"); // Gets saved material price.
        // Only positive saved prices are shown. Zero leaves the field empty, so calculate skips
        // the cost step until a price is typed.
        if (savedMaterialPrice > 0) {                           // Prefills material price.
            materialPriceInput.setText(String.valueOf(savedMaterialPrice));
        }
        double savedUnderlaymentPrice = prefs.getDouble(0.0, "flooring_underlayment_price"); // Gets saved underlayment price.
        if (savedUnderlaymentPrice > 0) {                       // Prefills underlayment price.
            underlaymentPriceInput.setText(String.valueOf(savedUnderlaymentPrice));
        }
        double savedAdhesivePrice = prefs.getDouble(0.0, "flooring_adhesive_price"); // Gets saved adhesive price.
        if (savedAdhesivePrice > 0) {                           // Prefills adhesive price.
            adhesivePriceInput.setText(String.valueOf(savedAdhesivePrice));
        }
        // Listeners are attached only after the saved selections are restored above; only the
        // type's restore runs its listener, for the adhesive rows.
        unitSpinner.setOnSpinnerItemSelectedListener(new FlooringSpinnerListener(this, 0)); // Unit selection listener.
        typeSpinner.setOnSpinnerItemSelectedListener(new FlooringSpinnerListener(this, 1)); // Type selection listener.
        patternSpinner.setOnSpinnerItemSelectedListener(new FlooringSpinnerListener(this, 2)); // Pattern selection listener.
        calculateButton.setOnClickListener(new FlooringClickListener(this, 0)); // Calculate button listener.
        resetButton.setOnClickListener(new FlooringClickListener(this, 1)); // Reset button listener.
        shareButton.setOnClickListener(new FlooringClickListener(this, 2)); // Share button listener.
        showBannerAd(this);                                     // Shows banner ad.
    }

    /**
     * totalAreaField is filled above before cost runs. Moving this call above those setText lines
     * would leave the field empty, so calculateCost would call calculate, which would call
     * calculateCost again, with no end.
     */
    public final void calculate() {
        // Returns before any field is touched, so with length or width missing the previous
        // results stay on screen.
        if (!validateInputs()) {                                // Checks required dimensions.
            return;
        }
        double area = calculateArea();                          // Calculates net area.
        double wastage = calculateWastage(area);                // Calculates wastage amount.
        double requiredQuantity = area + wastage;               // Calculates total stock to purchase.
        totalAreaField.setText(Formatter.format(area));         // Fills area field.
        // Material and underlayment quantities are the net area without wastage; only the total
        // quantity includes it.
        materialQuantityField.setText(Formatter.format(area));  // Fills material quantity field.
        wastageField.setText(Formatter.format(wastage));        // Fills wastage field.
        totalQuantityField.setText(Formatter.format(requiredQuantity)); // Fills total quantity field.
        underlaymentAreaField.setText(Formatter.format(area));  // Fills underlayment area field.
        double adhesiveQuantity = calculateAdhesive(area);      // Calculates adhesive quantity.
        adhesiveQuantityField.setText(Formatter.format(adhesiveQuantity)); // Shows adhesive quantity.
        // With no material price the table stays as it was, so a cost shown earlier is not
        // refreshed here.
        if (!TextUtils.isEmpty(materialPriceInput.getText())) { // Updates cost when price exists.
            calculateCost();                                    // Calculates estimated total cost.
        }
        Analytics.logEvent(activityContext, "buttonCalculate"); // Logs calculation event.
    }

    /**
     * Clears only the dimensions and results. Prices, additional and deduction areas, custom
     * wastage and spinner choices are kept.
     */
    public final void resetFields() {
        lengthInput.setText("");                                // Clears length.
        widthInput.setText("");                                 // Clears width.
        totalAreaField.setText("");                             // Clears area field.
        materialQuantityField.setText("");                      // Clears material quantity field.
        wastageField.setText("");                               // Clears wastage field.
        totalQuantityField.setText("");                         // Clears total quantity field.
        underlaymentAreaField.setText("");                      // Clears underlayment area field.
        adhesiveQuantityField.setText("");                      // Clears adhesive quantity field.
        totalCostView.setText("");                              // Clears total cost field.
        resultsTable.setVisibility(View.GONE);                  // Hides cost table so old results do not show.
    }

    /**
     * Only checks that length and width are not empty. The text is not parsed here, and the other
     * inputs are optional.
     */
    public final boolean validateInputs() {
        if (TextUtils.isEmpty(lengthInput.getText()) || TextUtils.isEmpty(widthInput.getText())) { // Checks room dimensions.
            Toast.makeText(activityContext, "Please fill all required fields", Toast.LENGTH_SHORT).show(); // Shows validation message.
            return false;                                       // Shows error and stops calculation.
        }
        return true;                                            // Allows calculation when dimensions exist.
    }

    /**
     * Net area = length × width + additional − deduction, all as typed in areaUnit. Nothing clamps
     * the result, so a deduction larger than the rest gives a negative area. With length 4, width
     * 3 and both extras 0, the result is 12.
     */
    private double calculateArea() {
        double length = ResultFormatter.readDouble(lengthInput);         // Reads room length.
        double width = ResultFormatter.readDouble(widthInput);           // Reads room width.
        double additionalArea = ResultFormatter.readDouble(additionalAreaInput); // Reads additional area.
        double deductionArea = ResultFormatter.readDouble(deductionAreaInput); // Reads area to deduct.
        double basicArea = length * width;                      // Calculates basic area.
        basicArea += additionalArea;                            // Adds additional area.
        basicArea -= deductionArea;                             // Deducts areas.
        return basicArea;                                       // Returns net area.
    }

    /**
     * A custom percent wins when it is above zero; zero or negative falls back to the pattern
     * rate. On an area of 12: custom 10 gives 1.2, Diagonal 1.44, Herringbone 1.8, Brick 0.96.
     * Straight/Grid or any name not listed gives 0.6.
     */
    private double calculateWastage(double area) {
        double customWastage = ResultFormatter.readDouble(customWastageInput); // Reads custom wastage percent.
        double wastagePercentage;                               // Creates wastage percentage value.
        if (customWastage > 0) {                                // Uses custom wastage when valid.
            wastagePercentage = customWastage / 100;            // Converts percent to decimal.
        } else {
            switch (installationPattern) {                      // Chooses wastage by pattern.
                case "Diagonal":                                // Diagonal pattern.
                    wastagePercentage = 0.12;                   // Applies 12% wastage.
                    break;
                case "Herringbone":                             // Herringbone pattern.
                    wastagePercentage = 0.15;                   // Applies 15% wastage.
                    break;
                case "Brick":                                   // Brick pattern.
                    wastagePercentage = 0.08;                   // Applies 8% wastage.
                    break;
                default:                                        // Straight/grid pattern.
                    wastagePercentage = 0.05;                   // Applies 5% wastage.
                    break;
            }
        }
        return wastagePercentage * area;                        // Returns wastage amount.
    }

    /**
     * Depends only on flooringType, not on pattern. On an area of 12: Tile 7.2 (kg in the report),
     * Vinyl/Linoleum 2.4, Carpet 3 (both liters). Wood/Laminate and unknown names give 0.
     */
    private double calculateAdhesive(double area) {
        switch (flooringType) {                                 // Chooses coverage by flooring type.
            case "Tile":                                        // Tile coverage.
                return area * 0.6;                              // Tile uses 0.6 kg per unit area.
            case "Wood/Laminate":                               // Wood coverage.
                return 0.0;                                     // No adhesive for wood/laminate.
            case "Vinyl/Linoleum":                              // Vinyl coverage.
                return area / 5.0;                              // Vinyl uses 1 liter for five units of area.
            case "Carpet":                                      // Carpet coverage.
                return area / 4.0;                              // Carpet uses 1 liter for four units of area.
            default:                                            // Other flooring types.
                return 0.0;                                     // No adhesive by default.
        }
    }

    /**
     * Cost is recomputed from the inputs, not read back from the shown fields. Material is charged
     * on area plus wastage, underlayment on net area, and adhesive on its quantity. Example: area
     * 12, Straight/Grid, Tile, prices 10, 2 and 3 give 12.6 × 10 + 12 × 2 + 7.2 × 3 = 171.6.
     */
    private void calculateCost() {
        // A blank material price stops the whole cost; blank underlayment or adhesive prices count
        // as zero below.
        if (!validateInputs() || TextUtils.isEmpty(materialPriceInput.getText())) { // Checks inputs and material price.
            Toast.makeText(activityContext, "Please enter material price", Toast.LENGTH_SHORT).show();
            return; // Stop if invalid.
        }

        double materialPrice = ResultFormatter.readDouble(materialPriceInput); // Reads flooring material price.
        double underlaymentPrice = TextUtils.isEmpty(underlaymentPriceInput.getText())
                ? 0.0 : ResultFormatter.readDouble(underlaymentPriceInput); // Reads underlayment price if present.
        // Wood/Laminate is charged no adhesive even if a price is typed; its adhesive quantity is
        // 0 anyway.
        double adhesivePrice = TextUtils.isEmpty(adhesivePriceInput.getText()) || flooringType.equals("Wood/Laminate")
                ? 0.0 : ResultFormatter.readDouble(adhesivePriceInput); // Reads adhesive price only if needed.

        // Reached only when cost is asked for before any calculation. calculate() fills the result
        // fields and logs the analytics event. Since a material price is set, it also runs this
        // method once more; that inner run finds the area filled and finishes, then this run
        // repeats the same figures.
        if (TextUtils.isEmpty(totalAreaField.getText())) {
            calculate(); // Ensures all fields are filled if not already calculated.
        }

        double area = calculateArea(); // Gets flat area.
        double totalWastageArea = calculateWastage(area) + area; // Material with wastage.
        double adhesiveQuantity = calculateAdhesive(area); // Adhesive needed

        // Calculate total cost

        double total = totalWastageArea * materialPrice + // Material cost.
                area * underlaymentPrice +        // Underlayment cost.
                adhesiveQuantity * adhesivePrice; // Adhesive cost.

        totalCostView.setText(Formatter.format(total)); // Shows total cost.
        // buildReport uses this visibility to decide whether to include the cost section;
        // resetFields hides it again.
        resultsTable.setVisibility(View.VISIBLE);  // Makes cost table visible.
    }


    /**
     * Builds the share text from what the fields show now, not from a fresh calculation, so it
     * reflects the last calculate or cost run. Optional sections follow view visibility.
     */
    public final String buildReport() {
        StringBuilder report = new StringBuilder();             // Uses StringBuilder for text parts.
        report.append("Flooring Calculator Results\n\n");       // Adds report title.
        report.append("Room Dimensions: ");                     // Adds dimensions label.
        ResultFormatter.appendInput(lengthInput, report, " × "); // Adds length.
        ResultFormatter.appendInput(widthInput, report, " ");  // Adds width.
        report.append(areaUnit).append("\n");                    // Adds selected unit.
        // Only the exact text "0" hides this line; an empty field or "0.0" still prints one. The
        // same holds for the deduction and custom wastage lines below.
        if (!additionalAreaInput.getText().toString().equals("0")) { // Adds additional area only when needed.
            report.append("Additional Area: ");                 // Adds label.
            ResultFormatter.appendInput(additionalAreaInput, report, " "); // Adds value.
            report.append(areaUnit).append("\n");               // Adds unit.
        }
        if (!deductionAreaInput.getText().toString().equals("0")) { // Adds deduction only when needed.
            report.append("Deduction Area: ");                  // Adds label.
            ResultFormatter.appendInput(deductionAreaInput, report, " "); // Adds value.
            report.append(areaUnit).append("\n");               // Adds unit.
        }
        report.append("Flooring Type: ").append(flooringType).append("\n"); // Adds flooring type.
        report.append("Installation Pattern: ").append(installationPattern).append("\n"); // Adds pattern.
        // When custom wastage is printed, its suffix carries the blank line; otherwise the else
        // branch adds it, so the totals block is always preceded by one empty line.
        if (!customWastageInput.getText().toString().equals("0")) { // Adds wastage only when needed.
            report.append("Custom Wastage: ");                  // Adds label.
            ResultFormatter.appendInput(customWastageInput, report, "%\n\n"); // Adds wastage value.
        } else {
            report.append("\n");                                // Adds spacing line.
        }
        report.append("Total Area: ");                          // Adds total area label.
        ResultFormatter.appendInput(totalAreaField, report, " ");        // Adds area value.
        report.append(areaUnit).append("\n");                    // Adds unit.
        report.append("Material Quantity: ");                   // Adds material quantity label.
        ResultFormatter.appendInput(materialQuantityField, report, " "); // Adds material quantity value.
        report.append(areaUnit).append("\n");                    // Adds unit.
        report.append("Wastage: ");                             // Adds wastage label.
        ResultFormatter.appendInput(wastageField, report, " ");          // Adds wastage value.
        report.append(areaUnit).append("\n");                    // Adds unit.
        report.append("Total Quantity: ");                      // Adds total quantity label.
        ResultFormatter.appendInput(totalQuantityField, report, " ");
        report.append(areaUnit).append("\n");                    // Adds unit.
        report.append("Underlayment Area: ");                   // Adds underlayment label.
        ResultFormatter.appendInput(underlaymentAreaField, report, " ");
        report.append(areaUnit).append("\n");                    // Adds unit.
        // The quantity is appended as raw text rather than through appendInput. The unit follows
        // the type: kg for Tile, liters otherwise, matching calculateAdhesive.
        if (adhesiveRow.getVisibility() == View.VISIBLE) {      // Adds adhesive only when visible.
            report.append("Adhesive Quantity: ");               // Adds adhesive label.
            report.append(adhesiveQuantityField.getText());     // Adds adhesive value.
            if (flooringType.equals("Tile")) {                  // Uses kg for tile.
                report.append(" kg\n\n");                       // Adds kg unit.
            } else {
                report.append(" liters\n\n");                   // Adds liters for other types.
            }
        } else {
            report.append("\n");                                // Adds spacing line.
        }
        if (resultsTable.getVisibility() == View.VISIBLE) {     // Adds cost only when cost is visible.
            report.append("Cost Details:\n");                   // Adds cost section title.
            report.append("Material Price: ");                  // Adds material price label.
            ResultFormatter.appendInput(materialPriceInput, report, " per "); // Adds material price.
            report.append(areaUnit).append("\n");               // Adds unit.
            // Underlayment price is listed only when it is non-empty and not the exact text "0".
            if (!TextUtils.isEmpty(underlaymentPriceInput.getText()) && !underlaymentPriceInput.getText().toString().equals("0")) { // Adds underlayment price when present.
                report.append("Underlayment Price: ");          // Adds underlayment label.
                ResultFormatter.appendInput(underlaymentPriceInput, report, " per "); // Adds underlayment price.
                report.append(areaUnit).append("\n");           // Adds unit.
            }
            // Adhesive price needs its row visible as well as a value, so a hidden row drops it
            // even when a price was used in the total.
            if (adhesivePriceRow.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(adhesivePriceInput.getText()) && !adhesivePriceInput.getText().toString().equals("0")) { // Adds adhesive price when present.
                report.append("Adhesive Price: ");              // Adds adhesive price label.
                report.append(adhesivePriceInput.getText());    // Adds adhesive price.
                if (flooringType.equals("Tile")) {              // Uses kg for tile adhesive.
                    report.append(" per kg\n");                 // Adds kg price unit.
                } else {
                    report.append(" per liter\n");              // Adds liter price unit.
                }
            }
            report.append("Total Cost: ");                      // Adds total cost label.
            ResultFormatter.appendInput(totalCostView, report, "\n\n"); // Adds total cost value.
        } else {
            report.append("\n");                                // Adds spacing line.
        }
        return report.toString();                               // Returns final report.
    }

}
