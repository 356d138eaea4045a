/*
 * Drives the excavation calculator. A rectangle or trench gives bank, loose and compacted volumes,
 * weight and truck loads, and prices turn these into a total cost. It checks that type, soil,
 * unit, prices and backfill are restored by a second `setupActivity`, and that sharing works from
 * the button and from tapping the results.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExcavationCalculatorTest {
    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void calculatesCostsAndRestoresEverything() {
        activity_excavation_calculator a = Robolectric.setupActivity(activity_excavation_calculator.class);
        a.rectLengthField.setText("10");
        a.rectWidthField.setText("5");
        a.rectDepthField.setText("2");
        a.calculateButton.performClick();
        // A 10 × 5 × 2 pit holds 100 bank units. Loose is 1.25 × that (125) and compacted is 0.9 ×
        // (90).
        assertEquals("100.00", text(a.bankVolumeField));
        assertEquals("125.00", text(a.looseVolumeField));
        assertEquals("90.00", text(a.compactedVolumeField));
        assertEquals("128.00", text(a.weightField));
        // 125 loose divided by 10 is 12.5, shown as 13. The trench's 50 loose gives 5 in the same
        // way.
        assertEquals("13", text(a.truckLoadsField));

        a.priceField.setText("5");
        a.disposalFeeField.setText("2");
        a.truckingRateField.setText("100");
        // The total is 100 × 5 + 125 × 2 + 13 × 100 = 2050.
        assertEquals("2050.00", text(a.totalCostView));
        a.backfillCheckBox.setChecked(true);
        a.backfillPriceField.setText("4");
        // Backfill adds 90 compacted × 4 = 360, giving 2410.
        assertEquals("2410.00", text(a.totalCostView));

        pick(a.typeSpinner, 1);
        // The circular type swaps the rectangle inputs for the volume table.
        assertEquals(View.GONE, a.inputTable.getVisibility());
        assertEquals(View.VISIBLE, a.volumeTable.getVisibility());
        pick(a.soilSpinner, 1);
        pick(a.unitSpinner, 1);

        activity_excavation_calculator b = Robolectric.setupActivity(activity_excavation_calculator.class);
        assertEquals("Circular", b.typeSpinner.getSelectedItem());
        assertEquals(View.GONE, b.inputTable.getVisibility());
        assertEquals(View.VISIBLE, b.volumeTable.getVisibility());
        assertEquals("Sand", b.soilSpinner.getSelectedItem());
        assertEquals("yd³", b.unitSpinner.getSelectedItem());
        // The prices come back as parsed numbers, so 5 reads as `5.0`.
        assertEquals("5.0", text(b.priceField));
        assertEquals("2.0", text(b.disposalFeeField));
        assertEquals("100.0", text(b.truckingRateField));
        assertEquals("4.0", text(b.backfillPriceField));
        // A restored checked backfill box also re-enables its price field.
        assertTrue(b.backfillCheckBox.isChecked() && b.backfillPriceField.isEnabled());
    }

    @Test
    public void shareButtonAndResultsTapShareTrench() {
        activity_excavation_calculator a = Robolectric.setupActivity(activity_excavation_calculator.class);
        a.calculateButton.performClick();
        // Calculating with empty fields only toasts and leaves the results blank.
        assertEquals("Please fill all required fields", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a.bankVolumeField));

        pick(a.typeSpinner, 2);
        a.trenchLengthField.setText("10");
        a.trenchWidthField.setText("1");
        a.trenchDepthField.setText("2");
        a.trenchSlopeField.setText("0.5");
        a.calculateButton.performClick();
        String expected = "Excavation Calculator Results\n\nExcavation Type: Trench\nSoil Type: Topsoil\n\n"
                + "Trench: 10 × 1 × 2, Slope: 0.5:1 m³\n\nBank Volume: 40.00 m³\n";
        // Both the share button and a tap on the results table start the same share chooser.
        for (int id : new int[] {R.id.buttonShare, R.id.resultsummarytable}) {
            a.findViewById(id).performClick();
            Intent chooser = shadowOf(a).getNextStartedActivity();
            String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(shared, shared.startsWith(expected));
            assertTrue(shared, shared.contains("Truck Loads: 5\n\n\nhttp://play.google.com"));
        }
    }
}
