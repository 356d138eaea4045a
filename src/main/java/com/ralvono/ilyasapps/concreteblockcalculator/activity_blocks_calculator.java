/*
 * Calculates a concrete block count, wall area and optional total price from block height and
 * width plus either a block count or an area. onCreate finds the views and empties them. It hands
 * each input, spinner, button and the price checkbox to a listener object built with this activity
 * and an index, then restores saved units, price and checkbox state. calculate reads the five text
 * fields and picks a direction from changedField. It builds a CalculationResult with the current
 * unit strings and writes its figures back. buildResultText turns the same fields into shareable
 * text. The calculating flag stops calculate from running again while it is still writing fields.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import calc.CalculationResult;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.BlocksClickListener;
import app.calculator.listeners.BlocksInputWatcher;
import app.calculator.listeners.BlocksSpinnerListener;
import app.calculator.listeners.PriceCheckboxListener;

import logging.ErrorLogger;

import format.Formatter;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

public class activity_blocks_calculator extends BaseActivity
{
    /**
     * Built in onCreate from hostActivity; its preferences object supplies the saved units, price
     * and checkbox state.
     */
    public PreferenceStore preferenceStore;

    public EditText blockHeightInput;
    public EditText blockWidthInput;
    public EditText totalBlocksInput;
    public EditText pricePerBlockInput;
    public EditText totalAreaInput;
    public EditText totalPriceOutput;
    public CheckBox priceCheckbox;

    public NiceSpinner blockHeightUnitSpinner;
    public NiceSpinner blockWidthUnitSpinner;
    public NiceSpinner totalAreaUnitSpinner;

    public ArrayAdapter unitAdapter;

    /**
     * Unit strings read from preferences in onCreate (defaults mm, mm and sq m) and passed
     * unchanged to CalculationResult by calculate; the restore looks them up in unitAdapter or
     * areaUnitAdapter to select the matching spinner entry.
     */
    public String blockHeightUnit;
    public String blockWidthUnit;
    public String totalAreaUnit;


    /**
     * Re-entry guard for calculate: setText on an EditText runs its attached TextWatchers at once,
     * so if a watcher calls calculate while calculate is writing results, the nested call returns
     * immediately; the finally block resets it.
     */
    public boolean calculating = false;

    public ArrayAdapter areaUnitAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocks_calculator);

        preferenceStore = new PreferenceStore(hostActivity);

        blockHeightInput  = findViewById(R.id.blockHeightInput);
        blockWidthInput   = findViewById(R.id.blockWidthInput);
        totalBlocksInput  = findViewById(R.id.totalBlocksInput);
        pricePerBlockInput = findViewById(R.id.pricePerBlockInput);
        totalAreaInput    = findViewById(R.id.surfaceAreaInput);
        totalPriceOutput  = findViewById(R.id.totalPriceOutput);

        // Every field is emptied before any watcher is attached, so these writes reach no watcher.
        blockHeightInput.setText("");
        blockWidthInput.setText("");
        totalBlocksInput.setText("");
        pricePerBlockInput.setText("");
        totalAreaInput.setText("");
        totalPriceOutput.setText("");

        primaryButton   = findViewById(R.id.primaryActionButton);
        secondaryButton = findViewById(R.id.secondaryActionButton);
        tertiaryButton  = findViewById(R.id.tertiaryActionButton);

        TableRow rowCurrencyInput = findViewById(R.id.rowCurrencyInput);
        TableRow rowTotalPrice    = findViewById(R.id.rowTotalPrice);

        // Both price rows start hidden; PriceCheckboxListener receives them together with index 0.
        rowCurrencyInput.setVisibility(View.GONE);
        rowTotalPrice.setVisibility(View.GONE);

        priceCheckbox = findViewById(R.id.blocksPriceCheckbox);

        priceCheckbox.setOnCheckedChangeListener(new PriceCheckboxListener(this, rowCurrencyInput, rowTotalPrice, 0));

        // One listener class serves all three buttons and the navigation bar, told apart by
        // indices 0 to 3; the tertiary button gets 1 and the secondary gets 2.
        primaryButton.setOnClickListener(new BlocksClickListener(this, 0));
        tertiaryButton.setOnClickListener(new BlocksClickListener(this, 1));
        secondaryButton.setOnClickListener(new BlocksClickListener(this, 2));

        TableLayout navBar = findViewById(R.id.includedNavigationBar);
        navBar.setOnClickListener(new BlocksClickListener(this, 3));

        // Each watcher carries its field's index (height 0, width 1, blocks 2, area 3, price 4);
        // calculate tests its own changedField codes (1, 2 and 3), so any mapping between the two
        // lives in the watcher.
        blockHeightInput.addTextChangedListener(new BlocksInputWatcher(this, 0));
        blockWidthInput.addTextChangedListener(new BlocksInputWatcher(this, 1));
        totalBlocksInput.addTextChangedListener(new BlocksInputWatcher(this, 2));
        totalAreaInput.addTextChangedListener(new BlocksInputWatcher(this, 3));
        pricePerBlockInput.addTextChangedListener(new BlocksInputWatcher(this, 4));

        try {

            ArrayList<String> areaUnits = new ArrayList<String>();
            areaUnits.add("sq m");
            areaUnits.add("sq ft");
            areaUnits.add("sq yd");

            // Any exception in this block is logged and the rest of the block is skipped; the null
            // checks guard only setAdapter, so a missing spinner still throws at its listener line
            // and leaves the listeners after it unregistered.
            totalAreaUnitSpinner = findViewById(R.id.surfaceAreaUnitSpinner);
            areaUnitAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,areaUnits);
            if (totalAreaUnitSpinner != null) { totalAreaUnitSpinner.setAdapter(areaUnitAdapter); }

            // One list backs both length spinners, and the restore below looks positions up in
            // this same adapter.
            ArrayList<String> units = new ArrayList<String>();

            units.add("mm");
            units.add("cm");
            units.add("in");
            units.add("ft");

            unitAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, units);


            blockHeightUnitSpinner      = findViewById(R.id.blockHeightUnitSpinner);
            blockWidthUnitSpinner       = findViewById(R.id.blockWidthUnitSpinner);


            if (blockHeightUnitSpinner != null) blockHeightUnitSpinner.setAdapter(unitAdapter);
            if (blockWidthUnitSpinner != null) blockWidthUnitSpinner.setAdapter(unitAdapter);


            totalAreaUnitSpinner.setOnSpinnerItemSelectedListener(new BlocksSpinnerListener(this, 0));
            blockHeightUnitSpinner.setOnSpinnerItemSelectedListener(new BlocksSpinnerListener(this, 1));
            blockWidthUnitSpinner.setOnSpinnerItemSelectedListener(new BlocksSpinnerListener(this, 2));


        } catch (Exception e) { ErrorLogger.log(e); }

        showBannerAd(this);



        try {

            // Runs after the watchers and the checkbox listener are attached, so restoring the
            // price text and checking the box go through them just as user input would.
            blockHeightUnit = preferenceStore.preferences.getString("BlockHeightUnit", "mm");
            blockWidthUnit = preferenceStore.preferences.getString("BlockWidthUnit", "mm");
            totalAreaUnit = preferenceStore.preferences.getString("TotalAreaUnit", "sq m");



            // ArrayAdapter.getPosition returns -1 for a stored unit that is not in the list.
            blockHeightUnitSpinner.setSelectedIndex(unitAdapter.getPosition(blockHeightUnit));
            blockWidthUnitSpinner.setSelectedIndex(unitAdapter.getPosition(blockWidthUnit));
            totalAreaUnitSpinner.setSelectedIndex(areaUnitAdapter.getPosition(totalAreaUnit));

            String savedPrice = preferenceStore.preferences.getString("PriceValue", "");
            // An empty saved price leaves the field untouched, so its watcher does not run.
            if(!savedPrice.isEmpty()) pricePerBlockInput.setText(savedPrice);

            boolean wasChecked = preferenceStore.preferences.getBoolean("PriceCheckbox", false);
            if (wasChecked) priceCheckbox.setChecked(true);

        } catch (Exception e) {

            ErrorLogger.log(e);
        }

    }

    /**
     * Builds share text in a fixed order: width and height always, area and block count only when
     * non-empty, then the price lines only when the price is not blank. Unit labels come from each
     * spinner's displayed text. A blank price ends the text with one extra newline; otherwise it
     * ends with the total price and a blank line. On an exception the error is logged and whatever
     * text was built so far is returned.
     */
    public final String buildResultText() {

        String shareText = "";

        try {

            String priceStr = pricePerBlockInput.getText().toString();

            shareText = "Block Width (" + blockWidthUnitSpinner.getText().toString() + "): "
                    + blockWidthInput.getText() + "\n"
                    + "Block Height (" + blockHeightUnitSpinner.getText().toString() + "): "
                    + blockHeightInput.getText() + "\n";

            if (!totalAreaInput.getText().toString().isEmpty()) {
                shareText += "Total Area (" + totalAreaUnitSpinner.getText().toString() + "): "
                        + totalAreaInput.getText() + "\n";
            }
            if (!totalBlocksInput.getText().toString().isEmpty()) {
                shareText += "Total Blocks: " + totalBlocksInput.getText() + "\n";
            }

            if (Formatter.isBlank(priceStr)) {
                shareText += "\n";
                return shareText;
            }

            shareText += "Price per Block: " + pricePerBlockInput.getText() + "\n";
            shareText += "Total Price: " + totalPriceOutput.getText() + "\n\n";

        } catch (Exception e) { ErrorLogger.log(e); }

        return shareText;
    }

    /**
     * Recomputes results after an edit, with changedField choosing the direction: 1 or 3 work from
     * the block count, 2 works from the area. Nothing is computed unless height and width are
     * filled and at least one of block count or area is. A value that fails to parse throws, is
     * logged and skips the rest, including the clearing rules at the end.
     */
    public final void calculate(int changedField){

        if (calculating) return;
        try {

            calculating = true;

            // All five texts are read once up front; later writes to the fields do not change
            // these locals, which matters after the block count is cleared just below.
            String blockHStr = blockHeightInput.getText().toString();

            String blockWStr = blockWidthInput.getText().toString();

            String blocksStr = totalBlocksInput.getText().toString();

            String pricePerBlockStr = pricePerBlockInput.getText().toString();

            String totalAreaStr = totalAreaInput.getText().toString();

            // ----- Clearing Total Blocks on clearing TA
            if(changedField == 2 && Formatter.isBlank(totalAreaStr))
            {
                totalBlocksInput.setText(""); // clearing previous entry
            }

            double pricePerBlock = 0;

            double totalBlocks = 0;
            // Boxed so that "no area" can be null; the area-based branch only runs when the area
            // text is non-empty.
            Double totalArea = null;

            // --- getting calculation

            if (!Formatter.isBlank(blockHStr) && !Formatter.isBlank(blockWStr)){

                if (!Formatter.isBlank(blocksStr) || !Formatter.isBlank(totalAreaStr)){

                    // A blank price is sent as 0, and the price-clearing rule at the end then
                    // empties the total.
                    if(!Formatter.isBlank(pricePerBlockStr)) pricePerBlock = Double.parseDouble(pricePerBlockStr);
                    if(!totalAreaStr.isEmpty()) totalArea = Double.parseDouble(totalAreaStr);

                    // if total blocks is empty, set it to 0
                    if(!blocksStr.isEmpty()) { totalBlocks = Double.parseDouble(blocksStr);}

                    // Stays null for any other changedField, and for 2 with an empty area, so no
                    // result is written.
                    CalculationResult calc = null;

                    // calculating from the block count
                    if (changedField == 3 || changedField == 1)
                    {
                        // Count-based: the area argument is null, and the area written back comes
                        // from calc.totalArea. Example: changedField 1 with height 200, width 400
                        // and 50 blocks writes the total price and area but leaves the block count
                        // as typed.
                        calc = new CalculationResult(
                                Double.parseDouble(blockHStr),
                                Double.parseDouble(blockWStr),
                                totalBlocks,
                                null,
                                pricePerBlock,
                                blockHeightUnit,
                                blockWidthUnit,
                                totalAreaUnit
                        );
                    }
                    // calculating from the total area
                    else if (changedField == 2 && !totalAreaStr.isEmpty())
                    {
                        // Area-based: the block count argument is null, and the count written back
                        // comes from calc.totalBlocks.
                        calc = new CalculationResult(Double.parseDouble(blockHStr),
                                Double.parseDouble(blockWStr),
                                null, totalArea,
                                pricePerBlock, blockHeightUnit, blockWidthUnit, totalAreaUnit);
                    }


                    if (calc != null)
                    {
                        // Code 2 writes price and block count, code 1 writes price and area, and
                        // code 3 writes price, block count and area.
                        if (changedField == 2)
                        {
                            totalPriceOutput.setText(Formatter.format(calc.totalPrice));
                            totalBlocksInput.setText(Formatter.format(calc.totalBlocks));
                        }
                        else if (changedField == 1)
                        {
                            totalPriceOutput.setText(Formatter.format(calc.totalPrice));
                            totalAreaInput.setText(Formatter.format(calc.totalArea));
                        }
                        else
                        {
                            totalPriceOutput.setText(Formatter.format(calc.totalPrice));
                            totalBlocksInput.setText(Formatter.format(calc.totalBlocks));
                            totalAreaInput.setText(Formatter.format(calc.totalArea));
                        }
                    }
                }
            }
            // Runs on every call, even when nothing was computed: a missing dimension always
            // empties the area.
            if (Formatter.isBlank(blockHStr) || Formatter.isBlank(blockWStr)) totalAreaInput.setText("");

            // Reads the fields' current text, not the locals, so a block count or area just
            // written or cleared above decides whether the total price stays. Example: clearing
            // the area with changedField 2 also emptied the block count, so the total price is
            // cleared as well.
            if (Formatter.isBlank(blockHStr) || Formatter.isBlank(blockWStr) || Formatter.isBlank(totalAreaInput.getText().toString()) || Formatter.isBlank((totalBlocksInput.getText().toString()))) totalPriceOutput.setText("");
            if (Formatter.isBlank(pricePerBlockStr)) totalPriceOutput.setText("");

        } catch (Exception e) { ErrorLogger.log(e); } finally { calculating = false; }
    }

}
