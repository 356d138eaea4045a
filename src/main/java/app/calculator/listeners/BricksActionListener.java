/*
 * Maps clicks on the brick calculator's buttons to activity methods according to an action code
 * fixed at construction.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_bricks_calculator;

public final class BricksActionListener implements View.OnClickListener {

    public final activity_bricks_calculator activity;
    public final int action;

    public BricksActionListener(activity_bricks_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Share and copy each rebuild the result text at click time, so they always send what the
     * fields show at that moment.
     */
    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0 -> activity.clearFields();
            case 1 -> activity.shareResults(activity.buildResultText());
            case 2 -> activity.copyToClipboard(activity.buildResultText());
            // Any action other than 0, 1 or 2 only hides the keyboard.
            default -> activity.hideKeyboard();
        }
    }
}
