/*
 * Drives the concrete mix activity. It derives cement bags, sand, aggregate and water from a
 * volume and a mix ratio in a chosen unit, and costs them once all three prices are valid. A
 * custom ratio is entered through a dialog. Ratio, unit, prices and custom ratio are saved and
 * read back by a second `setupActivity` in the same test.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConcreteMixTest {
    /**
     * Each call builds a new activity, which picks up whatever the previous one saved.
     */
    static activity_concrete_mix_calculator start() {
        return Robolectric.setupActivity(activity_concrete_mix_calculator.class);
    }

    static String text(EditText field) {
        return field.getText().toString();
    }

    /**
     * Types the sand part into the latest dialog and presses the given button. It then idles the
     * main looper so posted work runs before the asserts.
     */
    static void answer(int button, String sand) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.sandRatioField)).setText(sand);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quantitiesFollowVolumeRatioAndUnitWhichAreSaved() {
        activity_concrete_mix_calculator activity = start();
        activity.volumeInput.setText("1");
        // At 1 m³ the 1:2:4 mix gives sand 0.44 and aggregate 0.88, keeping their 1:2 ratio.
        assertEquals("6.34", text(activity.cementInput));
        assertEquals("0.44", text(activity.sandInput));
        assertEquals("0.88", text(activity.aggregateInput));
        assertEquals("142.56", text(activity.waterInput));
        pick(activity.mixSpinner, 1);
        assertEquals("8.06", text(activity.cementInput));
        assertEquals("M20 (20 MPa / 2900 PSI)", text(activity.strengthOutput));
        pick(activity.unitSpinner, 1);
        // In cubic feet, 8.06 bags × 0.0283 ≈ 0.23.
        assertEquals("0.23", text(activity.cementInput));
        assertEquals("0.42", text(activity.sandInput));

        activity = start();
        assertEquals("1:1.5:3", activity.mixSpinner.getSelectedItem());
        assertEquals("Cubic Feet", activity.unitSpinner.getSelectedItem());
        activity.volumeInput.setText("1");
        // The restored mix and unit apply as soon as a volume is typed.
        assertEquals("0.42", text(activity.sandInput));
    }

    @Test
    public void pricesGiveSavedCostsAndButtonsShareCopyClearAndHideKeyboard() {
        activity_concrete_mix_calculator activity = start();
        activity.volumeInput.setText("1");
        activity.cementPriceInput.setText("10");
        activity.sandPriceInput.setText("20");
        // No costs are shown until all three prices are filled.
        assertEquals(View.GONE, activity.resultTable.getVisibility());
        activity.aggregatePriceInput.setText("30");
        assertEquals("$63.40", activity.cementCostText.getText().toString());
        assertEquals("$8.80", activity.sandCostText.getText().toString());
        assertEquals("$26.40", activity.aggregateCostText.getText().toString());
        // The costs are 6.34 × 10 = 63.40, 0.44 × 20 = 8.80 and 0.88 × 30 = 26.40, for a total of
        // 98.60.
        assertEquals("$98.60", activity.totalCostText.getText().toString());

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("Concrete Mix Calculator\n\nConcrete Volume: 1 Cubic Meters\nCement: 6.34 bags\n"));
        assertTrue(shared.contains("\nMix Ratio: 1:2:4\n\nMaterial Costs:\nCement Price (per bag): 10\n"));
        assertTrue(shared.contains("\nTotal Cost: $98.60\nhttp://play.google.com/store/apps/details?id="));
        // The button with id `btnClear` copies the results to the clipboard.
        activity.findViewById(R.id.btnClear).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Water: 142.56 liters\n"));
        activity.aggregatePriceInput.setText("");
        activity.volumeInput.setText("2");
        // Emptying one price hides the cost table again after the volume changes.
        assertEquals(View.GONE, activity.resultTable.getVisibility());
        activity.aggregatePriceInput.setText("30");

        shadowOf(activity).setCurrentFocus(activity.volumeInput);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.volumeInput, 0);
        activity.findViewById(R.id.fnc).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // The button with id `btnCalculate` clears the inputs and hides the costs.
        activity.findViewById(R.id.btnCalculate).performClick();
        assertEquals("", text(activity.volumeInput) + text(activity.cementInput) + text(activity.waterInput));
        assertEquals(View.GONE, activity.resultTable.getVisibility());

        activity.sandPriceInput.setText("x");
        activity.volumeInput.setText("1");
        // An unparseable price gives a toast once the volume triggers a recalculation.
        assertEquals("Please enter valid prices", ShadowToast.getTextOfLatestToast());
        activity = start();
        // The prices are restored as parsed numbers, so 10 reads back as `10.0`.
        assertEquals("10.0", text(activity.cementPriceInput));
        assertEquals("20.0", text(activity.sandPriceInput));
        assertEquals("30.0", text(activity.aggregatePriceInput));
    }

    @Test
    public void customRatioAppliesIsSavedAndCancelGoesBackToTheSavedRatio() {
        activity_concrete_mix_calculator activity = start();
        activity.volumeInput.setText("1");
        // Picking index 1 first makes 1:1.5:3 the saved ratio that a rejected or cancelled custom
        // entry falls back to.
        pick(activity.mixSpinner, 1);
        pick(activity.mixSpinner, 4);
        answer(AlertDialog.BUTTON_POSITIVE, "x");
        assertEquals("Please enter valid numbers for the mix ratio", ShadowToast.getTextOfLatestToast());
        // An invalid sand part leaves both the stored ratio and the spinner at 1:1.5:3.
        assertEquals("1:1.5:3 1:1.5:3", activity.mixRatio + " " + activity.mixSpinner.getSelectedItem());
        pick(activity.mixSpinner, 4);
        answer(AlertDialog.BUTTON_POSITIVE, "3");
        // Sand 3 gives the custom mix 1:3:4, which needs 5.54 bags at 1 m³.
        assertEquals("5.54", text(activity.cementInput));
        assertEquals("Custom mix (1.0:3.0:4.0)", text(activity.strengthOutput));

        activity = start();
        assertEquals("Custom", activity.mixSpinner.getSelectedItem());
        activity.volumeInput.setText("1");
        // The custom ratio is saved, so the restored activity computes it again.
        assertEquals("5.54", text(activity.cementInput));
        pick(activity.mixSpinner, 1);
        pick(activity.mixSpinner, 4);
        answer(AlertDialog.BUTTON_NEGATIVE, "9");
        assertEquals("1:1.5:3", activity.mixSpinner.getSelectedItem());
        activity.volumeInput.setText("2");
        // Cancelling restores the spinner to 1:1.5:3 rather than keeping the custom ratio, so 2 m³
        // gets the 1:1.5:3 cement figure.
        assertEquals("16.13", text(activity.cementInput));
    }
}
