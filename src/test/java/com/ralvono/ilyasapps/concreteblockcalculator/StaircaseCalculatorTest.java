/*
 * Covers the staircase screen's saved length unit and staircase type, and what each control does.
 * Share and clearButton, which copies, both refuse with a toast until the riser height output
 * holds text. primaryButton resets the inputs and the bottom-riser box. Tapping the material type
 * row hides the keyboard. share clicks the share button and pulls the report text from the chooser
 * it starts.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StaircaseCalculatorTest {
    /**
     * Reads the text from the send intent wrapped in the chooser; if no chooser was started it
     * fails with a NullPointerException.
     */
    private static String share(activity_staircase_calculator a) {
        a.shareButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void unitAndTypeAreSavedAndRestoredAsExterior() {
        activity_staircase_calculator a = Robolectric.setupActivity(activity_staircase_calculator.class);
        // A fresh screen defaults to feet.
        assertEquals("ft", a.lengthUnitSpinner.getSelectedItem());
        pick(a.lengthUnitSpinner, 0);
        pick(a.staircaseTypeSpinner, 1);

        activity_staircase_calculator b = Robolectric.setupActivity(activity_staircase_calculator.class);
        assertEquals("m", b.lengthUnitSpinner.getSelectedItem());
        assertEquals("Exterior", b.staircaseTypeSpinner.getSelectedItem());
        // Only the riser height output is filled, and that is enough for share to produce a
        // report.
        b.riserHeightOutput.setText("0.17");
        // The restored Exterior type appears in the report header.
        assertTrue(share(b).startsWith("Staircase Calculator Results\n\nStaircase Type: Exterior\n"));
    }

    @Test
    public void shareAndCopyNeedAResultResetAndHideKeyboard() {
        activity_staircase_calculator a = Robolectric.setupActivity(activity_staircase_calculator.class);
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        a.shareButton.performClick();
        assertEquals("Please calculate staircase first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // clearButton copies; with no result it shows the same toast and puts nothing on the
        // clipboard.
        a.clearButton.performClick();
        assertEquals("Please calculate staircase first", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());

        a.totalRiseInput.setText("9");
        a.availableRunInput.setText("12");
        a.includeBottomRiserCheckBox.setChecked(false);
        // The unit in the copy comes from the spinner, still the default ft, so this reads "0.60
        // ft".
        a.riserHeightOutput.setText("0.60");
        a.clearButton.performClick();
        assertEquals("Results copied to clipboard", ShadowToast.getTextOfLatestToast());
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("Total Rise: 9 ft\nAvailable Run: 12 ft\nInclude Bottom Riser: No\n"));
        assertTrue(copied.contains("Riser Height: 0.60 ft\n"));
        // Sharing gives exactly the text just copied.
        assertEquals(copied, share(a));

        a.primaryButton.performClick();
        assertEquals("", a.totalRiseInput.getText().toString());
        assertEquals("", a.availableRunInput.getText().toString());
        // Reset puts the bottom riser box back to checked.
        assertTrue(a.includeBottomRiserCheckBox.isChecked());

        shadowOf(a).setCurrentFocus(a.desiredStepsInput);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        imm.showSoftInput(a.desiredStepsInput, 0);
        a.findViewById(R.id.materialTypeRow).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
