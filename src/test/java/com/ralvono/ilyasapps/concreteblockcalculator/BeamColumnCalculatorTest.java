/*
 * Drives the beam and column activity through its spinners, inputs and buttons. It checks which
 * input rows are shown, the labels, the computed results and the copied or shared text. It also
 * checks that choices and prices survive a restart. Each test uses a fresh activity. A second
 * `setupActivity` in the same test reads what the first one saved.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeamColumnCalculatorTest {
    private final activity_beam_column_calculator activity = Robolectric.setupActivity(activity_beam_column_calculator.class);

    /**
     * Encodes the visibility of the shape row and the six input rows as a string, `+` for visible
     * and `-` otherwise, so one assert checks the whole layout.
     */
    private String rows() {
        String shown = "";
        for (View row : new View[] {activity.shapeRow, activity.row1, activity.row2, activity.row3, activity.row4, activity.row5, activity.row6}) {
            shown += row.getVisibility() == View.VISIBLE ? "+" : "-";
        }
        return shown;
    }

    @Test
    public void spinnersRelabelAndShowRowsWithTheFirstShapeAfterAnElementChange() {
        // The default beam with a rectangular shape shows the shape row and the first three input
        // rows.
        assertEquals("++++---", rows());
        pick(activity.shapeSpinner, 2);
        assertEquals("++++-++", rows());
        // Changing the element resets the shape to index 0. The rows then fall back to the
        // rectangular layout even though shape 2 was picked before.
        pick(activity.elementSpinner, 1);
        assertEquals("Column Shape:", activity.shapeLabel.getText().toString());
        assertEquals("Depth (m):", activity.secondDimensionLabel.getText().toString());
        assertEquals("Rectangular", activity.shapeSpinner.getText().toString());
        assertEquals(0, activity.shapeType);
        assertEquals("++++---", rows());
        activity.findViewById(R.id.btn_secondary).performClick();
        String copied = activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(true, copied.contains("Element Type: Column\nShape Type: Rectangular\n"));
        // For a column, shape 1 (Circular, per the restore test) uses the fourth input row and
        // drops the second and third.
        pick(activity.shapeSpinner, 1);
        assertEquals("++--+--", rows());
        // Element 2 hides the shape row entirely and relabels the second dimension as thickness.
        pick(activity.elementSpinner, 2);
        assertEquals("Thickness (m):", activity.secondDimensionLabel.getText().toString());
        assertEquals("-+++---", rows());
    }

    @Test
    public void savedChoicesAndPricesAreRestored() {
        // These are the default steel ratio, concrete, steel and formwork prices shown before
        // anything is saved.
        assertEquals("1.0 100.0 1.0 20.0", activity.steelRatioInput.getText() + " " + activity.concreteCostInput.getText() + " "
                + activity.steelCostInput.getText() + " " + activity.formworkCostInput.getText());
        activity.preferenceStore.putInt("elementType", 1);
        activity.preferenceStore.putInt("shapeType", 1);
        activity.preferenceStore.putString("steelRatio", "3");
        activity.preferenceStore.putString("formworkCost", "25");
        // The new activity reads the values written to the preference store just above. It
        // restores element, shape, steel ratio and formwork cost, and the row layout follows the
        // restored shape.
        activity_beam_column_calculator again = Robolectric.setupActivity(activity_beam_column_calculator.class);
        assertEquals("Column Circular", again.elementSpinner.getText() + " " + again.shapeSpinner.getText());
        assertEquals(View.VISIBLE, again.row4.getVisibility());
        assertEquals("3 25", again.steelRatioInput.getText() + " " + again.formworkCostInput.getText());
    }

    @Test
    public void tSectionIsCalculatedAsYouTypeThenCopyShareClearAndHideKeyboard() {
        pick(activity.shapeSpinner, 1);
        activity.firstInput.setText("4");
        activity.secondInput.setText("0.5");
        activity.thirdInput.setText("0.3");
        activity.fifthInput.setText("0.8");
        activity.sixthInput.setText("0.1");
        activity.findViewById(R.id.btn_tertiary).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The T-section volume is 4 × 0.4 × 0.3 + 4 × 0.8 × 0.1 = 0.80 (web height 0.5 − 0.1).
        // Steel is 0.80 × 1% × 7850 = 62.80 kg. The cost is 0.80 × 100 + 62.80 × 1 + 7.20 × 20 =
        // 286.80.
        assertEquals("Beam and Column Calculator Results\n\nElement Type: Beam\nShape Type: T-Section\n\nDimensions:\n"
                + "Length (m): 4\nHeight (m): 0.5\nWidth (m): 0.3\nFlange Width (m): 0.8\nFlange Height (m): 0.1\nSteel Ratio (%): 1.0\n\n"
                + "Results:\nConcrete Volume: 0.80 m³\nSteel Weight: 62.80 kg\nFormwork Area: 7.20 m²\nTotal Cost: 286.80\n",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        pick(activity.elementSpinner, 2);
        activity.findViewById(R.id.btn_primary).performClick();
        // Clearing empties the prices as well as the dimensions.
        assertEquals("", activity.firstInput.getText().toString() + activity.concreteCostInput.getText());
        // Clearing also resets element and shape to index 0, even after element 2 was picked.
        assertEquals("Beam 0 ++++---", activity.elementTypes[activity.elementType] + " " + activity.shapeType + " " + rows());

        shadowOf(activity).setCurrentFocus(activity.firstInput);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.firstInput, 0);
        // Tapping the main layout hides the soft keyboard for the focused field.
        activity.findViewById(R.id.mainLayout).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
