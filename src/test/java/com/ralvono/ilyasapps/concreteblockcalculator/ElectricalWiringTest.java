/*
 * Drives the electrical wiring activity. Typing current, distance and wire cost recomputes voltage
 * drop, its percentage and status, power loss, wire length, conduit size and cost. Bad inputs
 * raise toasts and keep earlier results. The test also checks size recommendation, copy, share,
 * hiding the keyboard and reset. The circuit, voltage and cost choices are saved for a second
 * `setupActivity`.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElectricalWiringTest {
    private final activity_electrical_wiring_calculator a = Robolectric.setupActivity(activity_electrical_wiring_calculator.class);

    /**
     * Joins all seven result texts with `|` so one assert checks the whole result set.
     */
    private String results() {
        return a.voltageDropText.getText() + "|" + a.voltageDropPercentText.getText() + "|" + a.dropStatusText.getText() + "|"
                + a.powerLossText.getText() + "|" + a.wireLengthText.getText() + "|" + a.conduitSizeText.getText() + "|" + a.wireCostText.getText();
    }

    @Test
    public void resultsFollowInputsAndCircuitAndSpinnersAreSaved() {
        a.currentInput.setText("20");
        a.distanceInput.setText("30");
        a.wireCostInput.setText("1.5");
        // Wire length is 2 × 30 = 60 and cost is 60 × 1.5 = 90. A power loss of 164.16 equals 20 ×
        // the unrounded 8.208 V drop.
        assertEquals("8.21 V|3.57%|Too High|164.16|60.00|4.53|90.00", results());
        // Status text is colored red when the drop is too high.
        assertEquals(a.getColor(R.color.android_red), a.dropStatusText.getCurrentTextColor());
        pick(a.circuitSpinner, 1);
        // Three-phase sets the wire count to 4, so length becomes 4 × 30 = 120 and cost 120 × 1.5
        // = 180.
        assertEquals("4", a.wireCountInput.getText().toString());
        assertEquals("7.11 V|3.09%|Too High|246.24|120.00|5.64|180.00", results());
        pick(a.voltageSpinner, 5);
        // The current is typed again so the new voltage choice is applied to a fresh calculation.
        a.currentInput.setText("20");
        assertEquals("Acceptable", a.dropStatusText.getText().toString());
        assertEquals(a.getColor(R.color.android_green), a.dropStatusText.getCurrentTextColor());

        activity_electrical_wiring_calculator again = Robolectric.setupActivity(activity_electrical_wiring_calculator.class);
        assertEquals("Three-Phase", again.circuitSpinner.getSelectedItem());
        assertEquals("400V", again.voltageSpinner.getSelectedItem());
        assertEquals("1.5", again.wireCostInput.getText().toString());
    }

    @Test
    public void badInputsToastAndKeepResults() {
        a.currentInput.setText("20");
        a.distanceInput.setText("30");
        a.wireCountInput.setText("2.5");
        // The wire count must be a whole number, so 2.5 is rejected.
        assertEquals("Invalid number format", ShadowToast.getTextOfLatestToast());
        a.wireCountInput.setText("2");
        a.wireCostInput.setText("0");
        assertEquals("Wire cost must be greater than zero", ShadowToast.getTextOfLatestToast());
        assertEquals("8.21 V", a.voltageDropText.getText().toString());
        // A zero cost is rejected without clearing the other results, and the cost row stays
        // hidden.
        assertEquals(View.GONE, a.costRow.getVisibility());
        a.currentInput.setText(".");
        a.findViewById(R.id.btn_calculate).performClick();
        // A lone `.` does not parse as a current.
        assertEquals("Please enter a valid current", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendCopyShareHideKeyboardAndReset() {
        a.findViewById(R.id.btnClear).performClick();
        // Copying with no results only shows a toast.
        assertEquals("No results to copy", ShadowToast.getTextOfLatestToast());
        a.currentInput.setText("20");
        a.distanceInput.setText("30");
        a.findViewById(R.id.btn_calculate).performClick();
        // Calculating picks a recommended size into the size spinner.
        assertEquals("4.0", a.wireSizeSpinner.getSelectedItem());
        pick(a.materialSpinner, 1);
        a.findViewById(R.id.btn_calculate).performClick();
        // Aluminum needs the larger 6.0 mm² size for the same load.
        assertEquals("6.0 mm²", a.recommendedSizeText.getText().toString());

        a.findViewById(R.id.btnClear).performClick();
        String copied = a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("Wire Material: Aluminum\nWire Size: 6.0 mm²\nCurrent: 20 A\n"));
        assertTrue(copied.contains("Recommended Wire Size: 6.0 mm²\nVoltage Drop: 8.21 V\n"));
        a.findViewById(R.id.btnShare).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is exactly the copied text.
        assertEquals(copied, sent.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(a).setCurrentFocus(a.currentInput);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        imm.showSoftInput(a.currentInput, 0);
        // Tapping `fnc` hides the keyboard.
        a.findViewById(R.id.fnc).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        a.findViewById(R.id.btnCalculate).performClick();
        // The button with id `btnCalculate` resets the screen: the results are hidden and the
        // current is cleared.
        assertEquals(View.GONE, a.resultsLayout.getVisibility());
        assertEquals("", a.currentInput.getText().toString());
    }
}
