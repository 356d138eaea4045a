/*
 * Drives the flooring screen under Robolectric by typing into its fields and checking that the
 * formatted results update without any button press. The first test follows one room through area,
 * wastage, underlayment, adhesive and cost. It then opens a second instance to show that the unit,
 * type, pattern and prices were saved. The second test checks that the report buttons do nothing
 * before a result exists. It then checks what each button does, and that tapping the background
 * hides the keyboard.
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
public class FlooringCalculatorTest {
    @Test
    public void areasWastageAdhesiveCostAndSavedChoices() {
        activity_flooring_calculator activity = Robolectric.setupActivity(activity_flooring_calculator.class);
        // Pattern position 1 reads back as Diagonal after restore. Its wastage fits 12%: 1.56 is
        // 13 × 0.12, while the default pattern gives 5% (0.60 on 12 in the share text below).
        pick(activity.patternSpinner, 1);
        activity.lengthInput.setText("4");
        activity.widthInput.setText("3");
        activity.additionalAreaInput.setText("2");
        activity.deductionAreaInput.setText("1");
        // Total area is length × width plus the additional area minus the deduction: 4 × 3 + 2 − 1
        // = 13.
        assertEquals("13.00", activity.totalAreaField.getText().toString());
        assertEquals("1.56", activity.wastageField.getText().toString());
        // Total quantity is area plus wastage, 13 + 1.56. Underlayment covers the bare area, and
        // adhesive fits 0.6 per unit: 13 × 0.6 = 7.80.
        assertEquals("14.56", activity.totalQuantityField.getText().toString());
        assertEquals("13.00", activity.underlaymentAreaField.getText().toString());
        assertEquals("7.80", activity.adhesiveQuantityField.getText().toString());
        activity.materialPriceInput.setText("10");
        activity.underlaymentPriceInput.setText("2");
        activity.adhesivePriceInput.setText("3");
        // 195 fits quantity × material price + underlayment area × its price + adhesive × its
        // price: 14.56 × 10 + 13 × 2 + 7.8 × 3.
        assertEquals("195.00", activity.totalCostView.getText().toString());
        // A custom percentage replaces the pattern rate, so wastage becomes 10% of 13 = 1.30.
        activity.customWastageInput.setText("10");
        assertEquals("1.30", activity.wastageField.getText().toString());

        pick(activity.unitSpinner, 0);
        // Type position 1 (Wood/Laminate) hides both adhesive rows, and this choice survives a
        // restart.
        pick(activity.typeSpinner, 1);
        assertEquals(View.GONE, activity.adhesiveRow.getVisibility());
        assertEquals(View.GONE, activity.adhesivePriceRow.getVisibility());
        // The prices come back as 10.0 and 3.0, not the typed 10 and 3, so assertions on restored
        // prices must use that form.
        activity_flooring_calculator again = Robolectric.setupActivity(activity_flooring_calculator.class);
        assertEquals("sq m", again.unitSpinner.getSelectedItem());
        assertEquals("Wood/Laminate", again.typeSpinner.getSelectedItem());
        assertEquals(View.GONE, again.adhesiveRow.getVisibility());
        assertEquals("Diagonal", again.patternSpinner.getSelectedItem());
        assertEquals("10.0", again.materialPriceInput.getText().toString());
        assertEquals("3.0", again.adhesivePriceInput.getText().toString());
    }

    @Test
    public void shareAndCopyNeedAResultThenResetAndHideKeyboard() {
        activity_flooring_calculator activity = Robolectric.setupActivity(activity_flooring_calculator.class);
        // With nothing typed, clicking calculateButton starts no activity and clicking resetButton
        // leaves the clipboard empty. The latest toast asks for a calculation first.
        activity.calculateButton.performClick();
        activity.resetButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSystemService(ClipboardManager.class).hasPrimaryClip());
        assertEquals("Please calculate flooring first", ShadowToast.getTextOfLatestToast());

        activity.lengthInput.setText("4");
        activity.widthInput.setText("3");
        activity.calculateButton.performClick();
        // Once a result exists, calculateButton opens a chooser around a send intent carrying the
        // full report. The report uses the default Tile type, Straight/Grid pattern and sq ft
        // unit; with no prices typed, no cost lines appear.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Flooring Calculator Results\n\nRoom Dimensions: 4 × 3 sq ft\nFlooring Type: Tile\n"
                + "Installation Pattern: Straight/Grid\n\nTotal Area: 12.00 sq ft\nMaterial Quantity: 12.00 sq ft\n"
                + "Wastage: 0.60 sq ft\nTotal Quantity: 12.60 sq ft\nUnderlayment Area: 12.00 sq ft\n"
                + "Adhesive Quantity: 7.20 kg\n\n\n", text);
        // resetButton puts the same report on the clipboard.
        activity.resetButton.performClick();
        assertEquals(text, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // shareButton empties the inputs and results and hides the results table.
        activity.shareButton.performClick();
        assertEquals("", activity.lengthInput.getText().toString());
        assertEquals("", activity.totalAreaField.getText().toString());
        assertEquals(View.GONE, activity.resultsTable.getVisibility());
        // With a field focused and the keyboard shown, tapping the mainTable background must hide
        // the keyboard.
        shadowOf(activity).setCurrentFocus(activity.widthInput);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.widthInput, 0);
        activity.findViewById(R.id.mainTable).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
