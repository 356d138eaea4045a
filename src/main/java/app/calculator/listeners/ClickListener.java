package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_excavation_calculator;

/**
 * Excavation clicks: 0 calculates; any other code (the share button, the results table) shares
 * the results.
 */
public final class ClickListener implements View.OnClickListener {
    public final activity_excavation_calculator activity;
    public final int action;

    public ClickListener(activity_excavation_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity_excavation_calculator.calculatePressed(activity);
        } else {
            activity.shareResults(activity.buildShareText());
        }
    }
}
