package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.xs;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_beam_column_calculator;

import analytics.Analytics;
import util.ResultFormatter;

/**
 * One listener serves several buttons of the beam and column screen; the action code fixed at
 * construction picks what onClick does.
 */
public final class BeamColumnClickListener implements View.OnClickListener {
    public final activity_beam_column_calculator activity;
    public final int action;

    public BeamColumnClickListener(activity_beam_column_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Codes: 0 hides the keyboard, 1 clears, 2 copies, and any other value shares, so an
        // unknown code ends up sharing.
        switch (action) {
            case 0:
                activity.hideKeyboard();
                break;

            case 1:
                // CLEAR_BUTTON
                Analytics.logEvent(activity.hostActivity, "Clear");
                activity.clearFields();
                break;

            case 2:
                // COPY_BUTTON
                Analytics.logEvent(activity.hostActivity, "Copy");
                StringBuilder copySummary = new StringBuilder();
                copySummary.append("Beam and Column Calculator Results\n\n");
                copySummary.append("Element Type: ").append(activity.elementTypes[activity.elementIndex]).append("\n");
                // No shape line is written for element index 2.
                if (activity.elementIndex != 2) {
                    // The same shapeIndex is read against shapeTypes for element 0 and
                    // columnShapeTypes for element 1, so it must be in range for the list of the
                    // current element, or the lookup throws.
                    String shapeName = activity.elementIndex == 0 ? activity.shapeTypes[activity.shapeIndex] :
                                      activity.elementIndex == 1 ? activity.columnShapeTypes[activity.shapeIndex] : "";
                    xs.j(copySummary, "Shape Type: ", shapeName, "\n");
                }
                copySummary.append("\nDimensions:\n");
                ResultFormatter.appendInput(activity.lengthUnitSpinner, copySummary, " ");
                ResultFormatter.appendInput(activity.firstDimensionInput, copySummary, "\n");
                // Element 1 with shape 1 prints a single diameter in place of the second and third
                // dimensions and their unit values.
                if (activity.elementIndex == 1 && activity.shapeIndex == 1) {
                    copySummary.append("Diameter (m): ");
                    ResultFormatter.appendInput(activity.diameterInput, copySummary, "\n");
                } else {
                    ResultFormatter.appendInput(activity.firstDimensionUnitSpinner, copySummary, " ");
                    ResultFormatter.appendInput(activity.secondDimensionInput, copySummary, "\n");
                    ResultFormatter.appendInput(activity.secondDimensionUnitSpinner, copySummary, " ");
                    ResultFormatter.appendInput(activity.thirdDimensionInput, copySummary, "\n");
                    // Only element 0 with shape 1 or 2 adds the flange width and height lines.
                    if (activity.elementIndex == 0 && (activity.shapeIndex == 1 || activity.shapeIndex == 2)) {
                        copySummary.append("Flange Width (m): ");
                        ResultFormatter.appendInput(activity.flangeWidthInput, copySummary, "\nFlange Height (m): ");
                        ResultFormatter.appendInput(activity.flangeHeightInput, copySummary, "\n");
                    }
                }
                copySummary.append("Steel Ratio (%): ");
                // Each trailer string ends the current value and starts the next label, so
                // reordering these calls moves labels away from their values.
                ResultFormatter.appendInput(activity.steelRatioInput, copySummary, "\n\nResults:\nConcrete Volume: ");
                ResultFormatter.appendInput(activity.concreteVolumeOutput, copySummary, "\nSteel Weight: ");
                ResultFormatter.appendInput(activity.steelWeightOutput, copySummary, "\nFormwork Area: ");
                ResultFormatter.appendInput(activity.formworkAreaOutput, copySummary, "\nTotal Cost: ");
                // Total cost is appended as raw text, not through ResultFormatter.
                copySummary.append(activity.totalCostOutput.getText()).append("\n");
                // The copy text is built the same way as the share text below; a format change
                // must be made in both branches.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Beam and Column Calculator Results", copySummary.toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
                break;

            default:
                // SHARE_BUTTON
                Analytics.logEvent(activity.hostActivity, "Share");
                StringBuilder shareSummary = new StringBuilder();
                shareSummary.append("Beam and Column Calculator Results\n\n");
                shareSummary.append("Element Type: ").append(activity.elementTypes[activity.elementIndex]).append("\n");
                if (activity.elementIndex != 2) {
                    String shapeName = activity.elementIndex == 0 ? activity.shapeTypes[activity.shapeIndex] :
                                      activity.elementIndex == 1 ? activity.columnShapeTypes[activity.shapeIndex] : "";
                    xs.j(shareSummary, "Shape Type: ", shapeName, "\n");
                }
                shareSummary.append("\nDimensions:\n");
                ResultFormatter.appendInput(activity.lengthUnitSpinner, shareSummary, " ");
                ResultFormatter.appendInput(activity.firstDimensionInput, shareSummary, "\n");
                if (activity.elementIndex == 1 && activity.shapeIndex == 1) {
                    shareSummary.append("Diameter (m): ");
                    ResultFormatter.appendInput(activity.diameterInput, shareSummary, "\n");
                } else {
                    ResultFormatter.appendInput(activity.firstDimensionUnitSpinner, shareSummary, " ");
                    ResultFormatter.appendInput(activity.secondDimensionInput, shareSummary, "\n");
                    ResultFormatter.appendInput(activity.secondDimensionUnitSpinner, shareSummary, " ");
                    ResultFormatter.appendInput(activity.thirdDimensionInput, shareSummary, "\n");
                    if (activity.elementIndex == 0 && (activity.shapeIndex == 1 || activity.shapeIndex == 2)) {
                        shareSummary.append("Flange Width (m): ");
                        ResultFormatter.appendInput(activity.flangeWidthInput, shareSummary, "\nFlange Height (m): ");
                        ResultFormatter.appendInput(activity.flangeHeightInput, shareSummary, "\n");
                    }
                }
                shareSummary.append("Steel Ratio (%): ");
                ResultFormatter.appendInput(activity.steelRatioInput, shareSummary, "\n\nResults:\nConcrete Volume: ");
                ResultFormatter.appendInput(activity.concreteVolumeOutput, shareSummary, "\nSteel Weight: ");
                ResultFormatter.appendInput(activity.steelWeightOutput, shareSummary, "\nFormwork Area: ");
                ResultFormatter.appendInput(activity.formworkAreaOutput, shareSummary, "\nTotal Cost: ");
                shareSummary.append(activity.totalCostOutput.getText()).append("\n");
                // Only the share branch sets a subject; copy puts the same title on the clip
                // label.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Beam and Column Calculator Results");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareSummary.toString());
                activity.startActivity(Intent.createChooser(shareIntent, "Share results via"));
                break;
        }
    }
}
