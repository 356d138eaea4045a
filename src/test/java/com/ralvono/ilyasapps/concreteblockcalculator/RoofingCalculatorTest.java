/*
 * Checks the roofing calculator's area, quantity and cost outputs for a gable roof. It also checks
 * how length and area units, roof type and material type change what is shown, and that those
 * choices and the prices survive into a new activity. The second test finds which button id
 * shares, copies or resets. gable10x8 builds the fresh activity both tests start from: a 10 by 8
 * footprint, 3 high, with a material price of 2.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoofingCalculatorTest {
    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /**
     * Sets only length, width, height and material price; every other field keeps its start value,
     * such as wastage 10.
     */
    private static activity_roofing_calculator gable10x8() {
        activity_roofing_calculator a = Robolectric.setupActivity(activity_roofing_calculator.class);
        a.roofLengthInput.setText("10");
        a.roofWidthInput.setText("8");
        a.roofHeightInput.setText("3");
        a.materialPriceInput.setText("2");
        return a;
    }

    @Test
    public void resultsFollowInputsAndChoicesWhichAreSaved() {
        activity_roofing_calculator a = gable10x8();
        a.ridgeCapPriceInput.setText("5");
        // On a gable roof each slope runs √(4² + 3²) = 5 from the half width of 4 and the height
        // of 3, so two slopes of 10 × 5 give 100.00 sq m.
        assertEquals("100.00 sq m", text(a.roofAreaOutput));
        assertEquals("1100.00 tiles", text(a.totalQuantityOutput));
        // $2050.00 is the $2000.00 for material, which the share test shows when no ridge cap
        // price is set, plus the ridge cap: 10 of ridge × 5 = 50.
        assertEquals("$2050.00", text(a.totalCostOutput));

        // Ridge and eave are shown in the chosen unit and the ridge cap is priced on that figure.
        pick(a.lengthUnitSpinner, 2);
        // The typed 10 is read in the new unit rather than converted, so the ridge stays 10.00 and
        // the eave, twice the length, is 20.00.
        assertEquals("10.00 ft", text(a.ridgeLengthOutput));
        assertEquals("20.00 ft", text(a.eaveLengthOutput));
        assertEquals("$50.00", text(a.ridgeCapCostOutput));
        pick(a.lengthUnitSpinner, 4);
        assertEquals("10.00 yd", text(a.ridgeLengthOutput));
        pick(a.areaUnitSpinner, 2);
        assertEquals("100.00 sq yd", text(a.roofAreaOutput));
        // Index 2 is the flat roof, which has no ridge, so the ridge cap price row disappears.
        pick(a.roofTypeSpinner, 2);
        assertEquals(View.GONE, a.ridgeCapPriceRow.getVisibility());
        pick(a.materialTypeSpinner, 1);
        assertEquals("Shingles Needed", text(a.materialLabel));

        activity_roofing_calculator b = Robolectric.setupActivity(activity_roofing_calculator.class);
        // A second activity restores every choice made above, along with the material label that
        // goes with shingles.
        assertEquals("yd", b.lengthUnitSpinner.getSelectedItem());
        assertEquals("sq yd", b.areaUnitSpinner.getSelectedItem());
        assertEquals("Flat Roof", b.roofTypeSpinner.getSelectedItem());
        assertEquals(View.GONE, b.ridgeCapCostRow.getVisibility());
        assertEquals("Shingles Needed", text(b.materialLabel));
        // Prices come back in decimal form, "2.0" and "5.0", not as typed.
        assertEquals("2.0", text(b.materialPriceInput));
        assertEquals("5.0", text(b.ridgeCapPriceInput));
    }

    @Test
    public void buttonsShareCopyClearAndHideKeyboard() {
        activity_roofing_calculator a = gable10x8();
        // The Summary id opens the share chooser; with no ridge cap price the total is $2000.00.
        a.findViewById(R.id.Summary).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("Roofing Calculator\n\nRoof Length: 10 m\n"));
        assertTrue(shared.endsWith("Total Cost: $2000.00\nhttp://play.google.com/store/apps/details?id=com.ralvono.ilyasapps.concreteblockcalculator"));

        // The clear id copies the report to the clipboard.
        a.findViewById(R.id.clear).performClick();
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Ridge Length: 10.00 m\n"));

        // The Calculate id resets: inputs go blank, wastage returns to 10 and the results table is
        // hidden.
        a.findViewById(R.id.Calculate).performClick();
        assertEquals("", text(a.roofLengthInput));
        assertEquals("", text(a.materialPriceInput));
        assertEquals("10", text(a.wastageInput));
        assertEquals("", text(a.roofAreaOutput));
        assertEquals(View.GONE, a.resultsTable.getVisibility());

        shadowOf(a).setCurrentFocus(a.roofWidthInput);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        imm.showSoftInput(a.roofWidthInput, 0);
        // Tapping the material type row dismisses the keyboard.
        a.findViewById(R.id.materialTypeRow).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
