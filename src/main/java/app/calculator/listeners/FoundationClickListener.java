/*
 * Dispatches the foundation screen's buttons by mode. Mode 0 clears the inputs, 1 copies the
 * activity's report to the clipboard, 2 shares it through a system chooser, and any other value
 * hides the keyboard. Modes 0 to 2 log an analytics event first.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_foundation_calculator;

import analytics.Analytics;

public final class FoundationClickListener implements View.OnClickListener {
	public final int mode;
	public final activity_foundation_calculator activity;

	public FoundationClickListener(activity_foundation_calculator calculatorActivity, int mode) {
		this.mode = mode;
		activity = calculatorActivity;
	}


	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0: {
				activity_foundation_calculator calculator = activity;
				Analytics.logEvent(calculator.hostActivity, "activityCementCalculator");
				calculator.clearInputs();
				return;
			}
			case 1: {
				activity_foundation_calculator calculator = activity;
				Analytics.logEvent(calculator.hostActivity, "activityCementCalculator");
				// The report is rebuilt on every click. The share branch builds its text through
				// the same call, so copied and shared text come from one source.
				String report = calculator.buildReport();
				((ClipboardManager) calculator.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Foundation Calculator Results", report));
				Toast.makeText(calculator, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
				return;
			}
			case 2: {
				activity_foundation_calculator calculator = activity;
				Analytics.logEvent(calculator.hostActivity, "activityCementCalculator");
				String report = calculator.buildReport();
				Intent shareIntent = new Intent("android.intent.action.SEND");
				shareIntent.setType("text/plain");
				shareIntent.putExtra("android.intent.extra.SUBJECT", "Foundation Calculator Results");
				shareIntent.putExtra("android.intent.extra.TEXT", report);
				// createChooser makes the app picker appear each time, even if a default app
				// exists for plain-text sends.
				calculator.startActivity(Intent.createChooser(shareIntent, "Share Results"));
				return;
			}

			default: {
				activity_foundation_calculator calculator = activity;
				calculator.hideKeyboard();
				return;
			}
		}
	}
}
