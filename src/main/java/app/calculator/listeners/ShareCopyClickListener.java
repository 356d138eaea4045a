/*
 * Drives the insulation calculator's share and copy buttons, picked by a mode number. Mode 0 sends
 * the text report through the system share chooser, mode 1 puts it on the clipboard, and any other
 * mode only hides the keyboard. Both report paths first check that the R-value result is filled
 * in, and they show a toast instead of building a report when it is empty. A share or copy is
 * logged as an analytics event only after it has been handed off.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_insulation_calculator;

public final class ShareCopyClickListener implements View.OnClickListener {
    public final int mode;
    public final activity_insulation_calculator activity;

    public ShareCopyClickListener(activity_insulation_calculator activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Share the calculation results
                if (TextUtils.isEmpty(this.activity.rValue.getText())) {
                    Toast.makeText(this.activity.activity, "Please calculate insulation first",
                            Toast.LENGTH_SHORT).show();
                } else {
                    String results = this.activity.buildReport();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Insulation Calculator Results");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, results);
                    // The chooser asks the user to pick the receiving app each time instead of
                    // letting the system reuse a default.
                    this.activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    Analytics.logEvent(this.activity.activity, "buttonShare");
                }
                break;
            case 1:
                if (TextUtils.isEmpty(this.activity.rValue.getText())) {
                    Toast.makeText(this.activity.activity, "Please calculate insulation first",
                            Toast.LENGTH_SHORT).show();
                } else {
                    String report = this.activity.buildReport();
                    ClipboardManager clipboard = (ClipboardManager)this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Insulation Calculator Results", report);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this.activity.activity, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
                    Analytics.logEvent(this.activity.activity, "buttonCopy");
                }
                break;
            default:
                // Hide keyboard
                this.activity.hideKeyboard();
        }
    }
}
