/*
 * Handles taps on the roofing calculator screen by action code. Code 0 resets the inputs and hides
 * the results table, 1 shares and 2 copies the activity's buildSummary text, and any other code
 * hides the keyboard.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_roofing_calculator;

import analytics.Analytics;

public final class RoofingClickListener implements View.OnClickListener {
    public final activity_roofing_calculator activity;
    public final int action;

    public RoofingClickListener(activity_roofing_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // CLEAR_BUTTON
                activity.roofLengthInput.setText("");
                activity.roofWidthInput.setText("");
                activity.roofHeightInput.setText("");
                activity.roofPitchInput.setText("");
                // Overhang and wastage go back to 0 and 10 instead of empty, so after a clear
                // those two fields still hold starting values.
                activity.roofOverhangInput.setText("0");
                activity.wastageInput.setText("10");
                activity.materialPriceInput.setText("");
                activity.ridgeCapPriceInput.setText("");
                // The fields are emptied before clearInputs runs, and then the keyboard and
                // results table are hidden and the event logged.
                activity.clearInputs();
                activity.hideKeyboard();
                // GONE removes the results table from the layout until something makes it visible
                // again.
                activity.resultsTable.setVisibility(View.GONE);
                Analytics.logEvent(activity.hostActivity, "ClearClicked");
                break;

            case 1:
                // SHARE_BUTTON
                activity.shareResults(activity.buildSummary());
                break;

            case 2:
                // COPY_BUTTON
                activity.copyToClipboard(activity.buildSummary());
                break;

            default:
                // HIDE_KEYBOARD
                activity.hideKeyboard();
                break;
        }
    }
}
