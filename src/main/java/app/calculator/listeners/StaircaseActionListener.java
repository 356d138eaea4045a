/*
 * Handles the staircase calculator's buttons: hiding the keyboard, sharing the summary, or copying
 * it to the clipboard. Share and copy first check that a result exists. Each then builds the text
 * from buildSummary and logs an analytics event once the action has been handed off.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_staircase_calculator;

import analytics.Analytics;

public final class StaircaseActionListener implements View.OnClickListener {

    public final activity_staircase_calculator activity;
    public final int action;

    public StaircaseActionListener(activity_staircase_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Action 0 hides the keyboard, 1 shares, and 2 or any other code copies.
        switch (action) {
            case 0 -> activity.hideKeyboard();
            case 1 -> {
                // An empty riser-height output counts as "not yet calculated". The toast and early
                // return stop an empty summary from being shared, and also skip the analytics
                // event.
                if (TextUtils.isEmpty(activity.riserHeightOutput.getText())) {
                    Toast.makeText(activity.self, "Please calculate staircase first", Toast.LENGTH_SHORT).show();
                    return;
                }
                String report = activity.buildSummary();
                // An ACTION_SEND plain-text intent goes through a chooser, so the user picks the
                // target app each time. The subject extra titles the message for apps that use it,
                // such as mail.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Staircase Calculator Results");
                shareIntent.putExtra(Intent.EXTRA_TEXT, report);
                activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                Analytics.logEvent(activity.self, "buttonShare");
            }
            default -> {
                if (TextUtils.isEmpty(activity.riserHeightOutput.getText())) {
                    Toast.makeText(activity.self, "Please calculate staircase first", Toast.LENGTH_SHORT).show();
                    return;
                }
                String report = activity.buildSummary();
                // The clipboard label matches the share subject; only the report text goes in as
                // the clip content.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Staircase Calculator Results", report);
                cm.setPrimaryClip(clip);
                Toast.makeText(activity.self, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
                Analytics.logEvent(activity.self, "buttonCopy");
            }
        }
    }
}
