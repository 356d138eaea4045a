/*
 * Handles the window and door screen's buttons by action number: 0 hides the keyboard, 1 clears
 * the inputs and hides the result card, 2 copies the activity's share text, and any other value
 * shares the results. Actions other than 0 log an analytics event before acting.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_window_door_calculator;

import analytics.Analytics;

public final class WindowDoorButtonClickListener implements View.OnClickListener {
    public final int action;
    public final activity_window_door_calculator activity;

    public WindowDoorButtonClickListener(activity_window_door_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity_window_door_calculator activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.hideKeyboard();
                return;
            }
            case 1: {
                Analytics.logEvent(activity, "ClearButton");
                activity.resetInputs();
                // The result card is removed from the layout after clearing.
                activity.resultCard.setVisibility(View.GONE);
                return;
            }
            case 2: {
                Analytics.logEvent(activity, "copyText");
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies shareText as it stands at the moment of the click, which is whatever text
                // the activity last stored there; no new text is built here.
                ClipData newPlainText = ClipData.newPlainText("Window and Door Calculator Results", activity.shareText);
                clipboardManager.setPrimaryClip(newPlainText);
                Toast.makeText(activity, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Analytics.logEvent(activity, "shareButton");
                activity.shareResults();
                return;
            }
        }
    }
}
