package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.CheckboxListener;
import app.calculator.listeners.InputWatcher;
import app.calculator.listeners.TileActionListener;
import app.calculator.listeners.TileUnitSpinnerListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import units.UnitConverter;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

import format.Formatter;

/**
 * Tile & Flooring Calculator.
 *
 * <p>Calculates the number of tiles, total area, box count, and optional
 * total price needed to cover a rectangular floor area.
 *
 * <ul>
 *   <li>Three length units (Centimeters / Inches / Millimeters).</li>
 *   <li>Three area units (sq m / sq ft / sq yd).</li>
 *   <li>Optional price-per-tile section controlled by a checkbox; when unchecked
 *       no price is calculated or included in the shared text.</li>
 *   <li>Input changes are observed by an {@link InputWatcher}.</li>
 *   <li>Lengths are converted to metres by {@link UnitConverter} before the
 *       area is computed.</li>
 * </ul>
 */
public class activity_tile_calculator extends BaseActivity {

    // ── Inputs ────────────────────────────────────────────────────────────────
    public EditText tileLengthField;
    public EditText tileWidthField;
    public EditText roomLengthField;
    public EditText roomWidthField;
    public EditText pricePerTileField;
    public EditText wastageField;

    // ── Outputs ───────────────────────────────────────────────────────────────
    public EditText totalTilesField;
    public EditText totalAreaField;
    public EditText totalBoxesField;
    public EditText totalPriceField;

    // ── Unit spinners ─────────────────────────────────────────────────────────
    public NiceSpinner lengthUnitSpinner;
    public NiceSpinner areaUnitSpinner;

    // ── Price section ─────────────────────────────────────────────────────────
    public CheckBox priceCheckBox;
    public TableRow pricePerTileRow;
    public TableRow totalPriceRow;

    // ── State ─────────────────────────────────────────────────────────────────
    public PreferenceStore preferences;
    public List<String> lengthUnits;
    public List<String> areaUnits;
    public String lengthUnit;
    public String areaUnit;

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
        setContentView(R.layout.activity_tile_calculator);

        preferences = new PreferenceStore(this);

        tileLengthField = (EditText) findViewById(R.id.fieldTileLength);
        tileWidthField = (EditText) findViewById(R.id.fieldTileWidth);
        roomLengthField = (EditText) findViewById(R.id.fieldRoomLength);
        roomWidthField = (EditText) findViewById(R.id.fieldRoomWidth);
        wastageField = (EditText) findViewById(R.id.fieldWastage);
        totalTilesField = (EditText) findViewById(R.id.valueTotalTiles);
        totalAreaField = (EditText) findViewById(R.id.valueTileTotalArea);
        totalBoxesField = (EditText) findViewById(R.id.valueTotalTileBoxes);
        totalPriceField = (EditText) findViewById(R.id.valueTotalPrice);
        pricePerTileField = (EditText) findViewById(R.id.fieldTilePricePerTile);
        lengthUnitSpinner = (NiceSpinner) findViewById(R.id.lengthUnitSelect);
        areaUnitSpinner = (NiceSpinner) findViewById(R.id.tileTotalAreaUnitSelect);
        priceCheckBox = (CheckBox) findViewById(R.id.tileCheckboxPrice);
        pricePerTileRow = (TableRow) findViewById(R.id.tileRowPricePerTile);
        totalPriceRow = (TableRow) findViewById(R.id.tileRowTotalPrice);
        primaryButton = (Button) findViewById(R.id.buttonCalculate);
        secondaryButton = (Button) findViewById(R.id.buttonReset);
        tertiaryButton = (Button) findViewById(R.id.buttonShare);

        tileLengthField.setText("");
        tileWidthField.setText("");
        roomLengthField.setText("");
        roomWidthField.setText("");
        // Wastage starts at 10, the same value calculateTiles falls back to when the field is
        // blank, so a cleared field and an untouched one give the same result.
        wastageField.setText("10");
        totalTilesField.setText("");
        totalAreaField.setText("");
        totalBoxesField.setText("");
        pricePerTileField.setText("");
        totalPriceField.setText("");

        // Price section is hidden by default.
        pricePerTileRow.setVisibility(View.GONE);
        totalPriceRow.setVisibility(View.GONE);

        // The checkbox listener is attached before the saved state is restored further down, so
        // restoring a ticked box fires it just as a user tap would.
        priceCheckBox.setOnCheckedChangeListener(new CheckboxListener(this, 3));

        primaryButton.setOnClickListener(new TileActionListener(this, 0));
        tertiaryButton.setOnClickListener(new TileActionListener(this, 1));
        secondaryButton.setOnClickListener(new TileActionListener(this, 2));

        TableLayout bannerLayout = findViewById(R.id.tableWideBanner);
        bannerLayout.setOnClickListener(new TileActionListener(this, 3));

        // One watcher instance is shared by all six input fields, so an edit in any of them
        // reaches the same handler.
        InputWatcher inputChangeWatcher = new InputWatcher(this, 6);
        tileLengthField.addTextChangedListener(inputChangeWatcher);
        tileWidthField.addTextChangedListener(inputChangeWatcher);
        roomLengthField.addTextChangedListener(inputChangeWatcher);
        roomWidthField.addTextChangedListener(inputChangeWatcher);
        wastageField.addTextChangedListener(inputChangeWatcher);
        pricePerTileField.addTextChangedListener(inputChangeWatcher);

