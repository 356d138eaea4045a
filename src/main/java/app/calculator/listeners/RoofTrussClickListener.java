/*
 * Handles taps on the roof truss calculator screen by action code. Code 0 logs the tap and clears
 * the fields, 1 copies a text summary to the clipboard, 2 sends the same summary through a share
 * chooser, and any other code hides the keyboard. Copy and share build a summary only when the
 * result card is visible, which serves as the sign that results exist; otherwise they show a toast
 * asking for a calculation first. The summary reads both spinners' selected indexes and the input
 * and result views at the moment of the tap, and copy and share each carry their own copy of that
 * layout.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_roof_truss_calculator;

import analytics.Analytics;
import util.ResultFormatter;

public final class RoofTrussClickListener implements View.OnClickListener {
    public final activity_roof_truss_calculator activity;
    public final int action;

    public RoofTrussClickListener(activity_roof_truss_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // CLEAR_BUTTON
                Analytics.logEvent(activity.hostActivity, "activityRoofTrussCalculator");
                activity.clearFields();
                break;

            case 1:
                // COPY_BUTTON
                Analytics.logEvent(activity.hostActivity, "activityRoofTrussCalculator");
                // The result card's visibility is the only gate; the result views are not checked
                // for content.
                if (activity.resultCard.getVisibility() == View.VISIBLE) {
                    StringBuilder copySummary = new StringBuilder();
                    copySummary.append("Roof Truss Calculator Results\n\n");
                    // The spinner's selected index is used directly on trussTypes, and
                    // roofingMaterialSpinner's on roofingMaterials, so each array must line up
                    // with its spinner's items.
                    copySummary.append("Truss Type: ").append(activity.trussTypes[activity.trussTypeSpinner.getSelectedIndex()]).append("\n");
                    copySummary.append("Roofing Material: ").append(activity.roofingMaterials[activity.roofingMaterialSpinner.getSelectedIndex()]).append("\n");
                    copySummary.append("\nDimensions:\nSpan/Width: ");
                    // The " m\n" separator puts a metre unit after the value and ends the line.
                    ResultFormatter.appendInput(activity.spanInput, copySummary, " m\n");
                    copySummary.append("Truss Height: ");
                    // The label written before each view, not the view's name, is what the reader
                    // sees: pitchInput appears as Truss Height and loadInput as Building Length.
                    ResultFormatter.appendInput(activity.pitchInput, copySummary, " m\n");
                    copySummary.append("Building Length: ");
                    ResultFormatter.appendInput(activity.loadInput, copySummary, " m\n");
                    // A blank spacing field is reported as 1.2 m marked default instead of an
                    // empty value; the 1.2 here is literal text.
                    if (!activity_roof_truss_calculator.isBlank(activity.overhangInput)) {
                        copySummary.append("Truss Spacing: ");
                        ResultFormatter.appendInput(activity.overhangInput, copySummary, " m\n");
                    } else {
                        copySummary.append("Truss Spacing: 1.2 m (default)\n");
                    }
                    // A blank pitch field is reported as 0.25 marked default; both branches end
                    // with two newlines, so the Results heading is always preceded by a blank
                    // line.
                    if (!activity_roof_truss_calculator.isBlank(activity.rafterInput)) {
                        copySummary.append("Roof Pitch: ");
                        ResultFormatter.appendInput(activity.rafterInput, copySummary, "\n\n");
                    } else {
                        copySummary.append("Roof Pitch: 0.25 (default)\n\n");
                    }
                    copySummary.append("Results:\n");
                    copySummary.append("Number of Trusses: ");
                    ResultFormatter.appendInput(activity.resultTotalView, copySummary, "\n");
                    copySummary.append("Total Timber Length: ");
                    ResultFormatter.appendInput(activity.resultRafterView, copySummary, "\n");
                    copySummary.append("Timber Weight: ");
                    ResultFormatter.appendInput(activity.resultTimberView, copySummary, "\n");
                    copySummary.append("Connector Count: ");
                    ResultFormatter.appendInput(activity.resultConnectorView, copySummary, "\n");
                    copySummary.append("Connector Weight: ");
                    // Result views are matched to labels by position: resultRoofingView under
                    // Connector Weight, resultLaborView under Roof Area, resultCostView under
                    // Roofing Material, and resultNoteView under Total Cost.
                    ResultFormatter.appendInput(activity.resultRoofingView, copySummary, "\n");
                    copySummary.append("Roof Area: ");
                    ResultFormatter.appendInput(activity.resultLaborView, copySummary, "\n");
                    copySummary.append("Roofing Material: ");
                    ResultFormatter.appendInput(activity.resultCostView, copySummary, "\n");
                    copySummary.append("Total Cost: ");
                    // No newline follows, so the summary ends on the total cost text.
                    copySummary.append(activity.resultNoteView.getText());
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Roof Truss Calculator Results", copySummary.toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
                } else {
                    // Shown when the result card is hidden; nothing is copied in that case.
                    Toast.makeText(activity, "Calculate results first", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                // SHARE_BUTTON
                Analytics.logEvent(activity.hostActivity, "activityRoofTrussCalculator");
                // The same visibility gate as copy, so share also needs a visible result card.
                if (activity.resultCard.getVisibility() == View.VISIBLE) {
                    StringBuilder shareSummary = new StringBuilder();
                    shareSummary.append("Roof Truss Calculator Results\n\n");
                    shareSummary.append("Truss Type: ").append(activity.trussTypes[activity.trussTypeSpinner.getSelectedIndex()]).append("\n");
                    shareSummary.append("Roofing Material: ").append(activity.roofingMaterials[activity.roofingMaterialSpinner.getSelectedIndex()]).append("\n");
                    shareSummary.append("\nDimensions:\nSpan/Width: ");
                    ResultFormatter.appendInput(activity.spanInput, shareSummary, " m\n");
                    shareSummary.append("Truss Height: ");
                    ResultFormatter.appendInput(activity.pitchInput, shareSummary, " m\n");
                    shareSummary.append("Building Length: ");
                    ResultFormatter.appendInput(activity.loadInput, shareSummary, " m\n");
                    if (!activity_roof_truss_calculator.isBlank(activity.overhangInput)) {
                        shareSummary.append("Truss Spacing: ");
                        ResultFormatter.appendInput(activity.overhangInput, shareSummary, " m\n");
                    } else {
                        shareSummary.append("Truss Spacing: 1.2 m (default)\n");
                    }
                    if (!activity_roof_truss_calculator.isBlank(activity.rafterInput)) {
                        shareSummary.append("Roof Pitch: ");
                        ResultFormatter.appendInput(activity.rafterInput, shareSummary, "\n\n");
                    } else {
                        shareSummary.append("Roof Pitch: 0.25 (default)\n\n");
                    }
                    shareSummary.append("Results:\n");
                    shareSummary.append("Number of Trusses: ");
                    ResultFormatter.appendInput(activity.resultTotalView, shareSummary, "\n");
                    shareSummary.append("Total Timber Length: ");
                    ResultFormatter.appendInput(activity.resultRafterView, shareSummary, "\n");
                    shareSummary.append("Timber Weight: ");
                    ResultFormatter.appendInput(activity.resultTimberView, shareSummary, "\n");
                    shareSummary.append("Connector Count: ");
                    ResultFormatter.appendInput(activity.resultConnectorView, shareSummary, "\n");
                    shareSummary.append("Connector Weight: ");
                    ResultFormatter.appendInput(activity.resultRoofingView, shareSummary, "\n");
                    shareSummary.append("Roof Area: ");
                    ResultFormatter.appendInput(activity.resultLaborView, shareSummary, "\n");
                    shareSummary.append("Roofing Material: ");
                    ResultFormatter.appendInput(activity.resultCostView, shareSummary, "\n");
                    shareSummary.append("Total Cost: ");
                    shareSummary.append(activity.resultNoteView.getText());
                    // This share intent sets no subject extra and uses its own chooser title,
                    // unlike the beam and column share.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareSummary.toString());
                    shareIntent.setType("text/plain");
                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Toast.makeText(activity, "Calculate results first", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                // Any action code beyond 2 lands here.
                activity.hideKeyboard();
                break;
        }
    }
}
