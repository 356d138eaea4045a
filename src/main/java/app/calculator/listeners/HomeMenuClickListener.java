package app.calculator.listeners;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_beam_column_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_blocks_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_bricks_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_cement_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_concrete_mix_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_electrical_wiring_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_excavation_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_flooring_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_formwork_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_foundation_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_home;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_insulation_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_paint_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_plaster_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_plumbing_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_rebar_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_roof_truss_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_roofing_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_staircase_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_tile_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_timber_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_water_tank_volume;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_window_door_calculator;

/**
 * Each home card gets its own instance, and the index fixed at construction picks the screen to
 * open. Reordering the cards therefore means reordering these cases.
 */
public final class HomeMenuClickListener implements View.OnClickListener{
    /**
     * Values 0 to 20 have their own case. Any other value, including a negative one, falls to the
     * default branch, which opens the foundation calculator.
     */
    public final int index;
    public final activity_home home;

    //constructor
    public HomeMenuClickListener(activity_home home, int index) {
        this.index = index;
        this.home = home;
    }

    // on item click event
    @Override
    public final void onClick(View view) {
        // Every branch logs an analytics event before starting its activity. Several branches log
        // the same event name, so the event alone does not tell those screens apart.
        switch (index) {
            // The Intent is built from the application context, which only resolves the target
            // class. It is started from the home activity, so the new screen joins the current
            // task without extra flags.
            case 0: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityBlocksCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_blocks_calculator.class));
                break;
            }
            case 1: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_beam_column_calculator.class));
                break;
            }
            case 2: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityBlocksCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_concrete_mix_calculator.class));
                break;
            }
            case 3: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_roof_truss_calculator.class));
                break;
            }
            case 4: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_window_door_calculator.class));
                break;
            }
            case 5: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_cement_calculator.class));
                break;
            }
            case 6: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityBricksCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_bricks_calculator.class));
                break;
            }
            case 7: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityBricksCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_tile_calculator.class));
                break;
            }
            case 8: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_paint_calculator.class));
                break;
            }
            case 9: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityTankVolumeCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_water_tank_volume.class));
                break;
            }
            case 10: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_plaster_calculator.class));
                break;
            }
            case 11: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityConcreteMixCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_staircase_calculator.class));
                break;
            }
            case 12: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityTankVolumeCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_roofing_calculator.class));
                break;
            }
            case 13: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityBricksCalculator");
                home.startActivity(new Intent(home.getApplicationContext(),activity_timber_calculator.class));
                break;
            }
            case 14: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityTileCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(),activity_flooring_calculator.class));
                break;
            }
            case 15: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                home.startActivity(new Intent(home.getApplicationContext(), activity_excavation_calculator.class));
                break;
            }
            case 16: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityBricksCalculator");
                home.startActivity(new Intent(home.getApplicationContext(), activity_insulation_calculator.class));
                break;
            }
            case 17: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                home.startActivity(new Intent(home.getApplicationContext(), activity_rebar_calculator.class));
                break;
            }
            case 18: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityTankVolumeCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(), activity_plumbing_calculator.class));
                break;
            }
            case 19: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                home.startActivity(new Intent(home.getApplicationContext(),activity_formwork_calculator.class));
                break;
            }
            case 20: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(), activity_electrical_wiring_calculator.class));
                break;
            }
            // This is the last branch, so it needs no break. It also catches any index outside 0
            // to 20.
            default: {
                //Analytics
                Analytics.logEvent(home.hostActivity, "activityCementCalculator");
                // setting the activity by passing value based on clicked
                home.startActivity(new Intent(home.getApplicationContext(), activity_foundation_calculator.class));
            }
        }
    }
}
