/*
 * Routes the flooring screen's button clicks by a fixed mode. Mode 0 shares a text report through
 * the system chooser, 1 copies the same report to the clipboard, 2 resets the fields and any other
 * value hides the keyboard. The share and copy paths both treat a non-empty total-area field as
 * the sign that a calculation has run. When that field is empty, they only show a toast.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_flooring_calculator;

import analytics.Analytics;

public final class FlooringClickListener implements View.OnClickListener {
	public final int mode;
	public final activity_flooring_calculator activity;

	public FlooringClickListener(activity_flooring_calculator calculatorActivity, int mode) {
		this.mode = mode;
		activity = calculatorActivity;
	}


	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0: {
				activity_flooring_calculator calculator = activity;
				// With an empty total area, no report is built, nothing is shared and no analytics
				// event is logged.
				if (TextUtils.isEmpty(calculator.totalAreaField.getText())) {
					Toast.makeText(calculator.activityContext, "Please calculate flooring first", Toast.LENGTH_SHORT).show();
				} else {
					String report = calculator.buildReport();
					Intent shareIntent = new Intent("android.intent.action.SEND");
					shareIntent.setType("text/plain");
					shareIntent.putExtra("android.intent.extra.SUBJECT", "Flooring Calculator Results");
					shareIntent.putExtra("android.intent.extra.TEXT", report);
					// Wrapping the intent in a chooser makes the system ask for a target app each
					// time instead of using a default.
					calculator.startActivity(Intent.createChooser(shareIntent, "Share via"));
					Analytics.logEvent(calculator.activityContext, "buttonShare");
				}
				return;
			}
			case 1: {
				activity_flooring_calculator calculator = activity;
				if (TextUtils.isEmpty(calculator.totalAreaField.getText())) {
					Toast.makeText(calculator.activityContext, "Please calculate flooring first", Toast.LENGTH_SHORT).show();
				} else {
					String report = calculator.buildReport();
					((ClipboardManager) calculator.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Flooring Calculator Results", report));
					Toast.makeText(calculator.activityContext, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
					// The analytics event is logged only after the clip has been set. If the
					// clipboard call throws, no event is recorded.
					Analytics.logEvent(calculator.activityContext, "buttonCopy");
				}
				return;
			}
			case 2: {
				activity_flooring_calculator calculator = activity;
				calculator.resetFields();
				return;
			}

			default: {
				activity_flooring_calculator calculator = activity;
				calculator.hideKeyboard();
				return;
			}
		}
	}
}
