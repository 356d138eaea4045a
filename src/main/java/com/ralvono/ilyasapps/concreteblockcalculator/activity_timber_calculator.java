package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.TimberActionListener;
import app.calculator.listeners.TimberPriceWatcher;
import app.calculator.listeners.TimberUnitSpinnerListener;

import app.quantity.UnitConversions;

import util.ResultFormatter;

import analytics.Analytics;

import format.Formatter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

/**
 * Timber / Lumber Calculator.
 *
 * <p>Calculates board feet, linear footage, total pieces (including a wastage
 * allowance), volume, and optional cost for a batch of timber boards.
 *
 * <p>The selected timber type is stored in the preference store and shown in
 * the results text; it does not change the calculation.
 */
public class activity_timber_calculator extends BaseActivity {

    // ── Inputs ────────────────────────────────────────────────────────────────
    public EditText lengthField;
    public EditText widthField;
    public EditText thicknessField;
    public EditText piecesField;
    public EditText wastagePercentField;
    public EditText pricePerBoardFootField;

    // ── Unit / type selectors ─────────────────────────────────────────────────
    public NiceSpinner lengthUnitSpinner;
    public NiceSpinner timberTypeSpinner;

    // ── Outputs ───────────────────────────────────────────────────────────────
    public EditText boardFeetField;
    public EditText linearFeetField;
    public EditText totalPiecesField;
    public EditText volumeField;
    public EditText wastageVolumeField;
    public TextView totalCostView;

    // ── Buttons ───────────────────────────────────────────────────────────────
    public Button shareButton;
    public Button copyButton;

    // ── UI containers ─────────────────────────────────────────────────────────
    public android.widget.TableLayout resultsTable;

    // ── State ─────────────────────────────────────────────────────────────────
    public PreferenceStore preferences;
    public ArrayList<String> lengthUnits;
    public ArrayList<String> timberTypes;
    public String lengthUnit;
    public String timberType;

