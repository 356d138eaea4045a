/*
 * Handles taps on the blocks calculator screen by action code. Code 0 empties five text fields, 1
 * shares and 2 copies the text from the activity's buildResultText, and any other code hides the
 * keyboard.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_blocks_calculator;

import logging.ErrorLogger;

public final class BlocksClickListener implements View.OnClickListener {
    public final activity_blocks_calculator activity;
    public final int action;

    public BlocksClickListener(activity_blocks_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // CLEAR_BUTTON
                try {
                    activity.totalBlocksInput.setText("");
                    activity.totalAreaInput.setText("");
                    activity.totalPriceOutput.setText("");
                    activity.blockHeightInput.setText("");
                    activity.blockWidthInput.setText("");
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                break;

            case 1:
                // SHARE_BUTTON
                activity.shareResults(activity.buildResultText());
                break;

            case 2:
                // COPY_BUTTON
                activity.copyToClipboard(activity.buildResultText());
                break;

            default:
                // HIDE_KEYBOARD
                activity.hideKeyboard();
                break;
        }
    }
}
