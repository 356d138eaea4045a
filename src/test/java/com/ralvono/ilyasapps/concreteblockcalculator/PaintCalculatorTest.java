/*
 * Checks the paint screen's wall area, paint volume and price as inputs and the three unit
 * spinners change, and that those choices and the price persist. The last test covers the share,
 * copy and clear buttons and keyboard hiding.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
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
public class PaintCalculatorTest {
    /**
     * JUnit makes a new test object per method, so each test starts from a new screen.
     */
    private final activity_paint_calculator activity = Robolectric.setupActivity(activity_paint_calculator.class);

    @Test
    public void unitSpinnersRecalculateInGallonsAndAreRestored() {
        // With the default 4 walls, area fits 4 × 2.5 × 4 − 2 − 3 = 35, and paint fits 35 ÷ 10
        // coverage × 2 = 7.
        activity.wallLength.setText("4");
        activity.wallHeight.setText("2.5");
        activity.doorArea.setText("2");
        activity.windowArea.setText("3");
        pick(activity.volumeUnitSpinner, 0);
        assertEquals("35.00", activity.totalWallArea.getText().toString());
        assertEquals("7.00", activity.paintRequired.getText().toString());
        // Volume unit 1 is Gallons, and the paint figure stays 7.00.
        pick(activity.volumeUnitSpinner, 1);
        assertEquals("7.00", activity.paintRequired.getText().toString());
        activity.includePriceCheck.setChecked(true);
        activity.pricePerUnit.setText("5");
        // Switching to Feet and sq ft leaves both figures unchanged. Price is paint × unit price:
        // 7 × 5 = 35.
        pick(activity.lengthUnitSpinner, 1);
        pick(activity.areaUnitSpinner, 1);
        assertEquals("35.00", activity.totalWallArea.getText().toString());
        assertEquals("7.00", activity.paintRequired.getText().toString());
        assertEquals("35.00", activity.totalPrice.getText().toString());

        // The three unit choices and the typed price are restored.
        activity_paint_calculator again = Robolectric.setupActivity(activity_paint_calculator.class);
        assertEquals("Feet", again.lengthUnitSpinner.getSelectedItem());
        assertEquals("sq ft", again.areaUnitSpinner.getSelectedItem());
        assertEquals("Gallons", again.volumeUnitSpinner.getSelectedItem());
        assertEquals("5", again.pricePerUnit.getText().toString());
    }

    @Test
    public void buttonsShareCopyClearAndHideKeyboard() {
        activity.wallLength.setText("4");
        activity.wallHeight.setText("2.5");
        pick(activity.volumeUnitSpinner, 0);
        // calculateButton shares a report built on the default 4 walls and 10 coverage. With no
        // openings, area is 40 and paint 40 ÷ 10 × 2 = 8.
        activity.calculateButton.performClick();
        String text = ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Paint Calculator\n\nWall Dimensions: 4 x 2.5 Meters\nNumber of Walls: 4\nCoverage: 10 sq m per Liters\n"));
        assertTrue(text.contains("Paint Required: 8.00 Liters\nhttp://play.google.com/"));
        // clearButton copies a report showing the same 40.00 area.
        activity.clearButton.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Total Wall Area: 40.00 sq m\n"));

        // shareButton empties inputs and results but puts the wall count back to 4.
        activity.shareButton.performClick();
        assertEquals("", activity.wallLength.getText().toString());
        assertEquals("4", activity.wallCount.getText().toString());
        assertEquals("", activity.paintRequired.getText().toString());

        // With a field focused and the keyboard shown, tapping menu_bar must hide the keyboard.
        shadowOf(activity).setCurrentFocus(activity.wallHeight);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.wallHeight, 0);
        activity.findViewById(R.id.menu_bar).performClick();
        assertEquals(false, shadowOf(imm).isSoftInputVisible());
    }
}
