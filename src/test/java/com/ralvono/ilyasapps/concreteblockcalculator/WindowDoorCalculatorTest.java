/*
 * Robolectric tests that drive the window and door calculator activity through its widgets and
 * check its fields and view visibility. The first test switches to doors, picks a type and a frame
 * material with WaterTankVolumeTest.pick, types a labor cost and pauses. It then builds a fresh
 * activity and expects those choices back, so the activity has to store them by onPause where a
 * new instance reads them at setup. The second test checks that the primary button clears the
 * sizes and returns to the window layout with the result card hidden.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WindowDoorCalculatorTest {
    @Test
    public void doorRadioSwapsTypesAndSectionsAndChoicesSurviveAPause() {
        // The controller is kept, not just the activity, so that the test can call pause() later
        // and make the activity store its choices.
        ActivityController<activity_window_door_calculator> controller = Robolectric.buildActivity(activity_window_door_calculator.class).setup();
        activity_window_door_calculator activity = controller.get();
        activity.doorRadio.setChecked(true);
        assertFalse(activity.isWindow);
        assertEquals("Panel Door", activity.typeSpinner.getSelectedItem());
        assertEquals("Panel Door", activity.selectedType);
        assertEquals(View.GONE, activity.windowSection.getVisibility());
        assertEquals(View.GONE, activity.glassSpinner.getVisibility());
        // The indexes depend on the order of the activity's lists: index 4 of the door types must
        // be "French Door" and index 2 of the materials must be "UPVC".
        pick(activity.typeSpinner, 4);
        pick(activity.materialSpinner, 2);
        assertEquals("French Door", activity.selectedType);
        assertEquals("UPVC", activity.selectedFrameMaterial);
        activity.laborCostInput.setText("75");
        controller.pause();

        // No saved-instance bundle is passed to this new activity, so the restored values can only
        // come from storage written during the pause.
        activity_window_door_calculator again = Robolectric.setupActivity(activity_window_door_calculator.class);
        assertTrue(again.doorRadio.isChecked());
        assertEquals("French Door", again.selectedType);
        assertEquals("UPVC", again.materialSpinner.getSelectedItem());
        assertEquals("75", again.laborCostInput.getText().toString());
    }

    @Test
    public void resetClearsSizesAndGoesBackToWindows() {
        activity_window_door_calculator activity = Robolectric.setupActivity(activity_window_door_calculator.class);
        activity.doorRadio.setChecked(true);
        activity.widthInput.setText("1.2");
        // With doors chosen and a width typed, the primary button acts as a reset here rather than
        // a calculate.
        activity.primaryButton.performClick();
        assertEquals("", activity.widthInput.getText().toString());
        assertTrue(activity.isWindow);
        assertEquals("Fixed Window", activity.typeSpinner.getSelectedItem());
        assertEquals(View.VISIBLE, activity.windowSection.getVisibility());
        assertEquals(View.GONE, activity.resultCard.getVisibility());
    }
}
