/*
 * Tests the tile calculator's tile count, area, box and price outputs, and how the chosen length
 * and area units change them. It also checks which settings a fresh activity restores, and the
 * share, copy, clear and keyboard-hiding buttons. sized builds the activity both tests start from:
 * 30 × 30 tiles in a 400 × 300 room, pricing on at 2.5 per tile, and area in square feet.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileCalculatorTest {
    /**
     * Leaves the length unit at its default, which the share text shows as Centimeters.
     */
    static activity_tile_calculator sized() {
        activity_tile_calculator activity = Robolectric.setupActivity(activity_tile_calculator.class);
        activity.tileLengthField.setText("30");
        activity.tileWidthField.setText("30");
        activity.roomLengthField.setText("400");
        activity.roomWidthField.setText("300");
        activity.priceCheckBox.setChecked(true);
        activity.pricePerTileField.setText("2.5");
        pick(activity.areaUnitSpinner, 1);
        return activity;
    }

    @Test
    public void tilesAreaBoxesPriceAndSavedUnits() {
        activity_tile_calculator activity = sized();
        assertEquals("147.00", activity.totalTilesField.getText().toString());
        // Area is the tile count times one tile: 147 × 0.09 m² = 13.23 m², about 142.41 sq ft.
        assertEquals("142.41", activity.totalAreaField.getText().toString());
        assertEquals("15.00", activity.totalBoxesField.getText().toString());
        // Price is 147 tiles × 2.5 = 367.50.
        assertEquals("367.50", activity.totalPriceField.getText().toString());
        // Index 2 turns the same numbers into millimetres. Every side is ten times smaller, so the
        // count stays 147 and the area drops a hundredfold to 1.42.
        pick(activity.lengthUnitSpinner, 2);
        assertEquals("1.42", activity.totalAreaField.getText().toString());

        activity_tile_calculator again = Robolectric.setupActivity(activity_tile_calculator.class);
        assertEquals("Millimeters", again.lengthUnitSpinner.getSelectedItem());
        assertEquals("sq ft", again.areaUnitSpinner.getSelectedItem());
        assertEquals("2.5", again.pricePerTileField.getText().toString());
        // A lone "." cannot be read as a price, and the tile count goes blank as well.
        activity.pricePerTileField.setText(".");
        assertEquals("", activity.totalTilesField.getText().toString());
    }

    @Test
    public void shareCopyClearAndHideKeyboard() {
        activity_tile_calculator activity = sized();
        activity.findViewById(R.id.buttonShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Tile Calculator\n\nTile Size: 30 x 30 Centimeters\nRoom Size: 400 x 300 Centimeters\n"
                + "Wastage: 10%\nTotal Tiles: 147.00\nTotal Area: 142.41 sq ft\nTotal Boxes: 15.00\nPrice Per Tile: 2.5\n"
                + "Total Price: 367.50\nhttp"));
        // With pricing off, the copied report ends at the box count.
        activity.priceCheckBox.setChecked(false);
        // buttonReset copies rather than resets.
        activity.findViewById(R.id.buttonReset).performClick();
        String copied = activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.endsWith("Total Boxes: 15.00\n"));

        shadowOf(activity).setCurrentFocus(activity.roomLengthField);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.roomLengthField, 0);
        // buttonCalculate clears the room field and the results, resets wastage to 10, and also
        // dismisses the keyboard.
        activity.findViewById(R.id.buttonCalculate).performClick();
        assertEquals("", activity.roomLengthField.getText().toString());
        assertEquals("10", activity.wastageField.getText().toString());
        assertEquals("", activity.totalTilesField.getText().toString());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        imm.showSoftInput(activity.roomLengthField, 0);
        // Tapping the banner table hides the keyboard once it is shown again.
        activity.findViewById(R.id.tableWideBanner).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