        // The spinner index follows this list order. Saved unit strings must match these entries
        // exactly, including case, or the restore below cannot find them.
        lengthUnits = Arrays.asList("Centimeters", "Inches", "Millimeters");
        lengthUnitSpinner.attachDataSource(lengthUnits);
        lengthUnitSpinner.setOnSpinnerItemSelectedListener(new TileUnitSpinnerListener(this, 0));

        areaUnits = Arrays.asList("sq m", "sq ft", "sq yd");
        areaUnitSpinner.attachDataSource(areaUnits);
        areaUnitSpinner.setOnSpinnerItemSelectedListener(new TileUnitSpinnerListener(this, 1));

        showBannerAd(this);

        // Restore unit and price preferences saved from the previous session.
        lengthUnit = ((SharedPreferences) preferences.preferences).getString("TileLengthUnit", "Centimeters");
        areaUnit = ((SharedPreferences) preferences.preferences).getString("TileAreaUnit", "sq m");
        boolean savedPriceCheckbox = ((SharedPreferences) preferences.preferences).getBoolean("PriceCheckbox", false);
        String savedPricePerTileText = ((SharedPreferences) preferences.preferences).getString("TilePricePerTile", "");

        // The unit fields keep the stored string even when it is not in the list. indexOf then
        // returns -1, the spinner stays on its default entry, and calculations and share text
        // still use the stored string.
        int lengthIndex = lengthUnits.indexOf(lengthUnit);
        if (lengthIndex >= 0) {
            lengthUnitSpinner.setSelectedIndex(lengthIndex);
        }

        int areaIndex = areaUnits.indexOf(areaUnit);
        if (areaIndex >= 0) {
            areaUnitSpinner.setSelectedIndex(areaIndex);
        }

