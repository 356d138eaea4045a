/*
 * Exercises the plaster screen's live area, volume, cement, sand, water and cost outputs. It also
 * checks the length unit, area unit and mix ratio spinners, including the custom ratio dialog. It
 * checks that prices and choices are restored in a new instance. The last test covers the share,
 * copy and clear buttons and keyboard hiding.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlasterCalculatorTest {
    private final activity_plaster_calculator activity = Robolectric.setupActivity(activity_plaster_calculator.class);

    @Test
    public void materialsFollowTheWallAndSavedPricesGiveCosts() {
        // Thickness 0 is 12 mm, and this choice is restored later.
        pick(activity.thicknessSpinner, 0);
        activity.wallLengthInput.setText("5");
        activity.wallHeightInput.setText("3");
        // Area is 5 × 3 = 15. Volume fits 15 × 0.012 plus the default 10% wastage = 0.198, shown
        // as 0.20.
        assertEquals("15.00 sq m", activity.wallAreaOutput.getText().toString());
        assertEquals("0.20", activity.plasterVolumeOutput.getText().toString());
        assertEquals("1.14", activity.cementBagsOutput.getText().toString());
        assertEquals("0.16", activity.sandVolumeOutput.getText().toString());
        assertEquals("28.51", activity.waterLitersOutput.getText().toString());
        activity.cementPriceInput.setText("10");
        activity.sandPriceInput.setText("50");
        // Cement cost is bags × price, 1.14 × 10. The total adds sand at 0.16 × 50 = 8.00.
        assertEquals("$11.40", activity.cementCostView.getText().toString());
        assertEquals("$19.40", activity.totalCostView.getText().toString());
        assertEquals(View.VISIBLE, activity.costTable.getVisibility());
        // The cost table needs both prices and a wall; blanking either price or the length hides
        // it.
        activity.sandPriceInput.setText("");
        assertEquals(View.GONE, activity.costTable.getVisibility());
        activity.sandPriceInput.setText("50");
        activity.wallLengthInput.setText("");
        assertEquals(View.GONE, activity.costTable.getVisibility());

        // Prices are restored as 10.0 and 50.0, not as typed.
        activity_plaster_calculator again = Robolectric.setupActivity(activity_plaster_calculator.class);
        assertEquals("10.0", again.cementPriceInput.getText().toString());
        assertEquals("50.0", again.sandPriceInput.getText().toString());
        assertEquals("12 mm", again.thicknessSpinner.getSelectedItem());
    }

    @Test
    public void unitAndMixSpinnersRecalculateAndAreRestored() {
        activity.wallLengthInput.setText("10");
        activity.wallHeightInput.setText("1");
        // Mix 1 at the default 15 mm thickness gives 0.79 bags for a 10 × 1 wall.
        pick(activity.mixRatioSpinner, 1);
        assertEquals("0.79", activity.cementBagsOutput.getText().toString());
        // Length unit 2 reads input as feet: 10 × 1 ft ≈ 0.93 sq m. Area unit 1 then shows 10.00
        // sq ft.
        pick(activity.lengthUnitSpinner, 2);
        assertEquals("0.93 sq m", activity.wallAreaOutput.getText().toString());
        pick(activity.areaUnitSpinner, 1);
        assertEquals("10.00 sq ft", activity.wallAreaOutput.getText().toString());
        pick(activity.lengthUnitSpinner, 0);

        // Mix 3 opens a dialog for a custom ratio with the aggregate field hidden.
        pick(activity.mixRatioSpinner, 3);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.aggregateRatioContainer).getVisibility());
        ((EditText) dialog.findViewById(R.id.cementRatioField)).setText("1");
        ((EditText) dialog.findViewById(R.id.sandRatioField)).setText("3");
        // Idling the main looper runs any pending work before the bag count is checked for the
        // entered 1:3 ratio.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.19", activity.cementBagsOutput.getText().toString());

        // The custom mix restores along with its sand ratio of 3.
        activity_plaster_calculator again = Robolectric.setupActivity(activity_plaster_calculator.class);
        assertEquals("m", again.lengthUnitSpinner.getSelectedItem());
        assertEquals("sq ft", again.areaUnitSpinner.getSelectedItem());
        assertEquals("Custom", again.mixRatioSpinner.getSelectedItem());
        assertEquals(3.0, again.sandRatio, 0);
    }

    @Test
    public void buttonsShareCopyClearAndHideKeyboard() {
        activity.wallLengthInput.setText("5");
        activity.wallHeightInput.setText("3");
        // tertiaryButton shares a report using the default 15 mm thickness.
        activity.tertiaryButton.performClick();
        String text = ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Plaster Calculator\n\nWall Length: 5 m\n"));
        assertTrue(text.contains("Plaster Thickness: 15 mm\nhttp://play.google.com/"));
        // secondaryButton copies the report; at 15 mm, sand is 0.20 against 0.16 at 12 mm.
        activity.secondaryButton.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Sand: 0.20 m³\n"));

        // primaryButton empties inputs and results and puts wastage back to 10.
        activity.primaryButton.performClick();
        assertEquals("", activity.wallLengthInput.getText().toString());
        assertEquals("10", activity.wastageInput.getText().toString());
        assertEquals("", activity.plasterVolumeOutput.getText().toString());

        // With a field focused and the keyboard shown, tapping main_layout must hide the keyboard.
        shadowOf(activity).setCurrentFocus(activity.wallHeightInput);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.wallHeightInput, 0);
        activity.findViewById(R.id.main_layout).performClick();
        assertEquals(false, shadowOf(imm).isSoftInputVisible());
    }
}
