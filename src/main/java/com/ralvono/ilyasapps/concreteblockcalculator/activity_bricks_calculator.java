/*
 * Estimates how many bricks fill a wall and, when a price per brick is given, the total cost.
 * onCreate finds the views and clears them. It attaches watchers to the brick and wall inputs,
 * builds the unit spinners and the button and price-checkbox listeners, then restores saved units,
 * brick sizes, price and checkbox state. calculateBricks converts all six lengths to meters with
 * toMeters, divides wall volume by brick volume, rounds up and writes the count and price.
 * buildResultText lists the inputs for sharing. The calculating flag keeps calculateBricks from
 * running inside itself while it writes outputs.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.BricksActionListener;
import app.calculator.listeners.BricksUnitSpinnerListener;
import app.calculator.listeners.BricksValueWatcher;
import app.calculator.listeners.FocusedInputWatcher;
import app.calculator.listeners.PriceCheckboxListener;

import logging.ErrorLogger;

import format.Formatter;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

public class activity_bricks_calculator extends BaseActivity
{
    public EditText wallLengthInput, wallHeightInput, wallThicknessInput;
    public EditText brickLengthInput, brickWidthInput, brickHeightInput, priceInput;
    public NiceSpinner wallLengthUnitSpinner, wallHeightUnitSpinner, wallThicknessUnitSpinner;
    public NiceSpinner brickLengthUnitSpinner, brickWidthUnitSpinner, brickHeightUnitSpinner;
    public EditText totalBlocksInput, totalPriceOutput;
    public CheckBox priceCheckbox;
    /**
     * Guard set by calculateBricks: a nested call made while it is writing the output fields
     * returns at once, and the finally block resets it.
     */
    public boolean calculating = false;

    public ArrayAdapter unitAdapter;
    public PreferenceStore preferenceStore;
    /**
     * Saved unit strings restored in onCreate, all defaulting to mm, and each looked up in
     * unitAdapter to select its spinner. calculateBricks does not read these fields; it uses each
     * spinner's selected item.
     */
    public String wallLengthUnit;
    public String wallHeightUnit;
    public String wallThicknessUnit;

    public String brickLengthUnit;
    public String brickWidthUnit;
    public String brickHeightUnit;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bricks_calculator);

        preferenceStore = new PreferenceStore(hostActivity);

        // ----- Wall Inputs
        wallLengthInput    = findViewById(R.id.wallLengthInput);
        wallHeightInput    = findViewById(R.id.wallHeightInput);
        wallThicknessInput = findViewById(R.id.wallThicknessInput);

        // ----- Brick Inputs
        brickLengthInput = findViewById(R.id.brickLengthInput);
        brickWidthInput  = findViewById(R.id.brickWidthInput);
        brickHeightInput = findViewById(R.id.brickHeightInput);

        // price
        priceInput = findViewById(R.id.blockPriceInput);

        // ----- Unit Spinners — Wall
        wallLengthUnitSpinner    = findViewById(R.id.wallLengthUnitSpinner);
        wallHeightUnitSpinner    = findViewById(R.id.wallHeightUnitSpinner);
        wallThicknessUnitSpinner = findViewById(R.id.wallThicknessUnitSpinner);

        // ----- Unit Spinners — Brick
        brickWidthUnitSpinner  = findViewById(R.id.brickWidthUnitSpinner);
        brickHeightUnitSpinner = findViewById(R.id.brickHeightUnitSpinner);

        // ----- Output
        totalBlocksInput = findViewById(R.id.totalBlocksInput);
        totalPriceOutput = findViewById(R.id.totalPriceOutput);

        // Runs before the watchers are attached, so it saves nothing. It leaves priceInput alone;
        // the restore further down sets that field.
        clearFields();

        // Brick sizes and price get indexed BricksValueWatcher objects, while the wall inputs get
        // FocusedInputWatcher objects given the field itself.
        brickLengthInput.addTextChangedListener(new BricksValueWatcher(this, 0));
        brickWidthInput.addTextChangedListener(new BricksValueWatcher(this, 1));
        brickHeightInput.addTextChangedListener(new BricksValueWatcher(this, 2));
        priceInput.addTextChangedListener(new BricksValueWatcher(this, 3));

        wallLengthInput.addTextChangedListener(new FocusedInputWatcher(this, wallLengthInput));
        wallHeightInput.addTextChangedListener(new FocusedInputWatcher(this, wallHeightInput));
        wallThicknessInput.addTextChangedListener(new FocusedInputWatcher(this, wallThicknessInput));

        // Units
        ArrayList<String> wallUnits = new ArrayList<String>();
        wallUnits.add("m");
        wallUnits.add("ft");
        wallUnits.add("in");
        wallUnits.add("cm");
        wallUnits.add("mm");

        // This list puts m first; the adapter set later in the try block puts mm first, and the
        // restore below looks positions up in that later adapter.
        ArrayAdapter wallUnitAdapter = new ArrayAdapter(hostActivity, android.R.layout.simple_spinner_item, wallUnits);
        wallLengthUnitSpinner.setAdapter(wallUnitAdapter);
        wallHeightUnitSpinner.setAdapter(wallUnitAdapter);
        wallThicknessUnitSpinner.setAdapter(wallUnitAdapter);
        brickWidthUnitSpinner.setAdapter(wallUnitAdapter);
        brickHeightUnitSpinner.setAdapter(wallUnitAdapter);



        priceCheckbox = findViewById(R.id.blocksPriceCheckbox);

        // ----- find rows for currency input and showing total price
        TableRow rowCurrencyInput = findViewById(R.id.rowCurrencyInput);
        TableRow rowTotalPrice    = findViewById(R.id.rowTotalPrice);

        rowCurrencyInput.setVisibility(View.GONE);
        rowTotalPrice.setVisibility(View.GONE);

        // Same PriceCheckboxListener as the blocks screen, but with index 1.
        priceCheckbox.setOnCheckedChangeListener(new PriceCheckboxListener(this, rowCurrencyInput, rowTotalPrice, 1));

        primaryButton   = findViewById(R.id.primaryActionButton);
        secondaryButton = findViewById(R.id.secondaryActionButton);
        tertiaryButton  = findViewById(R.id.tertiaryActionButton);

        // Indices 0 to 3 pick the action; the tertiary button gets 1 and the secondary gets 2.
        primaryButton.setOnClickListener(new BricksActionListener(this, 0));
        tertiaryButton.setOnClickListener(new BricksActionListener(this, 1));
        secondaryButton.setOnClickListener(new BricksActionListener(this, 2));

        LinearLayout navBar = findViewById(R.id.includedNavigationBar);
        navBar.setOnClickListener(new BricksActionListener(this, 3));


        // Any exception here is logged and the rest of the block is skipped; setAdapterIfPresent
        // guards only the adapter call, so a missing spinner still throws at its listener line.
        try {

            ArrayList<String> units = new ArrayList<String>();


            // Order matters, because the restored spinner positions below come from this adapter.
            units.add("mm");
            units.add("cm");
            units.add("in");
            units.add("ft");
            units.add("m");

            unitAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, units);


            wallLengthUnitSpinner    = findViewById(R.id.wallLengthUnitSpinner);
            wallHeightUnitSpinner    = findViewById(R.id.wallHeightUnitSpinner);
            wallThicknessUnitSpinner = findViewById(R.id.wallThicknessUnitSpinner);

            setAdapterIfPresent(wallLengthUnitSpinner,    unitAdapter);
            setAdapterIfPresent(wallHeightUnitSpinner,    unitAdapter);
            setAdapterIfPresent(wallThicknessUnitSpinner, unitAdapter);

            // Listener indices: wall length 1, height 2, thickness 3, brick length 4, width 5,
            // height 0.
            wallLengthUnitSpinner.setOnSpinnerItemSelectedListener(new BricksUnitSpinnerListener(this, 1));
            wallHeightUnitSpinner.setOnSpinnerItemSelectedListener(new BricksUnitSpinnerListener(this, 2));
            wallThicknessUnitSpinner.setOnSpinnerItemSelectedListener(new BricksUnitSpinnerListener(this, 3));

            // brick units
            brickLengthUnitSpinner = findViewById(R.id.brickLengthUnitSpinner);
            brickWidthUnitSpinner  = findViewById(R.id.brickWidthUnitSpinner);
            brickHeightUnitSpinner = findViewById(R.id.brickHeightUnitSpinner);

            setAdapterIfPresent(brickLengthUnitSpinner, unitAdapter);
            setAdapterIfPresent(brickWidthUnitSpinner,  unitAdapter);
            setAdapterIfPresent(brickHeightUnitSpinner, unitAdapter);

            brickLengthUnitSpinner.setOnSpinnerItemSelectedListener(new BricksUnitSpinnerListener(this, 4));
            brickWidthUnitSpinner.setOnSpinnerItemSelectedListener(new BricksUnitSpinnerListener(this, 5));
            brickHeightUnitSpinner.setOnSpinnerItemSelectedListener(new BricksUnitSpinnerListener(this, 0));


        } catch (Exception e) { ErrorLogger.log(e); }

        // Restore saved unit selections and values
        try {
            // Runs after all watchers and the checkbox listener are attached, so checking the box
            // and setting the brick texts go through them as user edits would.
            wallLengthUnit = preferenceStore.preferences.getString("WallLengthUnit", "mm");
            wallHeightUnit = preferenceStore.preferences.getString("WallHeightUnit", "mm");
            wallThicknessUnit = preferenceStore.preferences.getString("WallThicknessUnit", "mm");
            brickLengthUnit = preferenceStore.preferences.getString("BrickLengthUnit", "mm");
            brickHeightUnit = preferenceStore.preferences.getString("BrickHeightUnit", "mm");
            brickWidthUnit = preferenceStore.preferences.getString("BrickWidthUnit", "mm");

            // getPosition returns -1 for a saved unit that is not in the list.
            wallLengthUnitSpinner.setSelectedIndex(unitAdapter.getPosition(wallLengthUnit));
            wallHeightUnitSpinner.setSelectedIndex(unitAdapter.getPosition(wallHeightUnit));
            wallThicknessUnitSpinner.setSelectedIndex(unitAdapter.getPosition(wallThicknessUnit));
            brickLengthUnitSpinner.setSelectedIndex(unitAdapter.getPosition(brickLengthUnit));
            brickHeightUnitSpinner.setSelectedIndex(unitAdapter.getPosition(brickHeightUnit));
            brickWidthUnitSpinner.setSelectedIndex(unitAdapter.getPosition(brickWidthUnit));


            boolean wasChecked = preferenceStore.preferences.getBoolean("PriceCheckbox", false);
            if (wasChecked) priceCheckbox.setChecked(true);

            // Restore brick values
            String savedBrickLen = preferenceStore.preferences.getString("BrickLengthValue", "");
            String savedBrickWid = preferenceStore.preferences.getString("BrickWidthValue", "");
            String savedBrickHt = preferenceStore.preferences.getString("BrickHeightValue", "");
            String savedBrickPrice = preferenceStore.preferences.getString("BrickPriceValue", "");

            brickLengthInput.setText(savedBrickLen);
            brickWidthInput.setText(savedBrickWid);
            brickHeightInput.setText(savedBrickHt);
            priceInput.setText(savedBrickPrice);


        } catch (Exception e) { ErrorLogger.log(e);}

        showBannerAd(this);

    }

    /**
     * Skips a null spinner instead of throwing.
     */
    public static void setAdapterIfPresent(NiceSpinner spinner, ArrayAdapter adapter) {
        if (spinner != null) spinner.setAdapter(adapter);
    }

    /**
     * Parses the field and scales it to meters by unit; "m" and any unlisted string return the
     * value unchanged. Example: 250 with cm gives 2.5. An empty or non-numeric field makes
     * Double.parseDouble throw NumberFormatException, which calculateBricks catches.
     */
    public static double toMeters(EditText input, String unit) {
        double value = Double.parseDouble(input.getText().toString());
        return switch (unit) {
            case "mm" -> value * 0.001;
            case "cm" -> value * 0.01;
            case "in" -> value * 0.0254;
            case "ft" -> value * 0.3048;
            default   -> value;
        };
    }

    // ----- Reset all input and output fields
    public final void clearFields() {

        // If any field is null, the exception is logged and the fields after it keep their text.
        try {
            wallLengthInput.setText("");
            wallHeightInput.setText("");
            brickLengthInput.setText("");
            brickWidthInput.setText("");
            brickHeightInput.setText("");
            wallThicknessInput.setText("");
            // clear outputs
            totalBlocksInput.setText("");
            totalPriceOutput.setText("");

        } catch (Exception e) { ErrorLogger.log(e); }
    }

    /**
     * Needs all six dimensions filled: a blank or non-numeric one makes toMeters throw, which is
     * logged and leaves both outputs unchanged. Units come from each spinner's selected item, not
     * from the saved unit fields.
     */
    public final void calculateBricks() {
        if (calculating) return;
        try {
            calculating = true;

            double wallL = toMeters(wallLengthInput, wallLengthUnitSpinner.getSelectedItem().toString());
            double wallH = toMeters(wallHeightInput, wallHeightUnitSpinner.getSelectedItem().toString());
            double wallT = toMeters(wallThicknessInput, wallThicknessUnitSpinner.getSelectedItem().toString());

            double brickL = toMeters(brickLengthInput, brickLengthUnitSpinner.getSelectedItem().toString());
            double brickW = toMeters(brickWidthInput, brickWidthUnitSpinner.getSelectedItem().toString());
            double brickH = toMeters(brickHeightInput, brickHeightUnitSpinner.getSelectedItem().toString());

            // Both volumes are in cubic meters, so the ratio has no unit, and ceil rounds any
            // part-brick up. Example: a 4 × 2 × 0.5 m wall is 4 m³ and a 0.5 × 0.25 × 0.25 m brick
            // is 0.03125 m³, giving 128; a ratio of 133.3 gives 134. A zero brick dimension makes
            // the ratio infinite, and the int cast turns that into Integer.MAX_VALUE.
            double wallVolume = wallL * wallH * wallT;
            double brickVolume = brickW * brickH * brickL;
            int totalBricks = (int) Math.ceil(wallVolume / brickVolume);

            // The total uses the rounded-up count, e.g. 70 × 0.5 = 35. An empty price clears the
            // total.
            if (!priceInput.getText().toString().isEmpty()) {
                double pricePerBrick = Double.parseDouble(priceInput.getText().toString());
                double totalPrice = totalBricks * pricePerBrick;
                totalPriceOutput.setText(Formatter.format(totalPrice));
            } else {
                totalPriceOutput.setText("");
            }

            // Written after the price, so a price that fails to parse leaves the old count
            // showing.
            totalBlocksInput.setText(String.valueOf(totalBricks));

        } catch (Exception e) { ErrorLogger.log(e); } finally { calculating = false; }
    }

    /**
     * Wall lines always appear, brick lines only when non-empty, and price lines only when the
     * price is not blank; a blank price ends the text with one extra newline. Unit labels come
     * from each spinner's displayed text. An exception is logged and the text built so far is
     * returned.
     */
    public final String buildResultText() {
        String shareText = "";
        try {

            String priceStr = priceInput.getText().toString();
            shareText = "Wall Length (" + wallLengthUnitSpinner.getText().toString() + "): "
                    + wallLengthInput.getText() + "\n"
                    + "Wall Height (" + wallHeightUnitSpinner.getText().toString() + "): "
                    + wallHeightInput.getText() + "\n"
                    + "Wall Thickness (" + wallThicknessUnitSpinner.getText().toString() + "): "
                    + wallThicknessInput.getText() + "\n";

            if (!brickLengthInput.getText().toString().isEmpty()) {
                shareText += "Brick Length (" + brickLengthUnitSpinner.getText().toString() + "): "
                        + brickLengthInput.getText() + "\n";
            }
            if (!brickWidthInput.getText().toString().isEmpty()) {
                shareText += "Brick Width (" + brickWidthUnitSpinner.getText().toString() + "): "
                        + brickWidthInput.getText() + "\n";
            }
            if (!brickHeightInput.getText().toString().isEmpty()) {
                shareText += "Brick Height (" + brickHeightUnitSpinner.getText().toString() + "): "
                        + brickHeightInput.getText() + "\n";
            }

            if (Formatter.isBlank(priceStr)) {
                shareText += "\n";
                return shareText;
            }

            shareText += "Price per Brick: " + priceInput.getText().toString() + "\n";
            shareText += "Total Price: " + totalPriceOutput.getText().toString() + "\n\n";

        } catch (Exception e) { ErrorLogger.log(e); }

        return shareText;

    }
}