        // All listeners and watchers are attached by this point. A restored tick or price text
        // therefore triggers them, and the price row can appear without user input.
        priceCheckBox.setChecked(savedPriceCheckbox);
        if (!savedPricePerTileText.isEmpty()) {
            pricePerTileField.setText(savedPricePerTileText);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Clears all output fields to empty strings.
     *
     * <p>Called when any required input is blank or unparseable, so stale
     * results are not displayed after the user changes inputs.
     */
    public final void clearResults() {
        totalTilesField.setText("");
        totalAreaField.setText("");
        totalBoxesField.setText("");
        totalPriceField.setText("");
    }

    /**
     * Builds a human-readable summary of all current inputs and outputs for sharing.
     *
     * @return a plain-text string describing the tile calculation
     */
    public final String buildShareText() {
        // Every line is read from what the fields show now, so the summary carries the last
        // displayed result. Any line whose field is empty is left out.
        StringBuilder highlights = new StringBuilder();
        highlights.append("Tile Calculator\n\n");

        String tileLength = tileLengthField.getText().toString();
        String tileWidth = tileWidthField.getText().toString();
        String roomLength = roomLengthField.getText().toString();
        String roomWidth = roomWidthField.getText().toString();
        String wastage = wastageField.getText().toString();
        String totalTiles = totalTilesField.getText().toString();
        String totalArea = totalAreaField.getText().toString();
        String totalBoxes = totalBoxesField.getText().toString();
        String pricePerTile = pricePerTileField.getText().toString();
        String totalPrice = totalPriceField.getText().toString();

        // Tile and room sizes share the single lengthUnit, because one spinner governs all four
        // length inputs.
        if (!tileLength.isEmpty() && !tileWidth.isEmpty()) {
            highlights.append("Tile Size: ")
                    .append(tileLength).append(" x ").append(tileWidth)
                    .append(" ").append(lengthUnit).append("\n");
        }
        if (!roomLength.isEmpty() && !roomWidth.isEmpty()) {
            highlights.append("Room Size: ")
                    .append(roomLength).append(" x ").append(roomWidth)
                    .append(" ").append(lengthUnit).append("\n");
        }

        if (!wastage.isEmpty()) {
            highlights.append("Wastage: ").append(wastage).append("%\n");
        }
        if (!totalTiles.isEmpty()) {
            highlights.append("Total Tiles: ").append(totalTiles).append("\n");
        }
        if (!totalArea.isEmpty()) {
            // The area value is followed by the selected area unit, matching the conversion
            // applied in calculateTiles.
            highlights.append("Total Area: ").append(totalArea).append(" ");
            highlights.append(areaUnit).append("\n");
        }
        if (!totalBoxes.isEmpty()) {
            highlights.append("Total Boxes: ").append(totalBoxes).append("\n");
        }

        // Price fields are only included when the checkbox is ticked.
        if (priceCheckBox.isChecked() && !pricePerTile.isEmpty()) {
            // Price lines are omitted when the checkbox is unticked, even if the price fields
            // still hold text.
            highlights.append("Price Per Tile: ").append(pricePerTile).append("\n");
        }
        if (priceCheckBox.isChecked() && !totalPrice.isEmpty()) {
            highlights.append("Total Price: ").append(totalPrice).append("\n");
        }

        return highlights.toString();
    }

    /**
     * Calculates the required tiles for the room area.
     * 1. Converts all dimensions to meters.
     * 2. Calculates Room Area (m^2).
     * 3. Calculates Single Tile Area (m^2).
     * 4. Divides Room Area by Tile Area to get base tile count.
     * 5. Adds the wastage percentage to the tile count (always rounding up).
     */
    public final void calculateTiles() {
        String tileLength = tileLengthField.getText().toString();
        String tileWidth = tileWidthField.getText().toString();
        String roomLength = roomLengthField.getText().toString();
        String roomWidth = roomWidthField.getText().toString();
        String wastage = wastageField.getText().toString();
        String pricePerTileText = pricePerTileField.getText().toString();

        // The price text is saved whenever it is non-empty. This happens before validation and
        // regardless of the checkbox, so an unticked price still comes back next session.
        if (!pricePerTileText.isEmpty()) {
            preferences.putString("TilePricePerTile", pricePerTileText);
        }

        // Wastage is not required here; a blank wastage field is handled inside the try block.
        if (tileLength.isEmpty() || tileWidth.isEmpty() || roomLength.isEmpty() || roomWidth.isEmpty()) {
            clearResults();
            return;
        }

        try {
            final Double pricePerTile;
            // pricePerTile stays null unless the box is ticked and the field has text. Null later
            // blanks the total price instead of showing 0.
            if (!pricePerTileText.isEmpty() && priceCheckBox.isChecked()) {
                pricePerTile = Double.parseDouble(pricePerTileText);
            } else {
                pricePerTile = null;
            }
            double tLength = Double.parseDouble(tileLength);
            double tWidth = Double.parseDouble(tileWidth);
            double rLength = Double.parseDouble(roomLength);
            double rWidth = Double.parseDouble(roomWidth);
            
            // Default to 10% wastage if the field is left completely blank by the user
            double wastePercent = wastage.isEmpty() ? 10.0 : Double.parseDouble(wastage);

            // These locals shadow the fields of the same names, so the rest of this method uses
            // one consistent unit pair.
            String areaUnit = this.areaUnit;
            String lengthUnit = this.lengthUnit;

            // Convert every length from the selected length unit to metres.
            double tileLengthMeters = UnitConverter.convert(tLength, lengthUnit);
            double tileWidthMeters = UnitConverter.convert(tWidth, lengthUnit);
            double roomLengthMeters = UnitConverter.convert(rLength, lengthUnit);
            double roomWidthMeters = UnitConverter.convert(rWidth, lengthUnit);

            // Area = simple square metres math
            double tileAreaMetres = tileLengthMeters * tileWidthMeters;
            double roomAreaMetres = roomLengthMeters * roomWidthMeters;

            // The room area divided by the tile area gives the base tile count,
            // which is increased by the wastage fraction and rounded up.
            double baseTiles = roomAreaMetres / tileAreaMetres;
            // Example: a 4 m × 3 m room is 12 m², and a 30 cm × 30 cm tile is 0.09 m². That gives
            // 133.33 base tiles, × 1.10 = 146.67, rounded up to 147. A zero tile dimension makes
            // the divisor 0, so the count becomes Infinity or NaN.
            double totalTiles = Math.ceil(baseTiles * (1.0 + wastePercent / 100.0));

            // Convert the final calculated area into the selected area unit (sq ft, sq yd)
            double totalAreaMetres = totalTiles * tileAreaMetres;
            // The reported area is tiles × tile area, not the room area, so it includes wastage
            // and rounding. For example, 147 × 0.09 = 13.23 m².
            double totalAreaValue = totalAreaMetres;
            if ("sq ft".equals(areaUnit)) {
                // 1 m² equals 10.7639 sq ft or 1.19599 sq yd. Any other unit string leaves the
                // value in square metres.
                totalAreaValue = totalAreaMetres * 10.7639;
            } else if ("sq yd".equals(areaUnit)) {
                totalAreaValue = totalAreaMetres * 1.19599;
            }

            // Assumes 10 tiles per box.
            double totalBoxes = Math.ceil(totalTiles / 10.0);
            // With 147 tiles, the box count above is ceil(14.7) = 15. The price uses the padded
            // tile count: 147 × 2.50 = 367.50.
            double totalPrice = (pricePerTile != null) ? (totalTiles * pricePerTile) : 0.0;

            // Render the Result Fields
            totalTilesField.setText(Formatter.format(totalTiles));
            totalAreaField.setText(Formatter.format(totalAreaValue));
            totalBoxesField.setText(Formatter.format(totalBoxes));
            // With no price, the total is set to an empty string rather than 0, so the share text
            // omits it.
            if (pricePerTile != null) {
                totalPriceField.setText(Formatter.format(totalPrice));
            } else {
                totalPriceField.setText("");
            }

        } catch (NumberFormatException exception) {
            // A malformed length, wastage or price value wipes every result, so no output from an
            // earlier input remains on screen.
            clearResults();
        }
    }
}
