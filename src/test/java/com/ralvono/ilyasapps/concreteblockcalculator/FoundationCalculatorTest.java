/*
 * Exercises the foundation screen, where results are recomputed as each of five dimensions is
 * typed. Strip and pile cases are traced to exact figures. It checks that cost inputs, foundation
 * type and soil type are saved and then drive the next instance's results. The last test covers
 * the copy, share and clear buttons and keyboard hiding. Two helpers fill the inputs and join the
 * results, so each case needs one assertion.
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

@RunWith(RobolectricTestRunner.class)
public class FoundationCalculatorTest {
    /**
     * JUnit makes a new test object per method, so each test gets a freshly set-up screen.
     */
    private final activity_foundation_calculator activity = Robolectric.setupActivity(activity_foundation_calculator.class);

    /**
     * Sets the five dimension fields in a fixed order; an empty string leaves that field blank.
     */
    private static void type(activity_foundation_calculator a, String load, String length, String width, String depth, String diameter) {
        a.inputLoad.setText(load);
        a.inputLength.setText(length);
        a.inputWidth.setText(width);
        a.inputDepth.setText(depth);
        a.inputDiameter.setText(diameter);
    }

    /**
     * Joins the five result texts with single spaces so one string covers them all.
     */
    private static String results(activity_foundation_calculator a) {
        return a.resultConcreteVolume.getText() + " " + a.resultExcavationVolume.getText() + " " + a.resultFormworkArea.getText()
                + " " + a.resultSteelWeight.getText() + " " + a.resultTotalCost.getText();
    }

    @Test
    public void stripResultsFollowTypingAndCostsAreSavedAndRestored() {
        activity.inputConcreteCost.setText("100");
        activity.inputSteelCost.setText("1");
        activity.inputExcavationCost.setText("10");
        activity.inputFormworkCost.setText("20");
        type(activity, "50", "10", "0.6", "0.5", "");
        // Concrete is 10 × 0.6 × 0.5 = 3, formwork is two sides 2 × 10 × 0.5 = 10, and steel is 3
        // × 80 = 240 kg. Cost is 300 + 240 + 72 + 200 = 812, and whole numbers show no decimals.
        assertEquals("3 m³ 7.2 m³ 10 m² 240 kg 812", results(activity));
        // An unparsable load leaves the previous results on screen.
        activity.inputLoad.setText(".");
        assertEquals("3 m³ 7.2 m³ 10 m² 240 kg 812", results(activity));
        // Costs are restored exactly as typed.
        activity_foundation_calculator again = Robolectric.setupActivity(activity_foundation_calculator.class);
        assertEquals("100 1 10 20", again.inputConcreteCost.getText() + " " + again.inputSteelCost.getText() + " "
                + again.inputExcavationCost.getText() + " " + again.inputFormworkCost.getText());
    }

    @Test
    public void pileNeedsNoLengthAndSavedTypeAndSoilAreCalculatedWith() {
        // Type 3 is the pile: length is hidden and diameter shown, so length may stay blank.
        pick(activity.spinnerFoundationType, 3);
        assertEquals(View.GONE, activity.rowLength.getVisibility());
        assertEquals(View.VISIBLE, activity.rowDiameter.getVisibility());
        pick(activity.spinnerSoilCondition, 2);
        activity.inputConcreteCost.setText("100");
        activity.inputSteelCost.setText("1");
        activity.inputExcavationCost.setText("10");
        activity.inputFormworkCost.setText("20");
        type(activity, "500", "", "", "10", "0.6");
        // Concrete is π × 0.3² × 10 ≈ 2.83, excavation fits 1.1 × that, steel is 2.83 × 80 ≈
        // 226.19, and formwork is 0. Cost is 282.74 + 226.19 + 31.10 ≈ 540.04.
        String pile = "2.83 m³ 3.11 m³ 0 m² 226.19 kg 540.04";
        assertEquals(pile, results(activity));

        // The restored type and soil texts must give the same pile figures, so the saved choices
        // feed the calculation and not just the display.
        activity_foundation_calculator again = Robolectric.setupActivity(activity_foundation_calculator.class);
        assertEquals("Pile Foundation Medium clay", again.spinnerFoundationType.getText() + " " + again.spinnerSoilCondition.getText());
        type(again, "500", "", "", "10", "0.6");
        assertEquals(pile, results(again));
        assertTrue(again.buildReport().startsWith("Foundation Calculator Results\n--------------------------------\n"
                + "Foundation Type: Pile Foundation\nSoil Type: Medium clay\n\nLoad: 500\n"));
    }

    @Test
    public void buttonsCopyShareClearAndHideKeyboard() {
        type(activity, "50", "2", "2", "0.5", "");
        activity.inputConcreteCost.setText("100");
        // secondaryButton22 copies a report of the inputs as typed, including the blank diameter
        // and the 80.0 steel ratio.
        activity.findViewById(R.id.secondaryButton22).performClick();
        String copied = activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("Length: 2\nWidth: 2\nDepth: 0.5\nDiameter: \nSteel Ratio: 80.0\nConcrete Cost: 100\n"));
        // tertiaryButton22 shares the identical report.
        activity.findViewById(R.id.tertiaryButton22).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // primaryButton22 blanks the dimensions and puts the steel ratio back to 80.0, but keeps
        // the typed concrete cost.
        activity.inputSteelPercentage.setText("60");
        activity.findViewById(R.id.primaryButton22).performClick();
        assertEquals(" 80.0 100", activity.inputLength.getText() + " " + activity.inputSteelPercentage.getText() + " " + activity.inputConcreteCost.getText());

        // With a field focused and the keyboard shown, tapping checkBoxLayout22 must hide the
        // keyboard.
        shadowOf(activity).setCurrentFocus(activity.inputLoad);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.inputLoad, 0);
        activity.findViewById(R.id.checkBoxLayout22).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
