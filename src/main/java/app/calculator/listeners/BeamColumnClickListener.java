/*
 * Handles taps on the beam and column calculator screen, with the action code fixed at
 * construction choosing what a tap does. Code 0 hides the keyboard and code 1 logs the tap and
 * resets the inputs. Code 2 builds a plain-text summary and puts it on the clipboard, and any
 * other code builds the same summary and sends it through a share chooser. The summary is read
 * straight from the activity's public arrays, indexes and views at the moment of the tap, so it
 * shows whatever the screen currently holds. Copy and share each build their own copy of the same
 * text layout, so a change to the summary must be made in both blocks.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_beam_column_calculator;

import analytics.Analytics;
import util.ResultFormatter;

public final class BeamColumnClickListener implements View.OnClickListener {
    public final activity_beam_column_calculator activity;
    /**
     * Chooses the branch in onClick: 0, 1 and 2 are their own cases, and every other value falls
     * through to share.
     */
    public final int action;

    public BeamColumnClickListener(activity_beam_column_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.hideKeyboard();
                break;

            case 1:
                // CLEAR_BUTTON
                Analytics.logEvent(activity.hostActivity, "Clear");
                activity.resetInputs();
                break;

            case 2:
                // COPY_BUTTON
                Analytics.logEvent(activity.hostActivity, "Copy");
                StringBuilder copySummary = new StringBuilder();
                copySummary.append("Beam and Column Calculator Results\n\n");
                // elementType is used as a direct index into elementTypes, so it must stay within
                // that array's bounds; the element spinner listener sets it from the selected
                // position.
                copySummary.append("Element Type: ").append(activity.elementTypes[activity.elementType]).append("\n");
                // Element type 2 has no shape list, so no shape line is written for it.
                if (activity.elementType != 2) {
                    // shapeType is read against beamShapes for element 0 and columnShapes for
                    // element 1; an element change resets it to 0, so it is in range for either.
                    String shapeName = activity.elementType == 0 ? activity.beamShapes[activity.shapeType] :
                                      activity.elementType == 1 ? activity.columnShapes[activity.shapeType] : "";
                    copySummary.append("Shape Type: ").append(shapeName).append("\n");
                }
                copySummary.append("\nDimensions:\n");
                ResultFormatter.appendInput(activity.firstDimensionLabel, copySummary, " ");
                ResultFormatter.appendInput(activity.firstInput, copySummary, "\n");
                // Column shape 1 is described by a single diameter taken from fourthInput, so the
                // second and third dimension rows are skipped for it.
                if (activity.elementType == 1 && activity.shapeType == 1) {
                    copySummary.append("Diameter (m): ");
                    ResultFormatter.appendInput(activity.fourthInput, copySummary, "\n");
                } else {
                    ResultFormatter.appendInput(activity.secondDimensionLabel, copySummary, " ");
                    ResultFormatter.appendInput(activity.secondInput, copySummary, "\n");
                    ResultFormatter.appendInput(activity.thirdDimensionLabel, copySummary, " ");
                    ResultFormatter.appendInput(activity.thirdInput, copySummary, "\n");
                    // Beam shapes 1 and 2 add a flange width and height from the fifth and sixth
                    // inputs; other beam shapes, and all columns, stop after three dimensions.
                    if (activity.elementType == 0 && (activity.shapeType == 1 || activity.shapeType == 2)) {
                        copySummary.append("Flange Width (m): ");
                        ResultFormatter.appendInput(activity.fifthInput, copySummary, "\nFlange Height (m): ");
                        ResultFormatter.appendInput(activity.sixthInput, copySummary, "\n");
                    }
                }
                copySummary.append("Steel Ratio (%): ");
                // Each call passes the text that should follow the value, so the next label,
                // including the Results heading, is folded into that separator instead of being
                // added by its own append.
                ResultFormatter.appendInput(activity.steelRatioInput, copySummary, "\n\nResults:\nConcrete Volume: ");
                ResultFormatter.appendInput(activity.volumeResult, copySummary, "\nSteel Weight: ");
                ResultFormatter.appendInput(activity.weightResult, copySummary, "\nFormwork Area: ");
                ResultFormatter.appendInput(activity.areaResult, copySummary, "\nTotal Cost: ");
                // ratioResult's text goes straight under the Total Cost label and ends the summary
                // with a newline.
                copySummary.append(activity.ratioResult.getText()).append("\n");
                // The label given to newPlainText is the clip's description; only the summary
                // string is the copied content.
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
                shareSummary.append("Element Type: ").append(activity.elementTypes[activity.elementType]).append("\n");
                if (activity.elementType != 2) {
                    String shapeName = activity.elementType == 0 ? activity.beamShapes[activity.shapeType] :
                                      activity.elementType == 1 ? activity.columnShapes[activity.shapeType] : "";
                    shareSummary.append("Shape Type: ").append(shapeName).append("\n");
                }
                shareSummary.append("\nDimensions:\n");
                ResultFormatter.appendInput(activity.firstDimensionLabel, shareSummary, " ");
                ResultFormatter.appendInput(activity.firstInput, shareSummary, "\n");
                if (activity.elementType == 1 && activity.shapeType == 1) {
                    shareSummary.append("Diameter (m): ");
                    ResultFormatter.appendInput(activity.fourthInput, shareSummary, "\n");
                } else {
                    ResultFormatter.appendInput(activity.secondDimensionLabel, shareSummary, " ");
                    ResultFormatter.appendInput(activity.secondInput, shareSummary, "\n");
                    ResultFormatter.appendInput(activity.thirdDimensionLabel, shareSummary, " ");
                    ResultFormatter.appendInput(activity.thirdInput, shareSummary, "\n");
                    if (activity.elementType == 0 && (activity.shapeType == 1 || activity.shapeType == 2)) {
                        shareSummary.append("Flange Width (m): ");
                        ResultFormatter.appendInput(activity.fifthInput, shareSummary, "\nFlange Height (m): ");
                        ResultFormatter.appendInput(activity.sixthInput, shareSummary, "\n");
                    }
                }
                shareSummary.append("Steel Ratio (%): ");
                ResultFormatter.appendInput(activity.steelRatioInput, shareSummary, "\n\nResults:\nConcrete Volume: ");
                ResultFormatter.appendInput(activity.volumeResult, shareSummary, "\nSteel Weight: ");
                ResultFormatter.appendInput(activity.weightResult, shareSummary, "\nFormwork Area: ");
                ResultFormatter.appendInput(activity.areaResult, shareSummary, "\nTotal Cost: ");
                shareSummary.append(activity.ratioResult.getText()).append("\n");
                // ACTION_SEND with type text/plain offers the summary to any app that accepts
                // plain text, and the subject extra carries the title for apps that use one.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Beam and Column Calculator Results");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareSummary.toString());
                activity.startActivity(Intent.createChooser(shareIntent, "Share results via"));
                break;
        }
    }
}
