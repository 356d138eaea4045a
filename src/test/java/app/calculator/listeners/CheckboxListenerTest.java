/*
 * Robolectric tests that each screen's checkbox changes the screen at once and is also kept, by
 * ticking or unticking it on one activity and then reading a second, newly set-up activity of the
 * same class. The second activity reflects the choice only if it was kept beyond the first one.
 */
package app.calculator.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_formwork_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_paint_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_staircase_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_tile_calculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each screen's checkbox, ticked by the user, then restored on a new screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckboxListenerTest {
    @Test
    public void formworkEdgesAndStaircaseRiserAreKept() {
        activity_formwork_calculator formwork = Robolectric.setupActivity(activity_formwork_calculator.class);
        formwork.includeEdgesCheckBox.setChecked(true);
        // Ticking the box also sets the activity's includeEdges flag straight away.
        assertTrue(formwork.includeEdges);
        formwork.lengthInput.setText("4");
        formwork.widthInput.setText("3");
        formwork.heightInput.setText("0.2");
        assertTrue(Robolectric.setupActivity(activity_formwork_calculator.class).includeEdgesCheckBox.isChecked());

        activity_staircase_calculator stairs = Robolectric.setupActivity(activity_staircase_calculator.class);
        // Unticking must be kept too, so a fresh staircase screen starts with the bottom riser box
        // clear.
        stairs.includeBottomRiserCheckBox.setChecked(false);
        assertFalse(Robolectric.setupActivity(activity_staircase_calculator.class).includeBottomRiserCheckBox.isChecked());
    }

    @Test
    public void paintAndTilePriceRowsFollowTheBox() {
        activity_paint_calculator paint = Robolectric.setupActivity(activity_paint_calculator.class);
        // The paint price row starts hidden while the price box is unticked.
        assertEquals(View.GONE, paint.priceRow.getVisibility());
        paint.includePriceCheck.setChecked(true);
        assertEquals(View.VISIBLE, paint.priceRow.getVisibility());
        // The total price row appears along with the price row, and a fresh paint screen shows it
        // as well, since the ticked box is restored.
        assertEquals(View.VISIBLE, paint.totalPriceRow.getVisibility());
        assertEquals(View.VISIBLE, Robolectric.setupActivity(activity_paint_calculator.class).totalPriceRow.getVisibility());

        activity_tile_calculator tile = Robolectric.setupActivity(activity_tile_calculator.class);
        assertFalse(tile.priceCheckBox.isChecked());
        tile.priceCheckBox.setChecked(true);
        // Ticking and then unticking must hide both tile price rows again, and the state kept must
        // be the last one, unticked.
        tile.priceCheckBox.setChecked(false);
        assertEquals(View.GONE, tile.pricePerTileRow.getVisibility());
        assertEquals(View.GONE, tile.totalPriceRow.getVisibility());
        activity_tile_calculator again = Robolectric.setupActivity(activity_tile_calculator.class);
        // A new tile screen restores the box unticked and keeps its price row hidden to match.
        assertFalse(again.priceCheckBox.isChecked());
        assertEquals(View.GONE, again.pricePerTileRow.getVisibility());
    }
}
