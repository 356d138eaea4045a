/*
 * Tests the insulation screen's live area and cost results, including the optional installation
 * charge. It also checks the switch between thickness and R-value methods. It checks that prices,
 * checkbox, method and spinners are saved and reused by a new instance. Finally it covers the
 * report buttons, which need a result before acting.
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
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InsulationCalculatorTest {
    /**
     * JUnit makes a new test object per method, so each test starts from a new screen.
     */
    private final activity_insulation_calculator activity = Robolectric.setupActivity(activity_insulation_calculator.class);

    @Test
    public void calculatesAsYouTypeAndPricesTheResult() {
        // Area is length × height: 10 × 3 = 30.
        activity.wallLength.setText("10");
        activity.wallHeight.setText("3");
        activity.insulationThickness.setText("0.1");
        assertEquals("30.00", activity.totalArea.getText().toString());
        // In thickness mode the extra field's hint asks for a wastage percentage.
        assertEquals("Wastage (%)", activity.extraDeduction.getHint().toString());
        assertFalse(activity.totalQuantity.getText().toString().isEmpty());
        // The cost table stays hidden until a material price is entered.
        assertEquals(View.GONE, activity.costTable.getVisibility());

        activity.materialPrice.setText("2");
        assertEquals(View.VISIBLE, activity.costTable.getVisibility());
        String materialOnly = activity.totalCost.getText().toString();
        // Checking the box enables the installation price; at 1 per unit it adds 30 × 1 to the
        // total.
        activity.includeInstallationCheck.setChecked(true);
        assertTrue(activity.installationCost.isEnabled());
        activity.installationCost.setText("1");
        assertEquals(Double.parseDouble(materialOnly) + 30.0, Double.parseDouble(activity.totalCost.getText().toString()), 0.01);
        // An unparsable additional area adds nothing, so the area stays 30.
        activity.additionalArea.setText(".");
        assertEquals("30.00", activity.totalArea.getText().toString());

        // The price is restored as 2.0 and the checkbox stays checked.
        activity_insulation_calculator again = Robolectric.setupActivity(activity_insulation_calculator.class);
        assertEquals("2.0", again.materialPrice.getText().toString());
        assertTrue(again.includeInstallationCheck.isChecked());
    }

    @Test
    public void savedRValueMethodIsUsedAfterRestore() {
        // Choosing the R-value method shows its table in place of the thickness table and is
        // saved.
        activity.rValueRadio.setChecked(true);
        assertEquals(View.VISIBLE, activity.rValueTable.getVisibility());
        assertEquals(View.GONE, activity.thicknessTable.getVisibility());

        activity_insulation_calculator again = Robolectric.setupActivity(activity_insulation_calculator.class);
        assertTrue(again.rValueRadio.isChecked());
        // After restore, a target R-value with no thickness still yields the area.
        again.wallLength.setText("10");
        again.wallHeight.setText("3");
        again.targetRValue.setText("13");
        assertEquals("30.00", again.totalArea.getText().toString());
    }

    @Test
    public void spinnersAreSavedAndTypeSetsNotes() {
        // Area unit 0 is sq m, and type 2 is Mineral Wool, whose notes fill notesView.
        pick(activity.areaUnitSpinner, 0);
        pick(activity.insulationTypeSpinner, 2);
        assertEquals("Fire-resistant; moisture-resistant; good sound absorption.", activity.notesView.getText().toString());

        activity_insulation_calculator again = Robolectric.setupActivity(activity_insulation_calculator.class);
        assertEquals("sq m", again.areaUnit);
        assertEquals("Mineral Wool", again.insulationTypeSpinner.getSelectedItem());
    }

    @Test
    public void shareAndCopyNeedAResult() {
        // With no result, calculateButton only shows the toast and starts nothing.
        activity.calculateButton.performClick();
        assertEquals("Please calculate insulation first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.wallLength.setText("4");
        activity.wallHeight.setText("2.5");
        activity.insulationThickness.setText("0.1");
        // With inputs, calculateButton sends the report through a chooser; 4 × 2.5 shows in the
        // default sq ft unit.
        activity.calculateButton.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Total Area: 10.00 sq ft"));
        // clearButton copies the report.
        activity.clearButton.performClick();
        assertTrue(activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString()
                .startsWith("Insulation Calculator Results"));
    }
}
