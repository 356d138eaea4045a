/*
 * Tests the water tank screen, where each dimension has its own unit and the volume output follows
 * in a chosen volume unit. It checks that the units come back in a new activity, and it checks the
 * share, copy and clear buttons. It also holds pick, which every other test in the package imports
 * to choose spinner items.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterTankVolumeTest {
    /**
     * Clicks the spinner open, then clicks the item at index in its popup list. The tests rely on
     * this running the screen's selection handling, and the popup field must be visible to this
     * package.
     */
    public static void pick(NiceSpinner spinner, int index) {
        spinner.performClick();
        spinner.popup.performItemClick(index);
    }

    @Test
    public void volumeFollowsInputsAndUnitsWhichAreSaved() {
        activity_water_tank_volume activity = Robolectric.setupActivity(activity_water_tank_volume.class);
        pick(activity.lengthUnitSpinner, 4);
        pick(activity.widthUnitSpinner, 4);
        // Length and width are in metres (index 4) and depth in centimetres (index 1).
        pick(activity.depthUnitSpinner, 1);
        activity.lengthInput.setText("2");
        activity.widthInput.setText("1");
        activity.depthInput.setText("150");
        // 2 m × 1 m × 1.5 m = 3.00 m³.
        assertEquals("3.00", activity.volumeInput.getText().toString());
        pick(activity.volumeUnitSpinner, 2);
        // Index 2 is litres, so 3 m³ becomes 3000.00.
        assertEquals("3000.00", activity.volumeInput.getText().toString());

        activity_water_tank_volume again = Robolectric.setupActivity(activity_water_tank_volume.class);
        assertEquals("m", again.lengthUnitSpinner.getSelectedItem());
        assertEquals("cm", again.depthUnitSpinner.getSelectedItem());
        assertEquals("litre", again.volumeUnitSpinner.getSelectedItem());
    }

    @Test
    public void buttonsClearShareAndCopy() {
        activity_water_tank_volume activity = Robolectric.setupActivity(activity_water_tank_volume.class);
        // At the default millimetres, 1000 on each side makes a one-metre cube, shown as 1.00 m³.
        activity.lengthInput.setText("1000");
        activity.widthInput.setText("1000");
        activity.depthInput.setText("1000");
        activity.findViewById(R.id.buttonShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(true, text.startsWith("Tank Length (mm): 1000\n"));
        assertEquals(true, text.contains("Tank Volume in Cubic Meters (m³): 1.00\n\nhttp://play.google.com/store/apps/details?id=com.ralvono"));

        // buttonReset copies the report, while buttonCalculate below clears.
        activity.findViewById(R.id.buttonReset).performClick();
        android.content.ClipboardManager clipboard = activity.getSystemService(android.content.ClipboardManager.class);
        assertEquals(true, clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Tank Depth (mm): 1000"));

        activity.findViewById(R.id.buttonCalculate).performClick();
        // Clearing blanks the inputs and the volume.
        assertEquals("", ((EditText) activity.findViewById(R.id.fieldTankVolumeLength)).getText().toString());
        assertEquals("", activity.volumeInput.getText().toString());
    }
}
