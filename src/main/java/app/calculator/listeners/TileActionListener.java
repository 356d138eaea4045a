/*
 * Handles the tile calculator's buttons by action code: reset, share, copy or hide the keyboard.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_tile_calculator;

import analytics.Analytics;

public final class TileActionListener implements View.OnClickListener {

    public final activity_tile_calculator activity;
    public final int action;

    public TileActionListener(activity_tile_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Reset empties the dimension and price fields but sets wastage back to "10", not
            // blank, so the next calculation starts from that default. It then clears the results,
            // hides the keyboard and logs "ClearClicked" against hostActivity.
            case 0 -> {
                activity.tileLengthField.setText("");
                activity.tileWidthField.setText("");
                activity.roomLengthField.setText("");
                activity.roomWidthField.setText("");
                activity.wastageField.setText("10");
                activity.pricePerTileField.setText("");
                activity.clearResults();
                activity.hideKeyboard();
                Analytics.logEvent(activity.hostActivity, "ClearClicked");
            }
            // Share and copy build the text with buildShareText when clicked; any code above 2
            // only hides the keyboard.
            case 1 -> activity.shareResults(activity.buildShareText());
            case 2 -> activity.copyToClipboard(activity.buildShareText());
            default -> activity.hideKeyboard();
        }
    }
}
