/*
 * Exercises the bricks calculator. It counts bricks from the wall volume and the brick size,
 * prices the count, and saves units, brick sizes, price and checkbox state. It also checks
 * sharing, copying, clearing and hiding the keyboard. A second `setupActivity` in the same test
 * reads what the first one saved.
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
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BricksCalculatorTest {
    private final activity_bricks_calculator a = Robolectric.setupActivity(activity_bricks_calculator.class);

    /**
     * Sets both wall units to index 4 (m per the restore assert) and fills the brick sizes and
     * price. It then types the wall fields, focusing each one first in case the activity reacts
     * only to the focused field.
     */
    private void fill(String price) {
        pick(a.wallLengthUnitSpinner, 4);
        pick(a.wallHeightUnitSpinner, 4);
        a.brickLengthInput.setText("215");
        a.brickWidthInput.setText("102.5");
        a.brickHeightInput.setText("65");
        a.priceInput.setText(price);
        for (EditText wall : new EditText[] {a.wallLengthInput, a.wallHeightInput, a.wallThicknessInput}) {
            wall.requestFocus();
            // This gives a 1 m × 1 m wall that is 100 mm thick.
            wall.setText(wall == a.wallThicknessInput ? "100" : "1");
        }
    }

    @Test
    public void countsBricksAndPriceInSavedUnits() {
        fill("");
        // The wall is 1 × 1 × 0.1 = 0.1 m³ and a brick is 0.215 × 0.1025 × 0.065 m³. That is about
        // 69.8 bricks, shown as 70.
        assertEquals("70", a.totalBlocksInput.getText().toString());
        a.priceInput.setText("0.5");
        assertEquals("35.00", a.totalPriceOutput.getText().toString());
        pick(a.brickHeightUnitSpinner, 1);
        // With the height unit set to cm, 65 becomes 0.65 m. The brick is ten times larger, so
        // about 6.98 bricks show as 7 and cost 7 × 0.5 = 3.50.
        assertEquals("7", a.totalBlocksInput.getText().toString());
        assertEquals("3.50", a.totalPriceOutput.getText().toString());

        activity_bricks_calculator again = Robolectric.setupActivity(activity_bricks_calculator.class);
        assertEquals("m", again.wallLengthUnitSpinner.getSelectedItem());
        assertEquals("cm", again.brickHeightUnitSpinner.getSelectedItem());
    }

    @Test
    public void restoresItsOwnBrickSizesPriceAndCheckbox() {
        fill("0.5");
        a.priceCheckbox.performClick();
        // The blocks activity saves its own price. Setting it to 9 must not change the bricks
        // price, which the next restore still reads as 0.5.
        Robolectric.setupActivity(activity_blocks_calculator.class).pricePerBlockInput.setText("9");

        activity_bricks_calculator again = Robolectric.setupActivity(activity_bricks_calculator.class);
        assertEquals("215/102.5/65/0.5", again.brickLengthInput.getText() + "/" + again.brickWidthInput.getText()
                + "/" + again.brickHeightInput.getText() + "/" + again.priceInput.getText());
        // The checkbox was tapped before the restart, so the price rows come back visible.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rowCurrencyInput).getVisibility());
        again.priceCheckbox.performClick();
        assertEquals(View.GONE, again.findViewById(R.id.rowTotalPrice).getVisibility());
    }

    @Test
    public void buttonsShareCopyClearAndHideKeyboard() {
        fill("0.5");
        a.findViewById(R.id.tertiaryActionButton).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text lists the walls first and ends with the store link after the price
        // lines.
        assertTrue(shared.startsWith("Wall Length (m): 1\nWall Height (m): 1\nWall Thickness (mm): 100\nBrick Length (mm): 215\n"));
        assertTrue(shared.contains("Brick Height (mm): 65\nPrice per Brick: 0.5\nTotal Price: 35.00\n\nhttp://play.google.com"));
        a.findViewById(R.id.secondaryActionButton).performClick();
        // The copied text has the same summary without the link.
        assertTrue(a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("Brick Width (mm): 102.5\nBrick Height (mm): 65\nPrice per Brick: 0.5\nTotal Price: 35.00\n\n"));

        a.findViewById(R.id.primaryActionButton).performClick();
        assertEquals("", a.wallLengthInput.getText().toString() + a.brickHeightInput.getText()
                + a.totalBlocksInput.getText() + a.totalPriceOutput.getText());

        shadowOf(a).setCurrentFocus(a.wallLengthInput);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        imm.showSoftInput(a.wallLengthInput, 0);
        a.findViewById(R.id.includedNavigationBar).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
