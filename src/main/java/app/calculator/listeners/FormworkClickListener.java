/*
 * Handles the formwork screen's buttons by mode. Mode 0 clears the results, 1 copies a text report
 * to the clipboard, 2 sends the same report through a share chooser, and any other value hides the
 * keyboard. Modes 0 to 2 each log one analytics event before acting. The copy and share branches
 * build the report the same way: they walk the result views in a fixed order, and each appendInput
 * call adds one value followed by the label of the next line.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_formwork_calculator;

import analytics.Analytics;
import util.ResultFormatter;

public final class FormworkClickListener implements View.OnClickListener {
	public final int mode;
	public final activity_formwork_calculator activity;

	public FormworkClickListener(activity_formwork_calculator calculatorActivity, int mode) {
		this.mode = mode;
		activity = calculatorActivity;
	}


	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0: {
				activity_formwork_calculator calculator = activity;
				Analytics.logEvent(calculator.hostActivity, "activityCementCalculator");
				calculator.clearResults();
				return;
			}
			case 1: {
				activity_formwork_calculator calculator = activity;
				Analytics.logEvent(calculator.hostActivity, "activityCementCalculator");
				// The builder starts with the title and the first label, so the element type name
				// follows directly.
				StringBuilder builder = new StringBuilder("Formwork Calculator Results\nElement Type: ");
				// elementTypeIndex comes straight from the element-type spinner position and must
				// stay within elementTypes.
				builder.append(activity_formwork_calculator.elementTypes[calculator.elementTypeIndex]);
				builder.append("\nFormwork Area: ");
				// The third argument is the label that comes after this value, which is why each
				// call names the next field rather than its own. For example, this line adds the
				// area and then "\nPlywood Sheets: ".
				ResultFormatter.appendInput(calculator.areaResult, builder, "\nPlywood Sheets: ");
				ResultFormatter.appendInput(calculator.sheetsResult, builder, "\nTimber Support: ");
				ResultFormatter.appendInput(calculator.lengthResult, builder, "\nBracing: ");
				ResultFormatter.appendInput(calculator.studLengthResult, builder, "\nNails: ");
				ResultFormatter.appendInput(calculator.weightResult, builder, "\nTie Rods: ");
				ResultFormatter.appendInput(calculator.piecesResult, builder, "\nTotal Cost: ");
				// The cost is the last line and has no label after it, so its text is appended
				// directly instead of through appendInput.
				builder.append(calculator.costResult.getText());
				String report = builder.toString();
				((ClipboardManager) calculator.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Formwork Calculator Results", report));
				Toast.makeText(calculator, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
				return;
			}
			case 2: {
				activity_formwork_calculator calculator = activity;
				Analytics.logEvent(calculator.hostActivity, "activityCementCalculator");
				StringBuilder builder = new StringBuilder("Formwork Calculator Results\nElement Type: ");
				// This is the same sequence as the copy branch. A change to the report layout must
				// be made in both places to keep copied and shared text identical.
				builder.append(activity_formwork_calculator.elementTypes[calculator.elementTypeIndex]);
				builder.append("\nFormwork Area: ");
				ResultFormatter.appendInput(calculator.areaResult, builder, "\nPlywood Sheets: ");
				ResultFormatter.appendInput(calculator.sheetsResult, builder, "\nTimber Support: ");
				ResultFormatter.appendInput(calculator.lengthResult, builder, "\nBracing: ");
				ResultFormatter.appendInput(calculator.studLengthResult, builder, "\nNails: ");
				ResultFormatter.appendInput(calculator.weightResult, builder, "\nTie Rods: ");
				ResultFormatter.appendInput(calculator.piecesResult, builder, "\nTotal Cost: ");
				// append returns the same builder, so report and builder refer to one object.
				// toString is called once, when the extra is set.
				StringBuilder report = builder.append(calculator.costResult.getText());
				Intent shareIntent = new Intent("android.intent.action.SEND");
				shareIntent.setType("text/plain");
				shareIntent.putExtra("android.intent.extra.SUBJECT", "Formwork Calculator Results");
				shareIntent.putExtra("android.intent.extra.TEXT", report.toString());
				calculator.startActivity(Intent.createChooser(shareIntent, "Share results via"));
				return;
			}

			default: {
				activity_formwork_calculator calculator = activity;
				calculator.hideKeyboard();
				return;
			}
		}
	}
}
