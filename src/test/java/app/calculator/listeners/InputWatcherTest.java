/*
 * Robolectric tests that screens recalculate as the user types, with no calculate button pressed:
 * each test sets field text and then reads the output views that the watchers filled. The cement,
 * paint, tile, roof truss, staircase and window-and-door screens are covered. Spinner items are
 * picked through the pick helper shared with WaterTankVolumeTest.
 */
package app.calculator.listeners;

import static com.ralvono.ilyasapps.concreteblockcalculator.WaterTankVolumeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_cement_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_paint_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_roof_truss_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_staircase_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_tile_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_window_door_calculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live calculations, each typed into its own screen (mode 0 is in BeamColumnCalculatorTest). */
@RunWith(RobolectricTestRunner.class)
public class InputWatcherTest {
    @Test
    public void cementPaintAndTileFollowTyping() {
        activity_cement_calculator cement = Robolectric.setupActivity(activity_cement_calculator.class);
        cement.mixVolumeInput.setText("1");
        // One unit of mix volume is expected to give 4.80 cement bags, shown with two decimals.
        assertEquals("4.80", cement.cementBagsOutput.getText().toString());

        activity_paint_calculator paint = Robolectric.setupActivity(activity_paint_calculator.class);
        paint.wallLength.setText("4");
        paint.wallHeight.setText("2.5");
        paint.windowArea.setText("5");
        // Both outputs are read after the last of the three fields is typed, so they reflect all
        // three inputs.
        assertEquals("35.00", paint.totalWallArea.getText().toString());
        assertEquals("7.00", paint.paintRequired.getText().toString());

        activity_tile_calculator tile = Robolectric.setupActivity(activity_tile_calculator.class);
        tile.tileLengthField.setText("30");
        tile.tileWidthField.setText("30");
        tile.roomLengthField.setText("400");
        tile.roomWidthField.setText("300");
        // Tile and room sizes are typed in the screen's default units, and the tile count is shown
        // with two decimals even though it is whole.
        assertEquals("147.00", tile.totalTilesField.getText().toString());
    }

    @Test
    public void roofTrussShowsItsResultCard() {
        activity_roof_truss_calculator truss = Robolectric.setupActivity(activity_roof_truss_calculator.class);
        truss.spanInput.setText("8");
        truss.pitchInput.setText("2");
        truss.loadInput.setText("10");
        // The result card stays hidden until the inputs give a result, and is then made visible.
        assertEquals(View.VISIBLE, truss.resultCard.getVisibility());
        assertEquals("10", truss.resultTotalView.getText().toString());
    }

    @Test
    public void staircaseTreadIsLimitedOnlyAboveItsMaximum() {
        activity_staircase_calculator stairs = Robolectric.setupActivity(activity_staircase_calculator.class);
        // Unit item 0 is picked first, so that unit applies to the rise and run typed next.
        pick(stairs.lengthUnitSpinner, 0);
        stairs.totalRiseInput.setText("2.0");
        stairs.availableRunInput.setText("2.6");
        // A rise of 2.0 and a run of 2.6 give a 0.20 riser and a 0.26 tread, which pass the code
        // check and leave the bottom riser row hidden.
        assertEquals("0.20", stairs.riserHeightOutput.getText().toString());
        assertEquals("0.26", stairs.treadDepthOutput.getText().toString());
        assertEquals("Compliant", stairs.buildingCodeOutput.getText().toString());
        assertEquals(View.GONE, stairs.bottomRiserRow.getVisibility());

        // Shortening the run to 2.0 fails the check and brings the bottom riser row into view.
        stairs.availableRunInput.setText("2.0");
        assertEquals("Non-Compliant", stairs.buildingCodeOutput.getText().toString());
        assertEquals(View.VISIBLE, stairs.bottomRiserRow.getVisibility());

        pick(stairs.lengthUnitSpinner, 1);
        stairs.totalRiseInput.setText("9");
        stairs.availableRunInput.setText("12");
        assertEquals("45.00", stairs.lumberQuantityOutput.getText().toString());
        // Appending "15." leaves "15", so the steps field drops the trailing dot and keeps a whole
        // number of steps.
        stairs.desiredStepsInput.getText().append("15.");
        assertEquals("15", stairs.desiredStepsInput.getText().toString());
    }

    @Test
    public void windowTypeAndGlassPickTheirHardwareAndDensity() {
        activity_window_door_calculator window = Robolectric.setupActivity(activity_window_door_calculator.class);
        // Type item 4 and glass item 2 choose the hardware and glass density behind the kg values
        // asserted below.
        pick(window.typeSpinner, 4);
        pick(window.glassSpinner, 2);
        window.widthInput.setText("1.2");
        window.heightInput.setText("1.5");
        window.countInput.setText("1");
        assertEquals(View.VISIBLE, window.resultCard.getVisibility());
        // Despite their names, costLabel and glassAreaLabel hold weights here, as their kg text
        // shows.
        assertEquals("2.8 kg", window.costLabel.getText().toString());
        assertEquals("27.94 kg", window.glassAreaLabel.getText().toString());

        // The secondary button copies the results, which are read back through ClipboardManager.
        window.secondaryButton.performClick();
        String copied = window.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("Type: Double Hung Window\n"));
        assertTrue(copied.contains("Glass Weight: 27.94 kg\n"));
        String one = window.totalCostLabel.getText().toString();
        // A count of "3 " with a trailing space still parses, and the total triples, from $403.29
        // to $1209.87.
        window.countInput.setText("3 ");
        assertEquals("$403.29 $1209.87", one + " " + window.totalCostLabel.getText());
    }
}
