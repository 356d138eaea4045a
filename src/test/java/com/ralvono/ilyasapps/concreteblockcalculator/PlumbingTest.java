/*
 * Drives the plumbing calculator screen through Robolectric and checks four things. Results update
 * as fields are typed. Spinner choices and cost fields survive into a fresh activity. Copy, share
 * and clear do their jobs, and a background tap hides the keyboard. JUnit makes a new test object
 * for each test, so each test gets its own activity from the field initializer; persistence checks
 * build a second activity and read what the first left behind.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    private final activity_plumbing_calculator a = Robolectric.setupActivity(activity_plumbing_calculator.class);

    /**
     * Types the given values into the fields in the fixed order below and stops when the values
     * run out, so fill("1", "100", "40") sets only diameter, length and fixture units. It then
     * returns the four output views joined with "|"; the assertions show the fourth one carrying
     * the total cost.
     */
    private String fill(String... values) {
        EditText[] fields = {a.pipeDiameterInput, a.pipeLengthInput, a.fixtureUnitsInput, a.elbowsInput, a.teesInput,
                a.valvesInput, a.pipeCostInput, a.elbowCostInput, a.teeCostInput, a.valveCostInput};
        for (int i = 0; i < values.length; i++) {
            fields[i].setText(values[i]);
        }
        return a.flowVolumeOutput.getText() + "|" + a.flowRateOutput.getText() + "|" + a.pressureLossOutput.getText()
                + "|" + a.velocityOutput.getText();
    }

    @Test
    public void metricResultsAsYouTypeWithCostsAndSpinnersSaved() {
        pick(a.pipeTypeSpinner, 2);
        // The last figure is the cost sum: 100 × 3 for pipe, 4 × 1.5 for elbows, 3 × 2 for tees
        // and 2 × 5 for valves give 300 + 6 + 6 + 10 = 322.00. The 0.05 m³ volume matches a 25 mm
        // bore over 100 m: π × 0.0125² × 100 ≈ 0.049.
        assertEquals("0.05 m³|7.57 L/min|3.66 kPa|322.00", fill("25", "100", "8", "4", "3", "2", "3", "1.5", "2", "5"));

        // A second activity reads back what the first saved, so the picked pipe type and typed
        // costs must reappear while the diameter label stays metric.
        activity_plumbing_calculator again = Robolectric.setupActivity(activity_plumbing_calculator.class);
        assertEquals("PEX", again.pipeTypeSpinner.getSelectedItem());
        assertEquals("3", again.pipeCostInput.getText().toString());
        assertEquals("5", again.valveCostInput.getText().toString());
        assertEquals("mm", again.diameterUnitLabel.getText().toString());
    }

    @Test
    public void imperialVolumeIsInCubicFeetAndLossInPsi() {
        pick(a.unitSystemSpinner, 1);
        assertEquals("ft", a.lengthUnitLabel.getText().toString());
        // A 1 in bore over 100 ft gives π × (1/24)² × 100 ≈ 0.545, shown as 0.55 ft³; no costs
        // were typed, so the cost slot reads 0.00.
        assertEquals("0.55 ft³|10.00 GPM|3.03 psi|0.00", fill("1", "100", "40"));
    }

    @Test
    public void copyShareHideKeyboardAndClear() {
        // Copying before any result is shown leaves the clipboard empty.
        a.findViewById(R.id.secondaryButton).performClick();
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertNull(clipboard.getPrimaryClip());
        fill("25", "100", "8", "4", "3", "2", "3", "1.5", "2", "5");
        a.findViewById(R.id.secondaryButton).performClick();
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("Plumbing Calculator Results\n\nUnit System: Metric\nPipe Type: PVC\nPipe Diameter: 25 mm\n"
                + "Pipe Length: 100 m\nFixture Units: 8\n\nResults:\nPipe Volume: 0.05 m³\nFlow Rate: 7.57 L/min\n"
                + "Pressure Loss: 3.66 kPa\nTotal Cost: 322.00", copied);
        a.findViewById(R.id.tertiaryButton).performClick();
        // The share button starts a chooser whose EXTRA_INTENT holds the send intent; its text is
        // the copied report plus a store link on a new line.
        Intent sent = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(copied + "\nhttp://play.google.com/store/apps/details?id=com.ralvono.ilyasapps.concreteblockcalculator",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(a).setCurrentFocus(a.pipeLengthInput);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        imm.showSoftInput(a.pipeLengthInput, 0);
        // Tapping the background layout must dismiss the soft keyboard that was just shown for the
        // focused length field.
        a.findViewById(R.id.main_layout).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        a.findViewById(R.id.primaryButton).performClick();
        // Called with no values, fill types nothing and only reads the outputs, so "|||" means
        // clear blanked all four.
        assertEquals("|||", fill());
        assertEquals("", a.pipeCostInput.getText().toString());
    }
}
