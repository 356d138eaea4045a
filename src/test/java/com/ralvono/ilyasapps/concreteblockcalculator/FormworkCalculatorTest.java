/*
 * Checks the formwork screen's live results for slabs, columns, walls and beams, and checks that
 * its inputs persist per screen. It also checks how the element type and column shape spinners
 * show and hide input rows. The last test covers the copy, share and reset-all buttons and
 * keyboard hiding. The `text` helper turns any view's text into a String for comparison.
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
public class FormworkCalculatorTest {
    /**
     * Converts a view's CharSequence to a String so assertEquals compares plain strings.
     */
    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void slabQuantitiesAndCostFollowTypingAndAreRestored() {
        activity_formwork_calculator a = Robolectric.setupActivity(activity_formwork_calculator.class);
        a.lengthInput.setText("4");
        a.widthInput.setText("3");
        a.heightInput.setText("0.2");
        // For a slab, height acts as the thickness, and the area is only the 4 × 3 underside.
        assertEquals("12.00 m²", text(a.areaResult));
        assertEquals("5.00 sheets", text(a.sheetsResult));
        assertEquals("36.00 m", text(a.lengthResult));
        assertEquals("18.00 m", text(a.studLengthResult));
        assertEquals("6.00 kg", text(a.weightResult));
        assertEquals("24.00 pcs", text(a.piecesResult));
        // Cost reads N/A until prices are typed.
        assertEquals("N/A", text(a.costResult));
        a.plywoodCostInput.setText("50");
        a.timberCostInput.setText("2");
        a.nailCostInput.setText("3");
        a.tieRodCostInput.setText("4");
        a.laborCostInput.setText("10");
        // 592 fits 5 sheets × 50 + (36 + 18) m × 2 + 6 kg × 3 + 24 pcs × 4 + 12 m² × 10 labour.
        assertEquals("592.00", text(a.costResult));
        // A reuse factor of 2 drops sheets from 5 to 3. 381 fits 3 × 50 + 108/2 + 18/2 + 96/2 +
        // 120, with only labour left whole.
        a.reuseFactorInput.setText("2");
        assertEquals("3.00 sheets", text(a.sheetsResult));
        assertEquals("381.00", text(a.costResult));

        // Inputs come back exactly as typed, including 0.2 and the reuse factor 2.
        activity_formwork_calculator again = Robolectric.setupActivity(activity_formwork_calculator.class);
        assertEquals("0.2", text(again.heightInput));
        assertEquals("10", text(again.laborCostInput));
        assertEquals("2", text(again.reuseFactorInput));
        // The saved type and costs stay with this screen. The beam/column screen still starts at
        // type 0, the roof truss labour field is empty, and the window/door screen shows its own
        // 50.0.
        pick(again.elementTypeSpinner, 4);
        again.lengthInput.setText("5");
        assertEquals(0, Robolectric.setupActivity(activity_beam_column_calculator.class).elementType);
        assertEquals("", text(Robolectric.setupActivity(activity_roof_truss_calculator.class).laborCostInput));
        assertEquals("50.0", text(Robolectric.setupActivity(activity_window_door_calculator.class).laborCostInput));
    }

    @Test
    public void spinnersShowTheirRowsAndOnlyRoundColumnsDropTheWidth() {
        activity_formwork_calculator a = Robolectric.setupActivity(activity_formwork_calculator.class);
        // Type 2 shows the column height row in place of thickness; shape 1 then hides the width
        // row.
        pick(a.elementTypeSpinner, 2);
        assertEquals(View.VISIBLE, a.columnHeightRow.getVisibility());
        assertEquals(View.GONE, a.thicknessRow.getVisibility());
        pick(a.columnShapeSpinner, 1);
        assertEquals(View.GONE, a.widthRow.getVisibility());
        a.lengthInput.setText("4");
        a.widthInput.setText("3");
        a.diameterInput.setText("0.3");
        a.heightInput.setText("3");
        // Round column area is circumference × height: π × 0.3 × 3 ≈ 2.83.
        assertEquals("2.83 m²", text(a.areaResult));
        // Back on slab, width reappears, the label reads Thickness:, and the still-typed 4 and 3
        // give 12 again.
        pick(a.elementTypeSpinner, 0);
        assertEquals(View.VISIBLE, a.widthRow.getVisibility());
        assertEquals("Thickness:", text(a.dimensionLabel));
        a.heightInput.setText("0.2");
        assertEquals("12.00 m²", text(a.areaResult));
        // Type 3 shows the wall height row. With side choice 1, the area is 4 × 2.5 = 10.
        pick(a.elementTypeSpinner, 3);
        assertEquals(View.VISIBLE, a.wallHeightRow.getVisibility());
        pick(a.wallSideSpinner, 1);
        a.heightInput.setText("2.5");
        assertEquals("10.00 m²", text(a.areaResult));
        assertEquals("40.00 pcs", text(a.piecesResult));
    }

    @Test
    public void buttonsCopyShareResetAndHideKeyboard() {
        activity_formwork_calculator a = Robolectric.setupActivity(activity_formwork_calculator.class);
        // Beam area fits the bottom plus two sides: 5 × (0.3 + 2 × 0.5) = 6.50.
        pick(a.elementTypeSpinner, 1);
        a.lengthInput.setText("5");
        a.widthInput.setText("0.3");
        a.heightInput.setText("0.5");
        // btnCalculate copies the report to the clipboard; cost is N/A because no prices were
        // typed.
        a.findViewById(R.id.btnCalculate).performClick();
        String copied = a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("Formwork Calculator Results\nElement Type: Beam\nFormwork Area: 6.50 m²\nPlywood Sheets: 3.00 sheets\n"
                + "Timber Support: 17.00 m\nBracing: 10.00 m\nNails: 4.00 kg\nTie Rods: 13.00 pcs\nTotal Cost: N/A", copied);
        // btnClear sends that same report through a chooser.
        a.findViewById(R.id.btnClear).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // btnResetAll empties the dimensions, puts the reuse factor back to 1.0 and zeroes the
        // area.
        a.findViewById(R.id.btnResetAll).performClick();
        assertEquals("", text(a.lengthInput));
        assertEquals("1.0", text(a.reuseFactorInput));
        assertEquals("0.0 m²", text(a.areaResult));
        // With a field focused and the keyboard shown, tapping tableLayout must hide the keyboard.
        shadowOf(a).setCurrentFocus(a.widthInput);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        imm.showSoftInput(a.widthInput, 0);
        a.findViewById(R.id.tableLayout).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