    // ─────────────────────────────────────────────────────────────────────────
    // User actions
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Formats all result fields into a plain-text string and opens the system
     * share sheet.
     *
     * <p>Shows a toast and returns without sharing if {@code boardFeetField} is
     * empty (i.e. the user has not calculated yet).
     */
    public final void shareResults() {
        // An empty board-feet field is taken to mean no calculation has run yet.
        if (TextUtils.isEmpty(boardFeetField.getText())) {
            Toast.makeText(hostActivity, "Please calculate timber first", Toast.LENGTH_SHORT).show();
            return;
        }

        String share = buildResultsText();

        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Timber Calculator Results");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, share);
        startActivity(android.content.Intent.createChooser(intent, "Share via"));

        Analytics.logEvent(hostActivity, "buttonShare");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Returns {@code true} when all five mandatory input fields contain text.
     *
     * <p>Shows a toast and returns {@code false} if any required field is blank.
     *
     * @return {@code true} if all required fields are non-empty
     */
    public final boolean validateInputs() {
        // Unlike the tile screen, wastage is mandatory here. The price per board foot is optional
        // and is not checked.
        if (TextUtils.isEmpty(lengthField.getText())
                || TextUtils.isEmpty(widthField.getText())
                || TextUtils.isEmpty(thicknessField.getText())
                || TextUtils.isEmpty(piecesField.getText())
                || TextUtils.isEmpty(wastagePercentField.getText())) {
            Toast.makeText(hostActivity, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Initialises the calculator screen, inflates the layout, binds all views,
     * configures button and spinner listeners, and restores user preferences.
     *
     * @param savedInstanceState previous instance state, or {@code null} on first launch
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timber_calculator);

        preferences = new PreferenceStore(this);

        lengthField = (EditText) findViewById(R.id.fieldTimberLength);
        widthField = (EditText) findViewById(R.id.fieldTimberWidth);
        thicknessField = (EditText) findViewById(R.id.fieldTimberThickness);
        piecesField = (EditText) findViewById(R.id.fieldTimberPieces);
        wastagePercentField = (EditText) findViewById(R.id.fieldWastage);
        boardFeetField = (EditText) findViewById(R.id.valueTimberBoardFeet);
        linearFeetField = (EditText) findViewById(R.id.valueTimberLinearFeet);
        totalPiecesField = (EditText) findViewById(R.id.valueTimberTotalPieces);
        volumeField = (EditText) findViewById(R.id.valueTimberVolume);
        wastageVolumeField = (EditText) findViewById(R.id.valueTimberWastageVolume);
        pricePerBoardFootField = (EditText) findViewById(R.id.fieldTimberPricePerBoardFoot);
        totalCostView = (TextView) findViewById(R.id.valueTimberTotalCost);
        resultsTable = (android.widget.TableLayout) findViewById(R.id.timberResultsTable);

        lengthUnitSpinner = (NiceSpinner) findViewById(R.id.lengthUnitSelect);
        timberTypeSpinner = (NiceSpinner) findViewById(R.id.timberTypeSelect);
        primaryButton = (Button) findViewById(R.id.buttonCalculate);
        shareButton = (Button) findViewById(R.id.buttonShare);
        copyButton = (Button) findViewById(R.id.buttonReset);
        android.widget.TableLayout bannerLayout = findViewById(R.id.tableWideBanner);
        bannerLayout.setOnClickListener(new TimberActionListener(this, 2));

        wastagePercentField.setText("10");
        lengthField.setText("");
        widthField.setText("");
        thicknessField.setText("");
        piecesField.setText("");
        pricePerBoardFootField.setText("");
        boardFeetField.setText("");
        linearFeetField.setText("");
        totalPiecesField.setText("");
        volumeField.setText("");
        wastageVolumeField.setText("");

        // Two watcher instances are created with different integers: one for the four dimension
        // and piece fields, and one for the price field alone.
        TimberPriceWatcher dimensionWatcher = new TimberPriceWatcher(this, 0);
        lengthField.addTextChangedListener(dimensionWatcher);
        widthField.addTextChangedListener(dimensionWatcher);
        thicknessField.addTextChangedListener(dimensionWatcher);
        piecesField.addTextChangedListener(dimensionWatcher);

        TimberPriceWatcher priceWatcher = new TimberPriceWatcher(this, 1);
        pricePerBoardFootField.addTextChangedListener(priceWatcher);

        // setOnClickListener keeps only one listener per view. The copy and share listeners set
        // here are replaced near the end of onCreate.
        primaryButton.setOnClickListener(new TimberActionListener(this, 3));
        shareButton.setOnClickListener(new TimberActionListener(this, 4));
        copyButton.setOnClickListener(new TimberActionListener(this, 5));

        lengthUnits = new ArrayList<String>();
        lengthUnits.add("m");
        lengthUnits.add("ft");
        lengthUnits.add("in");
        lengthUnits.add("cm");
        lengthUnits.add("yd");
        lengthUnitSpinner.attachDataSource(lengthUnits);

        timberTypes = new ArrayList<String>();
        timberTypes.add("Pine");
        timberTypes.add("Oak");
        timberTypes.add("Cedar");
        timberTypes.add("Maple");
        timberTypes.add("Other");
        timberTypeSpinner.attachDataSource(timberTypes);

        // Defaults to feet when nothing has been stored.
        String savedLengthUnit = ((SharedPreferences) preferences.preferences).getString("timber_length_unit", "ft");
        int lengthUnitIndex = lengthUnits.indexOf(savedLengthUnit);
        if (lengthUnitIndex >= 0) {
            lengthUnitSpinner.setSelectedIndex(lengthUnitIndex);
        }
        // lengthUnit keeps the stored string even when it is not in the list. In that case the
        // spinner shows its default entry, but conversions use this string.
        lengthUnit = savedLengthUnit;

        String savedTimberType = ((SharedPreferences) preferences.preferences).getString("timber_type", "Pine");
        int timberTypeIndex = timberTypes.indexOf(savedTimberType);
        if (timberTypeIndex >= 0) {
            timberTypeSpinner.setSelectedIndex(timberTypeIndex);
        }
        timberType = savedTimberType;

        // Only a positive stored price is shown, so a stored 0 or negative value leaves the field
        // blank.
        double savedTimberPricePerBoardFoot = preferences.getDouble(0.0, "timber_price_per_board_foot");
        if (savedTimberPricePerBoardFoot > 0.0) {
            pricePerBoardFootField.setText(String.valueOf(savedTimberPricePerBoardFoot));
        }

        // Spinner listeners are attached only after the restored selections, so restoring cannot
        // reach these listeners.
        lengthUnitSpinner.setOnSpinnerItemSelectedListener(new TimberUnitSpinnerListener(this, 0));
        timberTypeSpinner.setOnSpinnerItemSelectedListener(new TimberUnitSpinnerListener(this, 1));

        // These listeners replace the ones set earlier on the same two buttons, and only these
        // take effect.
        shareButton.setOnClickListener(new TimberActionListener(this, 0));
        copyButton.setOnClickListener(new TimberActionListener(this, 1));

        showBannerAd(this);
    }

    /**
     * Calculates board feet, linear feet, total pieces, volume, waste volume,
     * and optionally total cost, then populates all result fields.
     *
     * <p>Returns early without altering any result field if
     * {@link #validateInputs()} returns {@code false}.
     */
    public final void calculate() {
        if (!validateInputs()) {
            return;
        }

        double length = ResultFormatter.readDouble(lengthField);
        double width = ResultFormatter.readDouble(widthField);
        double thickness = ResultFormatter.readDouble(thicknessField);
        // Pieces must be whole-number text. A value such as "2.5" makes Integer.parseInt throw
        // NumberFormatException.
        int pieces = Integer.parseInt(piecesField.getText().toString());
        double wastagePercent = ResultFormatter.readDouble(wastagePercentField);

        String selectedType = timberType;
        String lengthUnitValue = lengthUnit;

        // Normalise all three linear dimensions to feet.
        double lengthInFeet = UnitConversions.toFeet(length, lengthUnitValue);
        double widthInFeet = UnitConversions.toFeet(width, lengthUnitValue);
        double thicknessInFeet = UnitConversions.toFeet(thickness, lengthUnitValue);

        // Board feet is the cubic feet of the three converted dimensions times 12, times the piece
        // count.
        double boardFeet = lengthInFeet * widthInFeet * thicknessInFeet * 12 * pieces;
        // Example: 8 ft × 0.5 ft × 0.25 ft × 12 × 4 pieces gives 48.0 for the product above. Linear
        // feet uses length only: 8 × 4 = 32.
        double linearFeet = lengthInFeet * pieces;

        // Wastage factor: extra whole pieces to account for cuts and defects.
        double wastageFactor = wastagePercent / 100.0;
        // Extra pieces are rounded up per batch, not per piece. With 10 pieces, 10% adds ceil(1.0)
        // = 1 for 11 in total, and 15% adds ceil(1.5) = 2 for 12.
        int totalPieces = pieces + (int) Math.ceil(pieces * wastageFactor);

        // Volume in cubic metres.
        double lengthM = UnitConversions.toMetersExtended(length, lengthUnitValue);
        // Metres are converted from the raw inputs, not from the feet values above.
        double widthM = UnitConversions.toMetersExtended(width, lengthUnitValue);
        double thicknessM = UnitConversions.toMetersExtended(thickness, lengthUnitValue);
        double volume = lengthM * widthM * thicknessM * pieces;
        // Wastage volume uses the unrounded fraction, so the volume does not match the rounded
        // totalPieces count. For example, 1 m³ at 15% adds 0.15 m³.
        double wastageVolume = volume * wastageFactor;
        double totalVolume = volume + wastageVolume;

        // The timber type check has no effect on the results.
        if (!selectedType.equalsIgnoreCase("Pine") && !selectedType.equalsIgnoreCase("Oak")
                && !selectedType.equalsIgnoreCase("Cedar")) {
            selectedType.equalsIgnoreCase("Maple");
        }

        // The result fields are written before the cost block, which reads the board-feet field
        // back.
        boardFeetField.setText(Formatter.format(boardFeet));
        linearFeetField.setText(Formatter.format(linearFeet));
        totalPiecesField.setText(Formatter.format(totalPieces));
        volumeField.setText(Formatter.format(totalVolume));
        wastageVolumeField.setText(Formatter.format(wastageVolume));

        // The cost is computed only when a price has been entered.
        if (!TextUtils.isEmpty(pricePerBoardFootField.getText())) {
            if (validateInputs() && !TextUtils.isEmpty(pricePerBoardFootField.getText())) {
                double pricePerBoardFoot = ResultFormatter.readDouble(pricePerBoardFootField);
                if (TextUtils.isEmpty(boardFeetField.getText())) {
                    calculate();
                }
                // Cost is built from the displayed, formatted board-feet text with commas removed.
                // It therefore reflects Formatter's rounding, not the raw double.
                double displayedBoardFeet = Double.parseDouble(
                        boardFeetField.getText().toString().replace(",", ""));
                double totalCost = displayedBoardFeet * pricePerBoardFoot;
                totalCostView.setText(Formatter.format(totalCost));
                // The results table is made visible only on this cost path.
                resultsTable.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(hostActivity, "Please enter price per board foot", Toast.LENGTH_SHORT).show();
            }
        }

        // Logged on every run that passes validation, whether or not a cost was computed.
        Analytics.logEvent(hostActivity, "buttonCalculateTimber");
    }

    /**
     * Formats all result fields into a plain-text string and copies it to the
     * clipboard via {@link ClipboardManager}.
     *
     * <p>Shows a toast and returns without copying if {@code boardFeetField}
     * is empty (i.e. the user has not calculated yet).
     */
    public final void copyResults() {
        if (TextUtils.isEmpty(boardFeetField.getText())) {
            Toast.makeText(hostActivity, "Please calculate timber first", Toast.LENGTH_SHORT).show();
            return;
        }

        String toCopy = buildResultsText();

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Timber Calculator Results", toCopy);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(hostActivity, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
        Analytics.logEvent(hostActivity, "buttonCopy");
    }

    /**
     * Builds the plain-text summary of all inputs, results, and optional cost — the same
     * payload used for both clipboard copy and the share sheet.
     */
    public final String buildResultsText() {
        StringBuilder sb = new StringBuilder();
        sb.append("Timber Calculator Results\n\n");
        sb.append("Dimensions: ");

        // Each call's third argument is the text that follows that value, including the next
        // label. To reorder lines, move these strings together with their fields.
        ResultFormatter.appendInput(lengthField, sb, " × ");
        ResultFormatter.appendInput(widthField, sb, " × ");
        ResultFormatter.appendInput(thicknessField, sb, " ");
        sb.append(lengthUnit);
        sb.append("\nNumber of Pieces: ");
        ResultFormatter.appendInput(piecesField, sb, "\nTimber Type: ");
        sb.append(timberType);
        sb.append("\nWastage: ");
        ResultFormatter.appendInput(wastagePercentField, sb, "%\n\nBoard Feet: ");
        ResultFormatter.appendInput(boardFeetField, sb, "\nLinear Feet: ");
        ResultFormatter.appendInput(linearFeetField, sb, "\nTotal Pieces (incl. wastage): ");
        ResultFormatter.appendInput(totalPiecesField, sb, "\nTotal Volume: ");
        ResultFormatter.appendInput(volumeField, sb, " m³\nWastage Volume: ");
        ResultFormatter.appendInput(wastageVolumeField, sb, " m³\n\n");

        // Appended only when the user has entered a price-per-board-foot.
        if (!(TextUtils.isEmpty(pricePerBoardFootField.getText())
                || TextUtils.isEmpty(totalCostView.getText()))) {
            // This block needs both a price and a computed cost. A price typed after calculating,
            // without recalculating, is left out.
            sb.append("Price per Board Foot: ");
            ResultFormatter.appendInput(pricePerBoardFootField, sb, "\nTotal Cost: ");
            ResultFormatter.appendInput(totalCostView, sb, "\n");
        }

        return sb.toString();
    }
}
