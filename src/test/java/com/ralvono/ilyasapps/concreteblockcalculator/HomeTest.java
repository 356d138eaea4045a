/*
 * Checks the home screen: that the launcher resolves to it, that each of its 22 cards opens the
 * matching calculator, and that the search field filters cards. cardList holds all cards, so the
 * tests can count how many are visible.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.cardview.widget.CardView;

import com.ralvono.ilyasapps.concreteblockcalculator.Helper.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** What the README's start command runs: the launcher activity, as Android resolves it. */
    @Test
    public void launcherStartsTheHomeScreenWithMyApplication() {
        // Limiting the launcher intent to this package resolves the same activity the system would
        // start.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
        assertEquals(activity_home.class.getName(), info.name);
        // Building from the launch intent shows the screen runs under MyApplication with all 22
        // cards visible.
        activity_home home = Robolectric.buildActivity(activity_home.class, launch).setup().get();
        assertTrue(home.getApplication() instanceof MyApplication);
        assertEquals(22, home.cardList.size());
        for (CardView card : home.cardList) {
            assertTrue(card.isShown());
        }
    }

    @Test
    public void eachCardOpensItsScreen() {
        activity_home home = Robolectric.setupActivity(activity_home.class);
        // This table is the source of truth for card-to-screen pairs; some ids differ from their
        // screens, such as hvacCard opening the paint calculator.
        Object[][] cards = {
                {R.id.concreteBlocksCard, activity_blocks_calculator.class}, {R.id.brickCard, activity_bricks_calculator.class},
                {R.id.cementCard, activity_cement_calculator.class}, {R.id.concreteMixCard, activity_concrete_mix_calculator.class},
                {R.id.plasteringCard, activity_plaster_calculator.class}, {R.id.hvacCard, activity_paint_calculator.class},
                {R.id.mechanicalCard, activity_tile_calculator.class}, {R.id.joinerCard, activity_timber_calculator.class},
                {R.id.floorCard, activity_flooring_calculator.class}, {R.id.beamColumnCard, activity_beam_column_calculator.class},
                {R.id.foundationCard, activity_foundation_calculator.class}, {R.id.formworkCard, activity_formwork_calculator.class},
                {R.id.rebarCard, activity_rebar_calculator.class}, {R.id.roofTrussCard, activity_roof_truss_calculator.class},
                {R.id.roofingCard, activity_roofing_calculator.class}, {R.id.stairsCard, activity_staircase_calculator.class},
                {R.id.windowDoorCard, activity_window_door_calculator.class}, {R.id.insulationCard, activity_insulation_calculator.class},
                {R.id.electricalCard, activity_electrical_wiring_calculator.class}, {R.id.pipingCard, activity_plumbing_calculator.class},
                {R.id.earthworksCard, activity_excavation_calculator.class}, {R.id.tanksCard, activity_water_tank_volume.class}};
        // Each click must start an intent naming the paired class. That class is then set up with
        // the intent, to show the screen opens from it.
        for (Object[] card : cards) {
            home.findViewById((Integer) card[0]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) card[1]).getName(), started.getComponent().getClassName());
            Robolectric.buildActivity((Class<? extends android.app.Activity>) card[1], started).setup();
        }
    }

    @Test
    public void searchFiltersCardsAsYouTypeAndOnTheSearchKey() {
        activity_home home = Robolectric.setupActivity(activity_home.class);
        // Filtering runs on each text change; tile leaves only mechanicalCard visible among the
        // cards checked.
        home.searchInput.setText("tile");
        assertEquals(View.VISIBLE, home.mechanicalCard.getVisibility());
        assertEquals(View.GONE, home.brickCard.getVisibility());
        assertEquals(View.GONE, home.hvacCard.getVisibility());
        assertEquals(View.GONE, home.cementCard.getVisibility());

        // The text is replaced in place and mechanicalCard is forced visible again. This shows the
        // search key reapplies the filter itself, and that PAINT matches regardless of case.
        home.searchInput.getText().replace(0, 4, "PAINT");
        home.mechanicalCard.setVisibility(View.VISIBLE);
        home.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, home.hvacCard.getVisibility());
        assertEquals(View.GONE, home.mechanicalCard.getVisibility());

        // An empty query shows all 22 cards.
        home.searchInput.setText("");
        int shown = 0;
        for (CardView card : home.cardList) {
            shown += card.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(22, shown);
    }
}
