/*
 * Checks the timber calculator's board feet, linear feet, piece count, volume and cost for boards
 * sized in inches. It checks that unit, timber type and price return in a new activity. Share and
 * copy must only toast before a result exists. It also finds which button clears the form and
 * which hides the keyboard. boards sets up ten 96 × 6 × 2 in oak boards in a fresh activity for
 * both tests.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimberCalculatorTest {
    /**
     * Index 2 of length unit is inches and index 1 of timber type is oak, as the restore checks
     * confirm.
     */
    static activity_timber_calculator boards() {
        activity_timber_calculator activity = Robolectric.setupActivity(activity_timber_calculator.class);
        pick(activity.lengthUnitSpinner, 2);
        pick(activity.timberTypeSpinner, 1);
        activity.lengthField.setText("96");
        activity.widthField.setText("6");
        activity.thicknessField.setText("2");
        activity.piecesField.setText("10");
        return activity;
    }

    @Test
    public void boardFeetVolumeCostAndSavedChoices() {
        activity_timber_calculator activity = boards();
        // Each board is 96 × 6 × 2 / 144 = 8 board feet, times 10 pieces is 80.00; each is also 96
        // in = 8 ft long, so linear feet is 80.00 too.
        assertEquals("80.00", activity.boardFeetField.getText().toString());
        assertEquals("80.00", activity.linearFeetField.getText().toString());
        // Ten pieces plus the 10% default wastage gives 11.00.
        assertEquals("11.00", activity.totalPiecesField.getText().toString());
        // Ten boards hold 11,520 in³, about 0.189 m³. With the 10% wastage that becomes 0.21, and
        // the wastage alone is 0.02.
        assertEquals("0.21", activity.volumeField.getText().toString());
        assertEquals("0.02", activity.wastageVolumeField.getText().toString());
        activity.pricePerBoardFootField.setText("1.5");
        // Cost uses board feet without wastage: 80 × 1.5 = 120.00.
        assertEquals("120.00", activity.totalCostView.getText().toString());
        assertEquals(View.VISIBLE, activity.resultsTable.getVisibility());

        activity_timber_calculator again = Robolectric.setupActivity(activity_timber_calculator.class);
        assertEquals("in", again.lengthUnitSpinner.getSelectedItem());
        assertEquals("Oak", again.timberTypeSpinner.getSelectedItem());
        assertEquals("1.5", again.pricePerBoardFootField.getText().toString());
    }

    @Test
    public void shareAndCopyNeedAResultThenClearAndHideKeyboard() {
        activity_timber_calculator activity = Robolectric.setupActivity(activity_timber_calculator.class);
        // On an empty form neither share nor copy acts: no chooser, no clip, and the last toast
        // asks for a calculation.
        activity.findViewById(R.id.buttonShare).performClick();
        activity.findViewById(R.id.buttonReset).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSystemService(ClipboardManager.class).hasPrimaryClip());
        assertEquals("Please calculate timber first", ShadowToast.getTextOfLatestToast());

        activity = boards();
        activity.findViewById(R.id.buttonShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The report ends after wastage volume with no cost line; no price was entered on this
        // activity.
        assertEquals("Timber Calculator Results\n\nDimensions: 96 × 6 × 2 in\nNumber of Pieces: 10\nTimber Type: Oak\n"
                + "Wastage: 10%\n\nBoard Feet: 80.00\nLinear Feet: 80.00\nTotal Pieces (incl. wastage): 11.00\n"
                + "Total Volume: 0.21 m³\nWastage Volume: 0.02 m³\n\n", text);
        // buttonReset copies the same report.
        activity.findViewById(R.id.buttonReset).performClick();
        assertEquals(text, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // buttonCalculate clears the inputs and the results.
        activity.findViewById(R.id.buttonCalculate).performClick();
        assertEquals("", activity.lengthField.getText().toString());
        assertEquals("", activity.boardFeetField.getText().toString());
        shadowOf(activity).setCurrentFocus(activity.widthField);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.widthField, 0);
        // Tapping the banner table hides the keyboard.
        activity.findViewById(R.id.tableWideBanner).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
