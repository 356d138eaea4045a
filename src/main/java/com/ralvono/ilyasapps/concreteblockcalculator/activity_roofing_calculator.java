/*
 * Computes a roof's area, material counts, ridge and eave lengths and costs from typed dimensions
 * and prices, and keeps the last-used choices in preferences. onCreate must run first: it binds
 * every view, attaches the click, text and spinner listeners, and reads the saved unit, roof type,
 * material type and prices into the shared string and price fields. calculate reads those fields
 * and the input texts, works in meters, and writes formatted text to the output views. It then
 * parses the displayed quantity and ridge length back into numbers to price them, shows the
 * results table and saves the prices. buildSummary rebuilds share text from what the views
 * currently show.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.RoofingClickListener;
import app.calculator.listeners.RoofingSpinnerListener;
import app.calculator.listeners.RoofingTextWatcher;

import app.quantity.UnitConversions;

import format.Formatter;

import analytics.Analytics;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class activity_roofing_calculator extends BaseActivity {
    // Input fields
    public EditText roofLengthInput;
    public EditText roofWidthInput;
    public EditText roofHeightInput;
    public EditText roofPitchInput;
    public EditText roofOverhangInput;
    public EditText wastageInput;

    // Output fields
    public EditText roofAreaOutput;
    public EditText materialNeededOutput;
    public EditText wastageOutput;
    public EditText totalQuantityOutput;
    public EditText ridgeLengthOutput;
    public EditText eaveLengthOutput;

    // Spinners
    public NiceSpinner lengthUnitSpinner;
    public NiceSpinner areaUnitSpinner;
    public NiceSpinner roofTypeSpinner;
    public NiceSpinner materialTypeSpinner;

    // UI elements
    public TextView materialLabel;
    public TableLayout resultsTable;
    public TableRow ridgeCapPriceRow;
    public TableRow ridgeCapCostRow;

    // Pricing input fields
    public EditText materialPriceInput;
    public EditText ridgeCapPriceInput;

    public TextView materialCostOutput;
    public TextView ridgeCapCostOutput;
    public TextView totalCostOutput;

    // Preferences
    public PreferenceStore preferences;

    // Constants
    public final String currencySymbol = "$"; // Default currency symbol

    // Current units
    public String lengthUnit;
    /**
     * The unit and type strings are matched by exact text in calculate and buildSummary, so they
     * must equal entries of the matching lists below.
     */
    public String areaUnit;
    /**
     * Any value other than the three listed roof types falls into calculate's last branch, which
     * gives plan area and zero eave and ridge.
     */
    public String roofType;
    public String materialType;

    // Unit lists
    public List<String> lengthUnits;
    public List<String> areaUnits;
    public List<String> roofTypes;
    public List<String> materialTypes;

    // Pricing data
    public double materialPrice = 0;
    /**
     * Both prices are set from preferences in onCreate and overwritten whenever calculate or
     * savePrices parses the price fields.
     */
    public double ridgeCapPrice = 0;

    // Calculated costs
    public double materialCost = 0;
    /**
     * buildSummary reads this field, not its text view, to decide whether to list the ridge cap
     * cost; calculate resets it to 0 before each cost pass.
     */
    public double ridgeCapCost = 0;
    public double totalCost = 0;

    // Build roofing-specific summary
    public final String buildSummary() {
        // Nothing is recomputed here: each line copies the current text of a view, and any empty
        // field is left out.
        StringBuilder summary = new StringBuilder();
        summary.append("Roofing Calculator\n\n");

        // Get all values
        String roofLengthStr = roofLengthInput.getText().toString();
        String roofWidthStr = roofWidthInput.getText().toString();
        String roofHeightStr = roofHeightInput.getText().toString();
        String roofPitchStr = roofPitchInput.getText().toString();
        String overhangStr = roofOverhangInput.getText().toString();
        String wastageStr = wastageInput.getText().toString();

        String roofAreaStr = roofAreaOutput.getText().toString();
        String materialNeededStr = materialNeededOutput.getText().toString();
        String wastageOutputStr = wastageOutput.getText().toString();
        String totalQtyStr = totalQuantityOutput.getText().toString();
        String ridgeLengthStr = ridgeLengthOutput.getText().toString();
        String eaveLengthStr = eaveLengthOutput.getText().toString();

        // Input values
        if (!roofLengthStr.isEmpty()) {
            summary.append("Roof Length: ").append(roofLengthStr).append(" ").append(lengthUnit).append("\n");
        }
        if (!roofWidthStr.isEmpty()) {
            summary.append("Roof Width: ").append(roofWidthStr).append(" ").append(lengthUnit).append("\n");
        }
        // Height and pitch are left out for a flat roof, because calculate forces both to zero for
        // that type whatever was typed.
        if (!roofHeightStr.isEmpty() && !roofType.equals("Flat Roof")) {
            summary.append("Roof Height: ").append(roofHeightStr).append(" ").append(lengthUnit).append("\n");
        }
        if (!roofPitchStr.isEmpty() && !roofType.equals("Flat Roof")) {
            summary.append("Roof Pitch: ").append(roofPitchStr).append("°\n");
        }
        // Only the exact text "0" is treated as no overhang; "0.0" or "00" is still listed.
        if (!overhangStr.isEmpty() && !overhangStr.equals("0")) {
            summary.append("Roof Overhang: ").append(overhangStr).append(" ").append(lengthUnit).append("\n");
        }
        if (!wastageStr.isEmpty()) {
            summary.append("Wastage: ").append(wastageStr).append("%\n");
        }

        // Output values
        if (!roofAreaStr.isEmpty()) {
            summary.append("Roof Area: ").append(roofAreaStr).append("\n");
        }
        if (!materialNeededStr.isEmpty()) {
            summary.append("Material Needed: ").append(materialNeededStr).append("\n");
        }
        if (!wastageOutputStr.isEmpty()) {
            summary.append("Wastage: ").append(wastageOutputStr).append("\n");
        }
        if (!totalQtyStr.isEmpty()) {
            summary.append("Total Quantity: ").append(totalQtyStr).append("\n");
        }
        // A ridge or eave is skipped only when its text is exactly "0.0 " followed by the unit; a
        // zero formatted any other way is still listed.
        if (!ridgeLengthStr.isEmpty() && !ridgeLengthStr.equals("0.0 " + lengthUnit)) {
            summary.append("Ridge Length: ").append(ridgeLengthStr).append("\n");
        }
        if (!eaveLengthStr.isEmpty() && !eaveLengthStr.equals("0.0 " + lengthUnit)) {
            summary.append("Eave Length: ").append(eaveLengthStr).append("\n");
        }

        summary.append("\nRoof Type: ").append(roofType);
        summary.append("\nMaterial Type: ").append(materialType);

        // Add cost information if results are visible
        if (resultsTable.getVisibility() == View.VISIBLE) {
            summary.append("\n\nMaterial Costs:\n");
            summary.append("Material Cost: ").append(materialCostOutput.getText()).append("\n");

            // The ridge cap line depends on the stored ridgeCapCost from the last cost pass, even
            // though the text comes from the view.
            if (ridgeCapCost > 0) {
                summary.append("Ridge Cap Cost: ").append(ridgeCapCostOutput.getText()).append("\n");
            }

            summary.append("Total Cost: ").append(totalCostOutput.getText());
        }

        // A trailing newline is added whether or not the cost section was written.
        return summary.append("\n").toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roofing_calculator);
        // Preferences must exist before the saved units, types and prices are read further down.
        preferences = new PreferenceStore(hostActivity);
        // Initialize input views
        roofLengthInput = findViewById(R.id.roofLength);
        roofWidthInput = findViewById(R.id.roofWidth);
        roofHeightInput = findViewById(R.id.roofHeight);
        roofPitchInput = findViewById(R.id.roofPitch);
        roofOverhangInput = findViewById(R.id.roofOverhang);
        wastageInput = findViewById(R.id.wastagePercentage);

        // Initialize output views
        roofAreaOutput = findViewById(R.id.roofArea);
        materialNeededOutput = findViewById(R.id.materialNeeded);
        wastageOutput = findViewById(R.id.wastageQuantity);
        totalQuantityOutput = findViewById(R.id.totalQuantity);
        ridgeLengthOutput = findViewById(R.id.ridgeLength);
        eaveLengthOutput = findViewById(R.id.eaveLength);

        // Initialize spinners
        lengthUnitSpinner = findViewById(R.id.lengthUnitSpinner);
        areaUnitSpinner = findViewById(R.id.areaUnitSpinner);
        roofTypeSpinner = findViewById(R.id.roofTypeSpinner);
        materialTypeSpinner = findViewById(R.id.materialTypeSpinner);
        ridgeCapPriceRow = findViewById(R.id.ridgeCapPriceRow);
        ridgeCapCostRow = findViewById(R.id.ridgeCapCostRow);

        // Initialize buttons and other UI elements
        materialLabel = findViewById(R.id.materialLabel);

        primaryButton = findViewById(R.id.Calculate);
        secondaryButton = findViewById(R.id.clear);
        tertiaryButton = findViewById(R.id.Summary);

        materialPriceInput = findViewById(R.id.materialPrice);
        ridgeCapPriceInput = findViewById(R.id.ridgeCapPrice);
        materialCostOutput = findViewById(R.id.materialCost);
        ridgeCapCostOutput = findViewById(R.id.ridgeCapCost);
        totalCostOutput = findViewById(R.id.totalCost);
        resultsTable = findViewById(R.id.resultsTable);

        // Clear any pre-existing values
        roofLengthInput.setText("");
        roofWidthInput.setText("");
        roofHeightInput.setText("");
        roofPitchInput.setText("");
        roofAreaOutput.setText("");
        materialNeededOutput.setText("");
        wastageOutput.setText("");
        totalQuantityOutput.setText("");
        ridgeLengthOutput.setText("");
        eaveLengthOutput.setText("");

        materialPriceInput.setText("");
        ridgeCapPriceInput.setText("");

        // RoofingClickListener takes this activity and a code: 0 is attached to Calculate, 1 to
        // Summary, 2 to clear and 3 to the material type row.
        primaryButton.setOnClickListener(new RoofingClickListener(this, 0));
        tertiaryButton.setOnClickListener(new RoofingClickListener(this, 1));
        secondaryButton.setOnClickListener(new RoofingClickListener(this, 2));
        TableLayout tableMaterialTypeRow = findViewById(R.id.materialTypeRow);
        tableMaterialTypeRow.setOnClickListener(new RoofingClickListener(this, 3));

        // Set up text change listeners
        RoofingTextWatcher roofTextWatcher = new RoofingTextWatcher(this, 0);
        // A single watcher instance with code 0 is shared by all six dimension fields. The price
        // fields get a separate instance with code 1.
        roofLengthInput.addTextChangedListener(roofTextWatcher);
        roofWidthInput.addTextChangedListener(roofTextWatcher);
        roofHeightInput.addTextChangedListener(roofTextWatcher);
        roofPitchInput.addTextChangedListener(roofTextWatcher);
        roofOverhangInput.addTextChangedListener(roofTextWatcher);
        wastageInput.addTextChangedListener(roofTextWatcher);

        // Set up price text listeners
        RoofingTextWatcher priceTextWatcher = new RoofingTextWatcher(this, 1);
        materialPriceInput.addTextChangedListener(priceTextWatcher);
        ridgeCapPriceInput.addTextChangedListener(priceTextWatcher);

        // Setup spinners
        lengthUnits = Arrays.asList("m", "cm", "ft", "in", "yd");
        // The list order matters, because the saved unit is turned into a spinner position with
        // indexOf further down.
        lengthUnitSpinner.attachDataSource(lengthUnits);
        lengthUnitSpinner.setOnSpinnerItemSelectedListener(new RoofingSpinnerListener(this, 0));

        areaUnits = Arrays.asList("sq m", "sq ft", "sq yd");
        areaUnitSpinner.attachDataSource(areaUnits);
        areaUnitSpinner.setOnSpinnerItemSelectedListener(new RoofingSpinnerListener(this, 1));

        roofTypes = Arrays.asList("Gable Roof", "Hip Roof", "Flat Roof");
        roofTypeSpinner.attachDataSource(roofTypes);
        roofTypeSpinner.setOnSpinnerItemSelectedListener(new RoofingSpinnerListener(this, 2));

        // Set up material type spinner
        materialTypes = Arrays.asList("Tiles", "Shingles", "Metal Sheets");
        materialTypeSpinner.attachDataSource(materialTypes);
        materialTypeSpinner.setOnSpinnerItemSelectedListener(new RoofingSpinnerListener(this, 3));

        // Show banner ad
        showBannerAd(this);

        // Each default is the first entry of its list, so a missing preference matches the
        // spinner's initial item.
        lengthUnit = preferences.preferences.getString("RoofingLengthUnit", "m");
        areaUnit = preferences.preferences.getString("RoofingAreaUnit", "sq m");
        roofType = preferences.preferences.getString("RoofingRoofType", "Gable Roof");
        materialType = preferences.preferences.getString("RoofingMaterialType", "Tiles");

        // Default Values
        materialPrice = preferences.getDouble(0.0, "RoofingMaterialPrice");
        // getDouble takes the default first and the key second, unlike getString above.
        ridgeCapPrice = preferences.getDouble(0.0, "RoofingRidgeCapPrice");

        // Update UI with saved values
        if (materialPrice > 0) {
            // Only a positive saved price refills its field. A stored 0 leaves the field empty,
            // and calculate then stops with the "Please enter material price" toast.
            materialPriceInput.setText(String.valueOf(materialPrice));
        }
        if (ridgeCapPrice > 0) {
            ridgeCapPriceInput.setText(String.valueOf(ridgeCapPrice));
        }

        // Hide ridge cap price row for flat roof
        if (roofType.equals("Flat Roof")) {
            // The ridge cap rows are hidden for a flat roof because calculate gives that type a
            // ridge length of 0, so no ridge cap cost can result.
            ridgeCapPriceRow.setVisibility(View.GONE);
            ridgeCapCostRow.setVisibility(View.GONE);
        } else {
            ridgeCapPriceRow.setVisibility(View.VISIBLE);
            ridgeCapCostRow.setVisibility(View.VISIBLE);
        }

        // Update material label based on material type
        if (materialType.equals("Tiles")) {
            // Any type other than Tiles or Shingles is labelled as sheets, the same fallback
            // calculate uses for its quantity unit and pieces per square meter.
            materialLabel.setText("Tiles Needed");
        } else if (materialType.equals("Shingles")) {
            materialLabel.setText("Shingles Needed");
        } else {
            materialLabel.setText("Sheets Needed");
        }

        // Set spinners to saved values
        int lengthUnitIndex = lengthUnits.indexOf(lengthUnit);
        // A saved value that is not in the list gives -1 and leaves the spinner on its first item,
        // while the field still holds the saved string.
        if (lengthUnitIndex >= 0) {
            lengthUnitSpinner.setSelectedIndex(lengthUnitIndex);
        }

        int areaUnitIndex = areaUnits.indexOf(areaUnit);
        if (areaUnitIndex >= 0) {
            areaUnitSpinner.setSelectedIndex(areaUnitIndex);
        }

        int roofTypeIndex = roofTypes.indexOf(roofType);
        if (roofTypeIndex >= 0) {
            roofTypeSpinner.setSelectedIndex(roofTypeIndex);
        }

        int materialTypeIndex = materialTypes.indexOf(materialType);
        if (materialTypeIndex >= 0) {
            materialTypeSpinner.setSelectedIndex(materialTypeIndex);
        }

    }

    // Helper method to save prices
    public final void savePrices() {
        // Each price is parsed and stored on its own. An empty or unparseable field leaves both
        // the in-memory price and the stored preference unchanged.
        String materialPriceStr = materialPriceInput.getText().toString();
        String ridgeCapPriceStr = ridgeCapPriceInput.getText().toString();

        if (!materialPriceStr.isEmpty()) {
            try {
                materialPrice = Double.parseDouble(materialPriceStr);
                preferences.putDouble("RoofingMaterialPrice", materialPrice);
            } catch (NumberFormatException e) {
                // Invalid number
            }
        }

        if (!ridgeCapPriceStr.isEmpty()) {
            try {
                ridgeCapPrice = Double.parseDouble(ridgeCapPriceStr);
                preferences.putDouble("RoofingRidgeCapPrice", ridgeCapPrice);
            } catch (NumberFormatException e) {
                // Invalid number
            }
        }
    }

    // Helper method to clear inputs
    public final void clearInputs() {
        // Only the six quantity outputs are blanked. The cost outputs and the results table
        // visibility keep their previous state.
        roofAreaOutput.setText("");
        materialNeededOutput.setText("");
        wastageOutput.setText("");
        totalQuantityOutput.setText("");
        ridgeLengthOutput.setText("");
        eaveLengthOutput.setText("");
        // Don't clear price inputs or stored prefs
    }

    public final void calculate() {

        // Get inputs
        String roofLengthStr = roofLengthInput.getText().toString();
        // Raw texts are read on each call, so the result reflects the fields at the moment
        // calculate runs.
        String roofWidthStr = roofWidthInput.getText().toString();
        String roofHeightStr = roofHeightInput.getText().toString();
        String roofPitchStr = roofPitchInput.getText().toString();
        String roofOverhangStr = roofOverhangInput.getText().toString();
        String wastageStr = wastageInput.getText().toString();

        // Check if inputs are empty
        if (roofLengthStr.isEmpty() || roofWidthStr.isEmpty()) {
            // Length and width are both required. Without them the outputs are blanked silently,
            // with no toast.
            clearInputs();
            return;
        }

        // Parse inputs
        double roofLength;
        double roofWidth;
        // Height and pitch are boxed so that null can mean "not entered", which the check below
        // needs to tell apart from a typed 0.
        Double roofHeight = null;
        Double roofPitch = null;
        double roofOverhang = 0;
        // An empty wastage field counts as 10%. A typed 0 gives no wastage.
        double wastagePercentage = 10; // Default

        try {
            // Any text that does not parse, in any of the six fields, blanks the outputs and
            // returns without a message.
            roofLength = Double.parseDouble(roofLengthStr);
            roofWidth = Double.parseDouble(roofWidthStr);

            if (!roofHeightStr.isEmpty()) {
                roofHeight = Double.parseDouble(roofHeightStr);
            }

            if (!roofPitchStr.isEmpty()) {
                roofPitch = Double.parseDouble(roofPitchStr);
            }

            if (!roofOverhangStr.isEmpty()) {
                roofOverhang = Double.parseDouble(roofOverhangStr);
            }

            if (!wastageStr.isEmpty()) {
                wastagePercentage = Double.parseDouble(wastageStr);
            }
        } catch (NumberFormatException e) {
            // Don't show error, just clear inputs
            clearInputs();
            return;
        }

        // For flat roof, set height and pitch to 0
        if (roofType.equals("Flat Roof")) {
            // For a flat roof, both values are set before the check below, so a flat roof never
            // triggers the height-or-pitch toast.
            roofPitch = 0.0;
            roofHeight = 0.0;
        }

        // Check if we have height or pitch for non-flat roofs
        if (!roofType.equals("Flat Roof") && roofHeight == null && roofPitch == null) {
            // A sloped roof needs at least one of height or pitch. Having neither shows a toast
            // and blanks the outputs.
            Formatter.showToast(hostActivity, "Please enter either roof height or pitch angle");
            clearInputs();
            return;
        }

        // Convert dimensions to meters, adding the overhang on both sides
        double lengthMeters = UnitConversions.convertLengthToMeters(roofLength, lengthUnit);
        double widthMeters = UnitConversions.convertLengthToMeters(roofWidth, lengthUnit);
        // The overhang is doubled and added to both length and width. For example, a 10 m by 6 m
        // roof with a 0.5 m overhang becomes 11 m by 7 m.
        double overhangMeters = UnitConversions.convertLengthToMeters(roofOverhang, lengthUnit) * 2.0;
        double totalLength = lengthMeters + overhangMeters;
        double totalWidth = widthMeters + overhangMeters;

        // Rise comes from the height, or from the pitch over half the width
        double rise = roofHeight != null ? UnitConversions.convertLengthToMeters(roofHeight.doubleValue(), lengthUnit)
                : roofPitch != null ? Math.tan(Math.toRadians(roofPitch.doubleValue())) * (totalWidth / 2.0) : 0.0;
        // The typed height wins when both height and pitch are given. Pitch uses half the widened
        // width: with width 7 m and 30°, the rise is tan 30° × 3.5 ≈ 2.02 m.
        double halfWidthSquared = Math.pow(totalWidth / 2.0, 2.0);
        // The rafter is the hypotenuse of rise and half width. With a rise of 2.02 and half width
        // of 3.5, it is √(4.08 + 12.25) ≈ 4.04 m. Only the gable branch uses it.
        double rafterLength = Math.sqrt(Math.pow(rise, 2.0) + halfWidthSquared);

        // Calculate roof dimensions
        double areaSquareMeters;
        double eaveLength;
        double ridgeLength;
        if (roofType.equals("Gable Roof")) {
            // Gable area covers two rafter-by-length slopes: 4.04 × 11 × 2 ≈ 88.9 m². The eaves
            // run along both long sides (22 m), and the ridge equals the length (11 m).
            areaSquareMeters = rafterLength * totalLength * 2.0;
            eaveLength = 2.0 * totalLength;
            ridgeLength = totalLength;
        } else if (roofType.equals("Hip Roof")) {
            // Hip area is the plan area times a fixed 1.3, ignoring rise and pitch: 11 × 7 × 1.3 =
            // 100.1 m². The ridge is length minus width (4 m), set to 0 when width is at least the
            // length.
            areaSquareMeters = totalLength * totalWidth * 1.3;
            double hipRidgeLength = totalLength - totalWidth;
            eaveLength = 2.0 * (totalLength + totalWidth);
            ridgeLength = hipRidgeLength < 0.0 ? 0.0 : hipRidgeLength;
        } else if (roofType.equals("Flat Roof")) {
            // Flat roof area is the plan area. The eave is the full perimeter, 2 × (11 + 7) = 36
            // m.
            areaSquareMeters = totalLength * totalWidth;
            eaveLength = 2.0 * (totalLength + totalWidth);
            ridgeLength = 0.0;
        } else {
            areaSquareMeters = totalLength * totalWidth;
            eaveLength = 0.0;
            ridgeLength = 0.0;
        }

        // Convert the area to the selected area unit
        double roofArea;
        // Any area unit other than sq ft or sq yd is treated as square meters. For example, 88.9
        // m² in sq ft is 88.9 × 10.7639 ≈ 956.9.
        if ("sq ft".equals(areaUnit)) {
            roofArea = 10.7639 * areaSquareMeters;
        } else if (!"sq yd".equals(areaUnit)) {
            roofArea = areaSquareMeters;
        } else {
            roofArea = 1.19599 * areaSquareMeters;
        }

        // Pieces of material per square meter; metal sheets and anything else use 1
        double piecesPerSquareMeter;
        // The counts use areaSquareMeters, not the converted area, so the chosen area unit does
        // not change the number of pieces.
        if (materialType.equals("Tiles")) {
            piecesPerSquareMeter = 10.0;
        } else if (materialType.equals("Shingles")) {
            piecesPerSquareMeter = 3.0;
        } else {
            piecesPerSquareMeter = 1.0;
        }

        // Wastage is a percentage of the base quantity. For example, 88.9 m² of tiles gives 889
        // pieces, 10% wastage adds 88.9, and the total is 977.9.
        double materialQuantity = areaSquareMeters * piecesPerSquareMeter;
        double wastageQuantity = wastagePercentage / 100.0 * materialQuantity;
        double totalQuantity = materialQuantity + wastageQuantity;

        // Display roof area
        roofAreaOutput.setText(Formatter.format(roofArea) + " " + areaUnit);

        // Display material quantities
        String quantityUnit = materialType.equals("Tiles") ? " tiles" : (materialType.equals("Shingles") ? " shingles" : " sheets");
        // Tiles, shingles and any other type (as sheets) use the same unit suffix for all three
        // quantity outputs.
        materialNeededOutput.setText(Formatter.format(materialQuantity) + quantityUnit);
        wastageOutput.setText(Formatter.format(wastageQuantity) + quantityUnit);
        totalQuantityOutput.setText(Formatter.format(totalQuantity) + quantityUnit);

        // Display material recommendations
        ridgeLengthOutput.setText(Formatter.format(ridgeLength / UnitConversions.convertLengthToMeters(1.0, lengthUnit)) + " " + lengthUnit);
        // Ridge and eave lengths are turned back into the selected unit by dividing by the meter
        // length of one unit, as returned by convertLengthToMeters.
        eaveLengthOutput.setText(Formatter.format(eaveLength / UnitConversions.convertLengthToMeters(1.0, lengthUnit)) + " " + lengthUnit);

        // Calculate prices
        String materialPriceStr = materialPriceInput.getText().toString();
        String ridgeCapPriceStr = ridgeCapPriceInput.getText().toString();

        if (materialPriceStr.isEmpty()) {
            // An empty material price stops here. The quantity outputs stay filled, but the cost
            // outputs and results table keep their earlier state.
            Formatter.showToast(hostActivity, "Please enter material price");
            return;
        }

        String materialNeededText = materialNeededOutput.getText().toString();
        String ridgeLengthText = ridgeLengthOutput.getText().toString();

        if (materialNeededText.isEmpty()) {
            Formatter.showToast(hostActivity, "Please calculate material quantities first");
            return;
        }

        try {
            // Parse the saved prices
            materialPrice = Double.parseDouble(materialPriceStr);

            // Extract material quantity from the output
            String[] materialNeededParts = materialNeededText.split(" ");
            // The quantity is parsed back from the displayed text rather than taken from
            // materialQuantity, so the cost follows whatever Formatter.format shows. This expects the
            // number before the first space, with commas only as grouping separators. Any other
            // text ends in the catch below.
            double materialNeeded = Double.parseDouble(materialNeededParts[0].replace(",", ""));

            // Calculate material cost
            materialCost = materialNeeded * materialPrice;

            // Calculate ridge cap cost if applicable
            ridgeCapCost = 0;
            // The ridge cap is priced only when both its price and the ridge text are present.
            // Because the ridge text is in the chosen length unit, the ridge cap price is treated
            // as a price per that unit.
            if (!ridgeCapPriceStr.isEmpty() && !ridgeLengthText.isEmpty()) {
                ridgeCapPrice = Double.parseDouble(ridgeCapPriceStr);

                // Extract ridge length
                String[] ridgeLengthParts = ridgeLengthText.split(" ");
                // The ridge is parsed back from its displayed text in the same way, in the chosen
                // length unit.
                double parsedRidgeLength = Double.parseDouble(ridgeLengthParts[0].replace(",", ""));

                // A zero ridge, as with a flat roof or a hip roof at least as wide as it is long,
                // leaves the ridge cap cost at the 0 set above.
                if (parsedRidgeLength > 0) {
                    ridgeCapCost = parsedRidgeLength * ridgeCapPrice;
                }
            }

            // Calculate total cost
            totalCost = materialCost + ridgeCapCost;

            // Display cost results
            materialCostOutput.setText(currencySymbol + Formatter.format(materialCost));
            // The ridge cap cost is written even when it is 0, so the view shows a zero amount
            // rather than the previous value.
            ridgeCapCostOutput.setText(currencySymbol + Formatter.format(ridgeCapCost));
            totalCostOutput.setText(currencySymbol + Formatter.format(totalCost));

            // Show results table
            resultsTable.setVisibility(View.VISIBLE);

            // Prices are saved only after a cost pass that did not fail, and savePrices parses
            // both fields again from their text.
            savePrices();
            Analytics.logEvent(hostActivity, "CalculateClicked");

        } catch (NumberFormatException e) {
            // Any parse failure in a price or in the parsed-back quantity or ridge text ends here.
            // Fields assigned earlier in the try block, such as materialPrice, keep their new
            // values.
            Formatter.showToast(hostActivity, "Please enter valid prices");
        }
    }
}
