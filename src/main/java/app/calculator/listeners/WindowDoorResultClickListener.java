/*
 * Handles clicks on the window and door result actions: 0 resets the inputs, 1 copies the
 * activity's stored share text to the clipboard with a toast, and any other value shares the
 * results. Unlike the main button listener, it logs no analytics and leaves the result card's
 * visibility unchanged on reset.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_window_door_calculator;

public final class WindowDoorResultClickListener implements View.OnClickListener {
    public final int action;
    public final activity_window_door_calculator activity;

    public WindowDoorResultClickListener(activity_window_door_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity_window_door_calculator activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.resetInputs();
                return;
            }
            case 1: {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the same one the main button listener uses, so both copy paths
                // produce identical clipboard entries.
                ClipData newPlainText = ClipData.newPlainText("Window and Door Calculator Results", activity.shareText);
                clipboardManager.setPrimaryClip(newPlainText);
                Toast.makeText(activity, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                activity.shareResults();
                return;
            }
        }
    }
}
