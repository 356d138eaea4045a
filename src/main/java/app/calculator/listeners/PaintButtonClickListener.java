package app.calculator.listeners;

import android.view.View;

import analytics.Analytics;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_paint_calculator;

/**
 * Click listeners for Paint Calculator buttons
 */
public final class PaintButtonClickListener implements View.OnClickListener {
    /**
     * Mode 0 clears, 1 shares, 2 copies, and any other mode hides the keyboard.
     */
    public final activity_paint_calculator activity;
    public final int mode;

    /**
     * Constructor
     * @param activity Reference to the main activity
     * @param mode Button identifier
     */
    public PaintButtonClickListener(activity_paint_calculator activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Clear button - reset all input fields and results
                activity.wallLength.setText("");
                activity.wallHeight.setText("");
                activity.wallCount.setText("4");
                activity.doorArea.setText("");
                activity.windowArea.setText("");
                activity.coverage.setText("10");
                activity.coatCount.setText("2");
                activity.pricePerUnit.setText("");

                activity.clearResults();
                activity.hideKeyboard();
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
