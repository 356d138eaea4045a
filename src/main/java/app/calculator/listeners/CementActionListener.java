/*
 * Handles the cement calculator's buttons: clearing, sharing, copying or hiding the keyboard,
 * chosen by an action code.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_cement_calculator;

import logging.ErrorLogger;

public final class CementActionListener implements View.OnClickListener {

    public final activity_cement_calculator activity;
    public final int action;

    public CementActionListener(activity_cement_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Clearing empties only the bag-count output and the mix-volume input. Any exception
            // is logged and not rethrown, so a failed clear leaves the screen as it was.
            case 0 -> {
                try {
                    activity.cementBagsOutput.setText("");
                    activity.mixVolumeInput.setText("");
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
            case 1 -> activity.shareResults(activity.buildResultText());
            case 2 -> activity.copyToClipboard(activity.buildResultText());
            // Actions other than 0 to 2 just hide the keyboard.
            default -> activity.hideKeyboard();
        }
    }
}
