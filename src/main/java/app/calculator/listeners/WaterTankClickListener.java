/*
 * Routes button clicks on the water tank screen by action number: 0 clears the fields, 1 shares a
 * summary, 2 copies it, and any other value hides the keyboard.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_water_tank_volume;

public final class WaterTankClickListener implements View.OnClickListener {
    public final int action;
    public final activity_water_tank_volume activity;

    public WaterTankClickListener(activity_water_tank_volume activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity_water_tank_volume activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.clearFields();
                return;
            }
            case 1: {
                // The summary is rebuilt on each click, so share and copy carry the fields' state
                // at that moment.
                activity.shareResults(activity.buildSummary());
                return;
            }
            case 2: {
                activity.copyToClipboard(activity.buildSummary());
                return;
            }
            default: {
                activity.hideKeyboard();
                return;
            }
        }
    }
}
