/*
 * Exercises the rebar calculator in its two modes, area with spacing and a count of fixed-length
 * pieces. It checks the length, piece, weight and cost outputs as fields change. It checks that
 * mode, diameter, price and weight unit return on a fresh activity, and what each button id does.
 * text is a small package-visible reader for any TextView.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RebarCalculatorTest {
    /**
     * Returns the view's current text as a String so assertions can compare it with literals.
     */
    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void areaBarsRunBothWaysAndWeightIsPricedInTheChosenUnit() {
        activity_rebar_calculator a = Robolectric.setupActivity(activity_rebar_calculator.class);
        a.priceInput.setText("1.5");
        a.lengthInput.setText("3");
        a.widthInput.setText("2");
        a.spacingInput.setText("20");
        // 11 bars across the width run 3 m, 16 bars across the length run 2 m.
        assertEquals("65.00", text(a.totalLengthView));
        // Pieces is the sum of the two bar sets from the comment above, 11 + 16.
        assertEquals("27.00", text(a.totalPiecesView));
        assertEquals("40.07", text(a.totalWeightView));
        // Cost is weight times the 1.5 price: 40.07 × 1.5 = 60.105, shown as 60.11 with a currency
        // sign.
        assertEquals("$ 60.11", text(a.totalCostView));
        // Index 1 switches weight to pounds: 40.07 kg becomes 88.35, and the spinner's own text
        // view carries the unit in its label.
        pick(a.weightUnitSpinner, 1);
        assertEquals("88.35", text(a.totalWeightView));
        assertEquals("Total Weight (lb)", text(a.findViewById(android.R.id.text1)));
    }

    @Test
    public void piecesModeAndChoicesComeBackOnNextOpen() {
        activity_rebar_calculator a = Robolectric.setupActivity(activity_rebar_calculator.class);
        // Index 1 is the pieces mode, which hides the area inputs.
        pick(a.calculationModeSpinner, 1);
        assertEquals(View.GONE, a.areaInputsLayout.getVisibility());
        pick(a.rebarDiameterSpinner, 3);
        a.priceInput.setText("2");
        a.pieceLengthInput.setText("12");
        a.pieceCountInput.setText("10");
        // Twelve-metre pieces times ten gives 120.00 of bar.
        assertEquals("120.00", text(a.totalLengthView));
        assertEquals("10.00", text(a.totalPiecesView));
        assertEquals("106.54", text(a.totalWeightView));
        // A fractional piece count is rejected, and the weight output goes blank instead of
        // showing a value.
        a.pieceCountInput.setText("2.5");
        assertEquals("", text(a.totalWeightView));
        pick(a.weightUnitSpinner, 1);

        activity_rebar_calculator again = Robolectric.setupActivity(activity_rebar_calculator.class);
        assertEquals("Number of Pieces", again.calculationModeSpinner.getSelectedItem());
        assertEquals(View.VISIBLE, again.piecesInputsLayout.getVisibility());
        assertEquals("12", again.rebarDiameterSpinner.getSelectedItem());
        // The price comes back as "2.0", so it is stored as a number and written out again, not
        // kept as typed text.
        assertEquals("2.0", text(again.priceInput));
        assertEquals("Total Weight (lb)", text(again.findViewById(android.R.id.text1)));
    }

    @Test
    public void buttonsShareCopyClearAndHideKeyboard() {
        activity_rebar_calculator a = Robolectric.setupActivity(activity_rebar_calculator.class);
        a.lengthInput.setText("3");
        a.widthInput.setText("2");
        a.spacingInput.setText("20");
        // button_share opens a chooser whose inner send intent carries the report, ending with the
        // store link.
        a.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(true, shared.contains("Length: 3 m\nWidth: 2 m\nSpacing: 20 cm\n\nResults:\n"
                + "Total Weight: 40.07 kg\nTotal Length: 65.00 m\nTotal Pieces: 27.00\nhttp://play.google.com"));
        // button_save copies the report; the diameter reads 10.0 mm, the default on a fresh
        // screen.
        a.findViewById(R.id.button_save).performClick();
        String copied = a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(true, copied.startsWith("Rebar Calculator Results\n\nCalculation Mode: Area with Spacing\nRebar Diameter: 10.0 mm\n"));

        // button_calculate clears the inputs and outputs.
        a.findViewById(R.id.button_calculate).performClick();
        assertEquals("", text(a.lengthInput));
        assertEquals("", text(a.totalWeightView));
        shadowOf(a).setCurrentFocus(a.widthInput);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        imm.showSoftInput(a.widthInput, 0);
        // clear_fields_button is the one that hides the soft keyboard.
        a.findViewById(R.id.clear_fields_button).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
