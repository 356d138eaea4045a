/*
 * Checks that the cement calculator turns a mix volume and a ratio choice into a cement bag count.
 * The count is recalculated when the ratio spinner changes. It also checks sharing, copying,
 * hiding the keyboard and clearing.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CementCalculatorTest {
    private final activity_cement_calculator activity = Robolectric.setupActivity(activity_cement_calculator.class);

    @Test
    public void ratioPickRecalculatesBagsAndBadVolumeClearsThem() {
        activity.mixVolumeInput.setText("1");
        // For 1 m³, ratio index 1 needs 4.11 bags and index 2 needs 5.76.
        pick(activity.mixRatioSpinner, 1);
        assertEquals("4.11", activity.cementBagsOutput.getText().toString());
        pick(activity.mixRatioSpinner, 2);
        assertEquals("5.76", activity.cementBagsOutput.getText().toString());
        activity.mixVolumeInput.setText("x");
        // With a volume that does not parse, a ratio pick clears the result instead of keeping the
        // old one.
        pick(activity.mixRatioSpinner, 0);
        assertEquals("", activity.cementBagsOutput.getText().toString());
    }

    @Test
    public void buttonsShareCopyClearAndHideKeyboard() {
        activity.mixVolumeInput.setText("1");
        pick(activity.mixRatioSpinner, 0);
        activity.findViewById(R.id.tertiaryActionButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Index 0 is the 1:5 brick-laying mix, which needs 4.80 bags for 1 m³.
        assertEquals(true, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Cement Calculator\n\nMix Ratio: Laying Bricks (1:5)\nTotal Mix Volume (m³): 1\nRequired Cement Bags: 4.80\n\nhttp://play."));
        activity.findViewById(R.id.secondaryActionButton).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The copied text ends at the summary, without the store link the shared text carries.
        assertEquals(true, clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("Bags: 4.80\n\n"));

        shadowOf(activity).setCurrentFocus(activity.mixVolumeInput);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.mixVolumeInput, 0);
        activity.findViewById(R.id.includedNavigationBar).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // The primary button clears both the volume and the bag count.
        activity.findViewById(R.id.primaryActionButton).performClick();
        assertEquals("", activity.mixVolumeInput.getText().toString() + activity.cementBagsOutput.getText());
    }
}
