/*
 * Runs an Android excavation calculator screen. onCreate binds the layout's tables, input fields,
 * spinners and buttons and clears them. It then restores the unit, excavation type, soil type,
 * cost figures and backfill flag from PreferenceStore, and only then attaches the spinner,
 * checkbox and button listeners. calculatePressed is a static method that receives this activity.
 * It checks that the current type's dimensions are filled, builds a MaterialAmount, writes the
 * quantities into the result fields and, when a price is present, a total cost. buildShareText
 * reads those result fields back into a plain-text summary. excavationType, soilType and unitLabel
 * are shared state, and both methods branch by matching excavationType against the type spinner's
 * literal option strings.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.ExcavationSpinnerListener;
import app.calculator.listeners.ClickListener;
import app.calculator.listeners.RecalcWatcher;
import app.calculator.listeners.BackfillCheckListener;

import app.quantity.MaterialAmount;

import util.ResultFormatter;

import format.Formatter;

import analytics.Analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

public class activity_excavation_calculator extends BaseActivity {
    /**
     * The four tables are looked up once in onCreate; of these, only costTable's visibility is set
     * or read here, and buildShareText uses it to decide whether cost lines are included.
     */
    public TableLayout inputTable;
    public TableLayout volumeTable;
    public TableLayout detailsTable;
    public TableLayout costTable;
    public EditText rectLengthField;
    public EditText rectWidthField;
    public EditText rectDepthField;
    public EditText circleDiameterField;
    public EditText circleDepthField;
    public EditText trenchLengthField;
    public EditText trenchWidthField;
    public EditText trenchDepthField;
    public EditText trenchSlopeField;
    /**
     * The five result fields below are filled by calculatePressed and read back as text by
     * buildShareText, so the shared summary shows whatever they currently hold.
     */
    public EditText bankVolumeField;
    public EditText looseVolumeField;
    public EditText compactedVolumeField;
    public EditText weightField;
    public EditText truckLoadsField;
    public EditText priceField;
    public EditText disposalFeeField;
    public EditText truckingRateField;
    public EditText backfillPriceField;
    public CheckBox backfillCheckBox;
    public TextView totalCostView;
    public Button calculateButton;
    public Button shareButton;
    public NiceSpinner unitSpinner;
    public ArrayList<String> unitOptions;
    public NiceSpinner typeSpinner;
    public ArrayList<String> typeOptions;
    public NiceSpinner soilSpinner;
    public ArrayList<String> soilOptions;
    /**
     * The unit label is passed into every MaterialAmount and appended after each dimension and
     * volume in the share text; it is seeded in onCreate from the stored preference.
     */
    public String unitLabel;
    /**
     * Holds one of "Rectangular", "Circular" or "Trench" when restored from a stored value in the
     * list; any other stored string is kept as is and matches no branch in either method.
     */
    public String excavationType;
    public String soilType;
    /**
     * Points at this same instance so the static calculatePressed has a Context for Toast and
     * Analytics; it stays null until onCreate runs.
     */
    public activity_excavation_calculator activity;
    public PreferenceStore settings;

    /**
     * Takes the activity as a parameter instead of using this, so it can be called from the
     * listener classes; it requires onCreate to have run, because it dereferences the bound
     * fields, activity and excavationType.
     */
    public static void calculatePressed(activity_excavation_calculator calculator) {
        // Input validation based on excavation type
        if (calculator.excavationType.equals("Rectangular")) {
            // Only the fields of the selected type are required; for Trench the slope field is not
            // checked. On a missing value a toast is shown and the method returns before anything
            // is written or logged.
            if (TextUtils.isEmpty(calculator.rectLengthField.getText()) || TextUtils.isEmpty(calculator.rectWidthField.getText()) || TextUtils.isEmpty(calculator.rectDepthField.getText())) {
                Toast.makeText(calculator.activity, "Please fill all required fields", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (calculator.excavationType.equals("Circular")) {
            if (TextUtils.isEmpty(calculator.circleDiameterField.getText()) || TextUtils.isEmpty(calculator.circleDepthField.getText())) {
                Toast.makeText(calculator.activity, "Please fill all required fields", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (calculator.excavationType.equals("Trench")) {
            if (TextUtils.isEmpty(calculator.trenchLengthField.getText()) || TextUtils.isEmpty(calculator.trenchWidthField.getText()) || TextUtils.isEmpty(calculator.trenchDepthField.getText())) {
                Toast.makeText(calculator.activity, "Please fill all required fields", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        
        // Calculate excavation quantities based on type
        MaterialAmount amount = null;
        // The number of constructor arguments selects the shape: three dimensions for a box,
        // diameter and depth for a cylinder, and three dimensions plus slope for a trench, each
        // followed by soil type and unit label.
        if (calculator.excavationType.equals("Rectangular")) {
            double lenValue = ResultFormatter.readDouble(calculator.rectLengthField);
            double widValue = ResultFormatter.readDouble(calculator.rectWidthField);
            double depValue = ResultFormatter.readDouble(calculator.rectDepthField);
            amount = new MaterialAmount(lenValue, widValue, depValue, calculator.soilType, calculator.unitLabel);
        } else if (calculator.excavationType.equals("Circular")) {
            double diamValue = ResultFormatter.readDouble(calculator.circleDiameterField);
            double depValue = ResultFormatter.readDouble(calculator.circleDepthField);
            amount = new MaterialAmount(diamValue, depValue, calculator.soilType, calculator.unitLabel);
        } else if (calculator.excavationType.equals("Trench")) {
            double lenValue = ResultFormatter.readDouble(calculator.trenchLengthField);
            double widValue = ResultFormatter.readDouble(calculator.trenchWidthField);
            double depValue = ResultFormatter.readDouble(calculator.trenchDepthField);
            double slopeValue = ResultFormatter.readDouble(calculator.trenchSlopeField);
            amount = new MaterialAmount(lenValue, widValue, depValue, slopeValue, calculator.soilType, calculator.unitLabel);
        }
        // amount stays null only when excavationType matches none of the three names; then no
        // result field changes, but the analytics event is still logged.
        if (amount != null) {
            calculator.bankVolumeField.setText(Formatter.format(amount.volume));
            calculator.looseVolumeField.setText(Formatter.format(amount.quantity));
            calculator.compactedVolumeField.setText(Formatter.format(amount.compactedQuantity));
            calculator.weightField.setText(Formatter.format(amount.massTonnes));
            // bagCount goes through String.valueOf instead of Formatter.format, so it is shown in
            // its raw form while the other four values use the shared number format.
            calculator.truckLoadsField.setText(String.valueOf(amount.bagCount));
            
            // Calculate cost if price is provided
            if (!TextUtils.isEmpty(calculator.priceField.getText())) {
                // bankVolumeField was just written above, and priceField was tested by the
                // enclosing if, so when excavationType matches a known name these two messages are
                // not reached and control goes to the cost branch.
                if (TextUtils.isEmpty(calculator.bankVolumeField.getText())) {
                    Toast.makeText(calculator.activity, "Please calculate excavation first", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(calculator.priceField.getText())) {
                    Toast.makeText(calculator.activity, "Please enter excavation price", Toast.LENGTH_SHORT).show();
                } else {
                    double excavationPrice = ResultFormatter.readDouble(calculator.priceField);
                    // The optional fees count as zero when left blank, so a blank disposal fee or
                    // trucking rate simply adds nothing to the total.
                    double disposalFee = TextUtils.isEmpty(calculator.disposalFeeField.getText()) ? 0 : ResultFormatter.readDouble(calculator.disposalFeeField);
                    double truckingRate = TextUtils.isEmpty(calculator.truckingRateField.getText()) ? 0 : ResultFormatter.readDouble(calculator.truckingRateField);
                    boolean includeBackfill = calculator.backfillCheckBox.isChecked();
                    // The backfill price is read only when the box is ticked and the field is
                    // non-empty; in every other case it is zero.
                    double backfillPrice = includeBackfill && !TextUtils.isEmpty(calculator.backfillPriceField.getText()) ? ResultFormatter.readDouble(calculator.backfillPriceField) : 0;
                    
                    // Recalculate materials to get latest values
                    MaterialAmount costAmount = null;
                    // A second MaterialAmount is built from the same input fields, read again at
                    // this point, and the cost below is taken from this object, not from the
                    // formatted text now in the result fields.
                    if (calculator.excavationType.equals("Rectangular")) {
                        double lenValue = ResultFormatter.readDouble(calculator.rectLengthField);
                        double widValue = ResultFormatter.readDouble(calculator.rectWidthField);
                        double depValue = ResultFormatter.readDouble(calculator.rectDepthField);
                        costAmount = new MaterialAmount(lenValue, widValue, depValue, calculator.soilType, calculator.unitLabel);
                    } else if (calculator.excavationType.equals("Circular")) {
                        double diamValue = ResultFormatter.readDouble(calculator.circleDiameterField);
                        double depValue = ResultFormatter.readDouble(calculator.circleDepthField);
                        costAmount = new MaterialAmount(diamValue, depValue, calculator.soilType, calculator.unitLabel);
                    } else if (calculator.excavationType.equals("Trench")) {
                        double lenValue = ResultFormatter.readDouble(calculator.trenchLengthField);
                        double widValue = ResultFormatter.readDouble(calculator.trenchWidthField);
                        double depValue = ResultFormatter.readDouble(calculator.trenchDepthField);
                        double slopeValue = ResultFormatter.readDouble(calculator.trenchSlopeField);
                        costAmount = new MaterialAmount(lenValue, widValue, depValue, slopeValue, calculator.soilType, calculator.unitLabel);
                    }
                    if (costAmount != null) {
                        // Each rate multiplies a different quantity: price by bank volume,
                        // disposal by loose volume, trucking by truck loads, and backfill by
                        // compacted volume. For example, volume 10 at price 5 gives 50, loose 12
                        // at fee 2 adds 24, 3 loads at rate 40 add 120, and compacted 9 at
                        // backfill 4 adds 36, for a total of 230.
                        double totalCost = costAmount.volume * excavationPrice;
                        totalCost += costAmount.quantity * disposalFee;
                        totalCost += costAmount.bagCount * truckingRate;
                        if (includeBackfill) {
                            totalCost += costAmount.compactedQuantity * backfillPrice;
                        }
                        calculator.totalCostView.setText(Formatter.format(totalCost));
                        // Making the cost table visible here is also the flag that buildShareText
                        // checks before it adds the cost section.
                        calculator.costTable.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        
        // Analytics
        Analytics.logEvent(calculator.activity, "buttonCalculate");
    }

    /**
     * The order matters: views are bound first, fields are cleared before any watcher exists,
     * saved values are restored, and the spinner listeners come last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_excavation);
    activity = this;
    // PreferenceStore is built with this activity; its preferences object is read directly for
    // strings and booleans, and getDouble is used for the cost values.
    settings = new PreferenceStore(this);
    unitSpinner = findViewById(R.id.unitSpinner);
    typeSpinner = findViewById(R.id.excavationTypeSpinner);
    soilSpinner = findViewById(R.id.soilTypeSpinner);
    
    // Tables for visibility toggling
    inputTable = findViewById(R.id.inputTable);
    volumeTable = findViewById(R.id.volumeTable);
    detailsTable = findViewById(R.id.detailsTable);
    costTable = findViewById(R.id.costTable);
    
    // The resource ids do not match the field names, so this mapping from id to field is the only
    // link between the layout and the calculation.
    rectLengthField = findViewById(R.id.lengthextxt);
    rectWidthField = findViewById(R.id.widthextxt);
    rectDepthField = findViewById(R.id.depthextxt);
    circleDiameterField = findViewById(R.id.drawqtxt);
    circleDepthField = findViewById(R.id.densutxt);
    trenchLengthField = findViewById(R.id.thicknessutxt);
    trenchWidthField = findViewById(R.id.thicknesslutxt);
    trenchDepthField = findViewById(R.id.densltxt);
    trenchSlopeField = findViewById(R.id.angletxt);
    bankVolumeField = findViewById(R.id.bankvolumetxt);
    looseVolumeField = findViewById(R.id.extqtxt);
    compactedVolumeField = findViewById(R.id.bldqtxt);
    weightField = findViewById(R.id.weightextxt);
    truckLoadsField = findViewById(R.id.totalbagstxt);
    priceField = findViewById(R.id.pricetxt);
    disposalFeeField = findViewById(R.id.disposalfeetxt);
    truckingRateField = findViewById(R.id.rentloadxt);
    backfillPriceField = findViewById(R.id.backfillpricetxt);
    backfillCheckBox = findViewById(R.id.computebackfillchck);
    totalCostView = findViewById(R.id.totalcosttextytxt);
    calculateButton = findViewById(R.id.buttoncalc);
    shareButton = findViewById(R.id.buttonShare);
    
    // Set up results table tap to share
    TableLayout resultSummaryTable = findViewById(R.id.resultsummarytable);
    // The summary table, the calculate button and the share button all use ClickListener with this
    // activity and a different integer (2, 0 and 1), so each click source passes its own code.
    resultSummaryTable.setOnClickListener(new ClickListener(this, 2));
    
    // Clear all fields
    rectLengthField.setText("");
    // These fields are cleared while no TextWatcher is attached yet, so clearing does not start
    // any recalculation.
    rectWidthField.setText("");
    rectDepthField.setText("");
    circleDiameterField.setText("");
    circleDepthField.setText("");
    trenchLengthField.setText("");
    trenchWidthField.setText("");
    trenchDepthField.setText("");
    trenchSlopeField.setText("");
    bankVolumeField.setText("");
    looseVolumeField.setText("");
    compactedVolumeField.setText("");
    weightField.setText("");
    truckLoadsField.setText("");
    priceField.setText("");
    disposalFeeField.setText("");
    truckingRateField.setText("");
    backfillPriceField.setText("");
    backfillCheckBox.setChecked(false);
    totalCostView.setText("");
    
    // Add text change listeners
    TextWatcher inputWatcher = new RecalcWatcher(this, 0);
    // All nine dimension inputs share one watcher built with code 0, while the four cost inputs
    // below share a second one built with code 1.
    rectLengthField.addTextChangedListener(inputWatcher);
    rectWidthField.addTextChangedListener(inputWatcher);
    rectDepthField.addTextChangedListener(inputWatcher);
    circleDiameterField.addTextChangedListener(inputWatcher);
    circleDepthField.addTextChangedListener(inputWatcher);
    trenchLengthField.addTextChangedListener(inputWatcher);
    trenchWidthField.addTextChangedListener(inputWatcher);
    trenchDepthField.addTextChangedListener(inputWatcher);
    trenchSlopeField.addTextChangedListener(inputWatcher);
    
    TextWatcher costWatcher = new RecalcWatcher(this, 1);
    priceField.addTextChangedListener(costWatcher);
    disposalFeeField.addTextChangedListener(costWatcher);
    truckingRateField.addTextChangedListener(costWatcher);
    backfillPriceField.addTextChangedListener(costWatcher);
    
    // Set up unit spinner
    unitOptions = new ArrayList<String>();
    // The option strings are both the displayed labels and the values saved to and matched against
    // preferences, so renaming one means stored choices no longer match.
    unitOptions.add("m³");
    unitOptions.add("yd³");
    unitOptions.add("ft³");
    unitSpinner.attachDataSource(unitOptions);
    
    // Set up type spinner
    typeOptions = new ArrayList<String>();
    typeOptions.add("Rectangular");
    typeOptions.add("Circular");
    typeOptions.add("Trench");
    typeSpinner.attachDataSource(typeOptions);
    
    // Set up soil spinner
    soilOptions = new ArrayList<String>();
    soilOptions.add("Topsoil");
    soilOptions.add("Sand");
    soilOptions.add("Clay");
    soilOptions.add("Gravel");
    soilOptions.add("Rock");
    soilSpinner.attachDataSource(soilOptions);
    
    // Load saved settings
    String savedUnit = settings.preferences.getString("excavation_volume_unit", "m³");
    // indexOf returns -1 for a stored value not in the list; then the spinner keeps its first
    // entry while unitLabel still takes the stored string. For example, a stored "yd³" gives index
    // 1.
    int unitPosition = unitOptions.indexOf(savedUnit);
    if (unitPosition >= 0) {
        unitSpinner.setSelectedIndex(unitPosition);
    }
    unitLabel = savedUnit;
    
    String savedType = settings.preferences.getString("excavation_type", "Rectangular");
    int typePosition = typeOptions.indexOf(savedType);
    if (typePosition >= 0) {
        typeSpinner.setSelectedIndex(typePosition);
        // The selection is set before any spinner listener is registered, so a type listener built
        // with code 1 is called by hand with the restored position so that it runs for the saved
        // type.
        new ExcavationSpinnerListener(this, 1).onItemSelected(typeSpinner, typePosition);
    }
    excavationType = savedType;
    
    String savedSoil = settings.preferences.getString("excavation_soil_type", "Topsoil");
    int soilPosition = soilOptions.indexOf(savedSoil);
    if (soilPosition >= 0) {
        soilSpinner.setSelectedIndex(soilPosition);
    }
    soilType = savedSoil;
    
    // Load cost values
    double savedPrice = settings.getDouble(0.0, "excavation_price");
    // Only positive saved amounts are written back, so zero or a missing key leaves the field
    // blank. These setText calls run after the cost watcher is attached, so each restored value
    // passes through that watcher.
    if (savedPrice > 0) {
        priceField.setText(String.valueOf(savedPrice));
    }
    double savedDisposalFee = settings.getDouble(0.0, "excavation_disposal_fee");
    if (savedDisposalFee > 0) {
        disposalFeeField.setText(String.valueOf(savedDisposalFee));
    }
    double savedTruckingRate = settings.getDouble(0.0, "excavation_trucking_rate");
    if (savedTruckingRate > 0) {
        truckingRateField.setText(String.valueOf(savedTruckingRate));
    }
    double savedBackfillPrice = settings.getDouble(0.0, "excavation_backfill_price");
    if (savedBackfillPrice > 0) {
        backfillPriceField.setText(String.valueOf(savedBackfillPrice));
    }
    
    // Load backfill checkbox state
    boolean savedBackfillState = settings.preferences.getBoolean("excavation_include_backfill", false);
    // The price field's enabled state follows the restored checkbox state, so an unticked box
    // starts with the backfill price field disabled.
    backfillCheckBox.setChecked(savedBackfillState);
    backfillPriceField.setEnabled(savedBackfillState);
    
    // Add spinner listeners
    unitSpinner.setOnSpinnerItemSelectedListener(new ExcavationSpinnerListener(this, 0));
    // Each spinner gets its own ExcavationSpinnerListener with codes 0, 1 and 2, attached only
    // after the restored selections have been set.
    typeSpinner.setOnSpinnerItemSelectedListener(new ExcavationSpinnerListener(this, 1));
    soilSpinner.setOnSpinnerItemSelectedListener(new ExcavationSpinnerListener(this, 2));
    
    // Set up backfill checkbox
    backfillCheckBox.setOnCheckedChangeListener(new BackfillCheckListener(this, 0));
    
    // Add click listeners
    calculateButton.setOnClickListener(new ClickListener(this, 0));
    shareButton.setOnClickListener(new ClickListener(this, 1));
    
    // showBannerAd is inherited from BaseActivity and is called last, after every view is bound
    // and configured.
    showBannerAd(this);
}

    /**
     * Builds the summary from the current text of the fields, not from a fresh calculation, so it
     * reflects whatever calculatePressed last wrote and any later edits.
     */
    public final String buildShareText() {
        StringBuilder builder = new StringBuilder();
        
        builder.append("Excavation Calculator Results\n\n");
        builder.append("Excavation Type: ").append(excavationType).append("\n");
        builder.append("Soil Type: ").append(soilType).append("\n\n");
        
        // Add dimensions based on excavation type
        if (excavationType.equals("Rectangular")) {
            // For a box this produces a line such as "Dimensions: 10 × 5 × 2 m³", with each
            // appendInput call given the text to place after that value.
            builder.append("Dimensions: ");
            ResultFormatter.appendInput(rectLengthField, builder, " × ");
            ResultFormatter.appendInput(rectWidthField, builder, " × ");
            ResultFormatter.appendInput(rectDepthField, builder, " ");
            builder.append(unitLabel).append("\n\n");
        } else if (excavationType.equals("Circular")) {
            builder.append("Diameter: ");
            ResultFormatter.appendInput(circleDiameterField, builder, ", Depth: ");
            ResultFormatter.appendInput(circleDepthField, builder, " ");
            builder.append(unitLabel).append("\n\n");
        } else if (excavationType.equals("Trench")) {
            builder.append("Trench: ");
            ResultFormatter.appendInput(trenchLengthField, builder, " × ");
            ResultFormatter.appendInput(trenchWidthField, builder, " × ");
            // The trench depth is appended straight from getText, so the slope part and the unit
            // label follow it directly.
            builder.append(trenchDepthField.getText());
            // Only the exact text "0" hides the slope; an empty field or "0.0" still adds a slope
            // part ending in ":1".
            if (!(trenchSlopeField.getText().toString().equals("0"))) {
                builder.append(", Slope: ");
                ResultFormatter.appendInput(trenchSlopeField, builder, ":1");
            }
            builder.append(" ").append(unitLabel).append("\n\n");
        }
        
        // Add quantities
        builder.append("Bank Volume: ");
        // Every volume line gets unitLabel after it, while weight is always given in tonnes and
        // truck loads have no unit.
        ResultFormatter.appendInput(bankVolumeField, builder, " ");
        builder.append(unitLabel).append("\n");
        
        builder.append("Loose Volume: ");
        ResultFormatter.appendInput(looseVolumeField, builder, " ");
        builder.append(unitLabel).append("\n");
        
        builder.append("Compacted Volume: ");
        ResultFormatter.appendInput(compactedVolumeField, builder, " ");
        builder.append(unitLabel).append("\n");
        
        builder.append("Weight: ");
        ResultFormatter.appendInput(weightField, builder, " tonnes\n");
        
        builder.append("Truck Loads: ");
        ResultFormatter.appendInput(truckLoadsField, builder, "\n\n");
        
        // Add cost details if available
        if (costTable.getVisibility() == View.VISIBLE) {
            // This section appears only after calculatePressed has shown costTable; the price line
            // is always written, and the optional lines below follow their own rules.
            builder.append("Cost Details:\n");
            
            builder.append("Excavation Price: ");
            ResultFormatter.appendInput(priceField, builder, " per ");
            builder.append(unitLabel).append("\n");
            
            // Disposal and trucking lines are left out when their field is empty or reads exactly
            // "0".
            if (!TextUtils.isEmpty(disposalFeeField.getText()) && 
                !disposalFeeField.getText().toString().equals("0")) {
                builder.append("Disposal Fee: ");
                ResultFormatter.appendInput(disposalFeeField, builder, " per ");
                builder.append(unitLabel).append("\n");
            }
            
            if (!TextUtils.isEmpty(truckingRateField.getText()) && 
                !truckingRateField.getText().toString().equals("0")) {
                builder.append("Trucking Rate: ");
                ResultFormatter.appendInput(truckingRateField, builder, " per load\n");
            }
            
            // The backfill line needs the box ticked and a non-empty price, so a price of "0" is
            // still listed.
            if (backfillCheckBox.isChecked() && !TextUtils.isEmpty(backfillPriceField.getText())) {
                builder.append("Backfill Price: ");
                ResultFormatter.appendInput(backfillPriceField, builder, " per ");
                builder.append(unitLabel).append("\n");
            }
            
            builder.append("Total Cost: ");
            ResultFormatter.appendInput(totalCostView, builder, "\n\n");
        } else {
            // Without a cost section a single newline is added, so the text still ends with a
            // blank line as it does after the cost block.
            builder.append("\n");
        }
        
        return builder.toString();
    }
}
