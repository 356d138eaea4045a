/*
 * Dispatches the rebar screen's buttons by mode. Mode 0 clears the fields, 1 shares and 2 copies
 * the text from buildResultsText, and any other value hides the keyboard. Share and copy build the
 * text again on each click, so it matches the inputs at that moment.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_rebar_calculator;

public final class RebarButtonListener implements View.OnClickListener {
    public final int mode;
    public final activity_rebar_calculator activity;

    public RebarButtonListener(activity_rebar_calculator calculator, int mode) {
        this.mode = mode;
        this.activity = calculator;
    }

    @Override
    public final void onClick(View view) {
        activity_rebar_calculator activity = this.activity;
        switch (mode) {
            case 0:
                activity.clearFields();
                return;
            case 1:
                activity.shareResults(activity.buildResultsText());
                return;
            case 2:
                activity.copyToClipboard(activity.buildResultsText());
                return;
            default:
                activity.hideKeyboard();
                return;
        }
    }
}
