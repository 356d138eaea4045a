/*
 * Exercises the blocks calculator. It can derive the block count from an area, or the area from a
 * block count. Either way it prices the count, and it converts between saved units. It also checks
 * the price checkbox, the share, copy and clear buttons, and hiding the keyboard. A second
 * `setupActivity` reads the units, price and checkbox state the first one saved.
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
public class BlocksCalculatorTest {
    private final activity_blocks_calculator a = Robolectric.setupActivity(activity_blocks_calculator.class);

    @Test
    public void fillsCountOrAreaAndPriceInSavedUnits() {
        a.blockHeightInput.setText("200");
        a.blockWidthInput.setText("400");
        a.totalAreaInput.setText("10");
        // A 200 × 400 mm block covers 0.08 m², so 10 m² needs 10 / 0.08 = 125 blocks.
        assertEquals("125.00", a.totalBlocksInput.getText().toString());
        a.pricePerBlockInput.setText("2");
        // The price is 125 blocks × 2 = 250.
        assertEquals("250.00", a.totalPriceOutput.getText().toString());
        a.totalBlocksInput.setText("50");
        // Typing a count works in reverse: 50 × 0.08 = 4 m², and the price becomes 50 × 2 = 100.
        assertEquals("4.00", a.totalAreaInput.getText().toString());
        assertEquals("100.00", a.totalPriceOutput.getText().toString());
        pick(a.totalAreaUnitSpinner, 1);
        // Switching the area unit to sq ft shows the same 4 m² as about 43.06.
        assertEquals("43.06", a.totalAreaInput.getText().toString());
        pick(a.blockHeightUnitSpinner, 1);
        // With the height unit now cm, 200 becomes 2 m, so 50 blocks × 2 × 0.4 = 40 m², about
        // 430.56 sq ft.
        assertEquals("430.56", a.totalAreaInput.getText().toString());

        activity_blocks_calculator again = Robolectric.setupActivity(activity_blocks_calculator.class);
        assertEquals("cm", again.blockHeightUnitSpinner.getSelectedItem());
        assertEquals("sq ft", again.totalAreaUnitSpinner.getSelectedItem());
        assertEquals("2", again.pricePerBlockInput.getText().toString());
    }

    @Test
    public void priceCheckboxShowsPriceRowsAndIsSaved() {
        // The price rows start hidden, and one checkbox tap shows them.
        assertEquals(View.GONE, a.findViewById(R.id.rowTotalPrice).getVisibility());
        a.priceCheckbox.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rowCurrencyInput).getVisibility());
        activity_blocks_calculator again = Robolectric.setupActivity(activity_blocks_calculator.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rowTotalPrice).getVisibility());
        again.priceCheckbox.performClick();
        assertEquals(View.GONE, again.findViewById(R.id.rowTotalPrice).getVisibility());
        // The checkbox state is stored under the key `PriceCheckbox`. The default of true in this
        // read proves the false value was actually written.
        assertFalse(again.preferenceStore.preferences.getBoolean("PriceCheckbox", true));
    }

    @Test
    public void buttonsShareCopyClearAndHideKeyboard() {
        a.blockHeightInput.setText("200");
        a.blockWidthInput.setText("400");
        a.totalBlocksInput.setText("10");
        a.findViewById(R.id.tertiaryActionButton).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The copied summary omits the store link that the shared text appends. The area 0.80 is
        // 10 × 0.08 m².
        String summary = "Block Width (mm): 400\nBlock Height (mm): 200\nTotal Area (sq m): 0.80\nTotal Blocks: 10\n\n";
        assertTrue(shared.startsWith(summary + "http://play.google.com"));
        a.findViewById(R.id.secondaryActionButton).performClick();
        assertEquals(summary, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.primaryActionButton).performClick();
        assertEquals("", a.blockHeightInput.getText().toString() + a.blockWidthInput.getText()
                + a.totalBlocksInput.getText() + a.totalAreaInput.getText() + a.totalPriceOutput.getText());

        shadowOf(a).setCurrentFocus(a.blockWidthInput);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        imm.showSoftInput(a.blockWidthInput, 0);
        // Tapping the navigation bar area hides the soft keyboard.
        a.findViewById(R.id.includedNavigationBar).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
