package app.calculator.listeners;

import android.view.View;

import analytics.Analytics;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_plaster_calculator;

/**
 * Click listeners for Plaster Calculator buttons
 */
public final class PlasterButtonClickListener implements View.OnClickListener {
    /**
     * Mode 0 clears, 1 shares, 2 copies, and any other mode hides the keyboard.
     */
    public final activity_plaster_calculator activity;
    public final int mode;

    /**
     * Constructor
     * @param activity Reference to the main activity
     * @param mode Button identifier
     */
    public PlasterButtonClickListener(activity_plaster_calculator activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Clear button - reset all input fields and results
                activity.wallLengthInput.setText("");
                activity.wallHeightInput.setText("");
                activity.openingsAreaInput.setText("");
                // Wastage goes back to 10 rather than blank, while both prices are emptied.
                activity.wastageInput.setText("10");
                activity.cementPriceInput.setText("");
                activity.sandPriceInput.setText("");

                activity.clearResults();
                activity.hideKeyboard();
                // The cost table is hidden explicitly on clear.
                activity.costTable.setVisibility(View.GONE);
                Analytics.logEvent(activity.hostActivity, "ClearClicked");
                break;
            case 1:
                // Share button - share text results
                activity.shareResults(activity.buildReport());
                break;
            case 2:
                // Copy to clipboard button
                activity.copyToClipboard(activity.buildReport());
                break;
            default:
                // Hide keyboard
                activity.hideKeyboard();
        }
    }
}
