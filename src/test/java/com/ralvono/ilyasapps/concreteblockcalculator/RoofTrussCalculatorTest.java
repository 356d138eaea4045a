/*
 * Tests the roof truss screen. Choices and cost fields are saved when the activity pauses and
 * loaded by a new one, while dimension fields start empty. Copy and share refuse to act until the
 * result card is visible. The calculate button clears the form and the clear-fields button hides
 * the keyboard. The first test keeps an ActivityController so it can pause the activity
 * explicitly.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoofTrussCalculatorTest {
    @Test
    public void timberCostsAndChoicesAreSavedOnPauseAndRestored() {
        // The controller is kept so the activity can be paused below, which is when the choices
        // get written.
        ActivityController<activity_roof_truss_calculator> controller = Robolectric.buildActivity(activity_roof_truss_calculator.class).setup();
        activity_roof_truss_calculator a = controller.get();
        pick(a.trussTypeSpinner, 2);
        pick(a.roofingMaterialSpinner, 1);
        a.spanInput.setText("8");
        a.timberWidthInput.setText("0.06");
        a.laborCostInput.setText("40");
        // Without this pause the second activity would not see the choices made above.
        controller.pause();

        activity_roof_truss_calculator again = Robolectric.setupActivity(activity_roof_truss_calculator.class);
        // Index 2 of truss type and index 1 of roofing material come back as these labels.
        assertEquals("Queen Post Truss", again.trussTypeSpinner.getSelectedItem());
        assertEquals("Metal Sheets (sheets)", again.roofingMaterialSpinner.getSelectedItem());
        assertEquals("0.06", again.timberWidthInput.getText().toString());
        assertEquals("40", again.laborCostInput.getText().toString());
        // Span is a dimension, not a saved setting, so the new screen shows it empty.
        assertEquals("", again.spanInput.getText().toString());
    }

    @Test
    public void copyAndShareNeedAResultThenClearAndHideKeyboard() {
        activity_roof_truss_calculator a = Robolectric.setupActivity(activity_roof_truss_calculator.class);
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        // With no result card shown, button_save only shows a toast and leaves the clipboard
        // untouched.
        a.findViewById(R.id.button_save).performClick();
        assertEquals("Calculate results first", ShadowToast.getTextOfLatestToast());
        assertNull(clipboard.getPrimaryClip());
        a.findViewById(R.id.button_share).performClick();
        // Share likewise starts nothing without a result.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.spanInput.setText("8");
        a.pitchInput.setText("2");
        a.loadInput.setText("12");
        // InputWatcher case 4 shows the card once these are in (the home issue); shown directly here.
        a.resultCard.setVisibility(View.VISIBLE);
        a.findViewById(R.id.button_save).performClick();
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The report labels the value typed into pitchInput as truss height and loadInput's as
        // building length. Spacing and pitch were left blank, so they are reported with their
        // defaults, 1.2 m and 0.25, and marked as defaults.
        assertEquals(true, copied.startsWith("Roof Truss Calculator Results\n\nTruss Type: Common Truss\n"
                + "Roofing Material: Asphalt Shingles (bundles)\n\nDimensions:\nSpan/Width: 8 m\nTruss Height: 2 m\n"
                + "Building Length: 12 m\nTruss Spacing: 1.2 m (default)\nRoof Pitch: 0.25 (default)\n\nResults:\n"));
        a.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The shared text is the same report that was copied.
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // button_calculate clears the inputs, hides the result card and confirms with a toast.
        a.findViewById(R.id.button_calculate).performClick();
        assertEquals("", a.spanInput.getText().toString());
        assertEquals(View.GONE, a.resultCard.getVisibility());
        assertEquals("All fields cleared", ShadowToast.getTextOfLatestToast());
        shadowOf(a).setCurrentFocus(a.loadInput);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        imm.showSoftInput(a.loadInput, 0);
        // clear_fields_button hides the soft keyboard shown for the focused load field.
        a.findViewById(R.id.clear_fields_button).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
