/*
 * Handles the buttons of the electrical wiring screen, and the action number given at construction
 * chooses what a button does. Action 0 recommends a wire size from the entered current and selects
 * it on the wire size spinner. Action 1 resets the inputs, 2 copies a text report to the
 * clipboard, and 3 sends the same report through a share chooser. Any other value just hides the
 * keyboard. Actions 0 to 3 each log the same analytics event first, and the report reads back what
 * the result views already show rather than computing anything.
 */
package app.calculator.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_electrical_wiring_calculator;

import analytics.Analytics;
import app.quantity.MaterialRate;

public final class ElectricalWiringButtonClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 select a button behaviour; every higher value falls through to hiding the
     * keyboard.
     */
    public final int action;
    public final activity_electrical_wiring_calculator activity;

    public ElectricalWiringButtonClickListener(activity_electrical_wiring_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity_electrical_wiring_calculator activity = this.activity;
        switch (this.action) {
            case 0: {
                // Each of the four button actions logs this same event name before doing its work.
                Analytics.logEvent(activity.hostActivity, "activityCementCalculator");
                String currentText = activity.currentInput.getText().toString();
                // An empty field shows a prompt instead, and text that is not a number asks for a
                // valid current.
                if (!currentText.isEmpty()) {
                    double current;
                    try {
                        current = Double.parseDouble(currentText);
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity, "Please enter a valid current", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Material index 0 uses the ratings table and every other material uses the
                    // ampacities table. Both tables are searched with the same index into
                    // MaterialRate.sizes.
                    double[] thresholds = activity.materialSpinner.getSelectedIndex() == 0 ? MaterialRate.ratings : MaterialRate.ampacities;
                    // Size the wire for 125% of the entered current
                    double requiredCurrent = current * 1.25d;
                    // The search takes the size at the first threshold that reaches the required
                    // current. For example, 16 A becomes 20 A, and the first table entry of at
                    // least 20 picks the size. A current beyond every entry falls back to
                    // sizes[15].
                    int index = 0;
                    double wireSize;
                    while (true) {
                        if (index >= thresholds.length) {
                            wireSize = MaterialRate.sizes[15];
                            break;
                        } else if (thresholds[index] >= requiredCurrent) {
                            wireSize = MaterialRate.sizes[index];
                            break;
                        } else {
                            index++;
                        }
                    }
                    // The spinner is matched by text, so a list entry must equal String.valueOf of
                    // the double; a size of 4.0 is looked up as "4.0". With no match the spinner
                    // keeps its selection, while the text and toast below still show the size.
                    int sizeIndex = activity.wireSizes.indexOf(String.valueOf(wireSize));
                    if (sizeIndex >= 0) {
                        activity.wireSizeSpinner.setSelectedIndex(sizeIndex);
                    }
                    activity.recommendedSizeText.setText(String.valueOf(wireSize) + " mm\u00b2");
                    // This row decides whether the recommendation appears in copied and shared text.
                    activity.extraRow.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, "Recommended wire size: " + wireSize + " mm\u00b2", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when the current field is empty.
                Toast.makeText(activity, "Please enter current", Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                Analytics.logEvent(activity.hostActivity, "activityCementCalculator");
                activity.resetInputs();
                return;
            }
            case 2: {
                Analytics.logEvent(activity.hostActivity, "activityCementCalculator");
                // While the results layout is gone, nothing is copied.
                if (activity.resultsLayout.getVisibility() == View.GONE) {
                    Toast.makeText(activity, "No results to copy", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Spinner selections are labelled through the activity's arrays at the selected
                // indexes, and the current, distance and wire count are copied exactly as typed.
                // The result lines take the text of the result views, with units appended here.
                StringBuilder sb = new StringBuilder();
                sb.append("Electrical Wiring Calculator Results\n\n");
                sb.append("Circuit Type: ").append(activity.circuitTypes[activity.circuitSpinner.getSelectedIndex()]).append("\n");
                sb.append("Voltage Standard: ").append(activity.voltageStandards[activity.voltageSpinner.getSelectedIndex()]).append("\n");
                sb.append("Wire Material: ").append(activity.wireMaterials[activity.materialSpinner.getSelectedIndex()]).append("\n");
                sb.append("Wire Size: ").append((String) activity.wireSizes.get(activity.wireSizeSpinner.getSelectedIndex())).append(" mm\u00b2\n");
                sb.append("Current: ").append(activity.currentInput.getText().toString()).append(" A\n");
                sb.append("Distance: ").append(activity.distanceInput.getText().toString()).append(" m\n");
                sb.append("Number of Wires: ").append(activity.wireCountInput.getText().toString()).append("\n\n");
                sb.append("Results:\n");
                if (activity.extraRow.getVisibility() == View.VISIBLE) {
                    sb.append("Recommended Wire Size: ").append(activity.recommendedSizeText.getText().toString()).append("\n");
                }
                sb.append("Voltage Drop: ").append(activity.voltageDropText.getText().toString()).append("\n");
                sb.append("Voltage Drop Percentage: ").append(activity.voltageDropPercentText.getText().toString()).append("\n");
                sb.append("Voltage Drop Status: ").append(activity.dropStatusText.getText().toString()).append("\n");
                sb.append("Power Loss: ").append(activity.powerLossText.getText().toString()).append(" W\n");
                sb.append("Total Wire Length: ").append(activity.wireLengthText.getText().toString()).append(" m\n");
                sb.append("Recommended Conduit Size: ").append(activity.conduitSizeText.getText().toString()).append(" mm\n");
                // The cost line is included only while the cost row is visible, and its text is
                // taken as shown with no unit added.
                if (activity.costRow.getVisibility() == View.VISIBLE) {
                    sb.append("Total Wire Cost: ").append(activity.wireCostText.getText().toString()).append("\n");
                }
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Electrical Wiring Calculator Results", sb.toString()));
                Toast.makeText(activity, "Results copied to clipboard", Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                Analytics.logEvent(activity.hostActivity, "activityCementCalculator");
                // Same visibility check as copying, so sharing also needs results on screen.
                if (activity.resultsLayout.getVisibility() == View.GONE) {
                    Toast.makeText(activity, "No results to share", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Built line for line like the copy report, so a change to one report must be made
                // in the other to keep the two matching.
                StringBuilder sb = new StringBuilder();
                sb.append("Electrical Wiring Calculator Results\n\n");
                sb.append("Circuit Type: ").append(activity.circuitTypes[activity.circuitSpinner.getSelectedIndex()]).append("\n");
                sb.append("Voltage Standard: ").append(activity.voltageStandards[activity.voltageSpinner.getSelectedIndex()]).append("\n");
                sb.append("Wire Material: ").append(activity.wireMaterials[activity.materialSpinner.getSelectedIndex()]).append("\n");
                sb.append("Wire Size: ").append((String) activity.wireSizes.get(activity.wireSizeSpinner.getSelectedIndex())).append(" mm\u00b2\n");
                sb.append("Current: ").append(activity.currentInput.getText().toString()).append(" A\n");
                sb.append("Distance: ").append(activity.distanceInput.getText().toString()).append(" m\n");
                sb.append("Number of Wires: ").append(activity.wireCountInput.getText().toString()).append("\n\n");
                sb.append("Results:\n");
                if (activity.extraRow.getVisibility() == View.VISIBLE) {
                    sb.append("Recommended Wire Size: ").append(activity.recommendedSizeText.getText().toString()).append("\n");
                }
                sb.append("Voltage Drop: ").append(activity.voltageDropText.getText().toString()).append("\n");
                sb.append("Voltage Drop Percentage: ").append(activity.voltageDropPercentText.getText().toString()).append("\n");
                sb.append("Voltage Drop Status: ").append(activity.dropStatusText.getText().toString()).append("\n");
                sb.append("Power Loss: ").append(activity.powerLossText.getText().toString()).append(" W\n");
                sb.append("Total Wire Length: ").append(activity.wireLengthText.getText().toString()).append(" m\n");
                sb.append("Recommended Conduit Size: ").append(activity.conduitSizeText.getText().toString()).append(" mm\n");
                if (activity.costRow.getVisibility() == View.VISIBLE) {
                    sb.append("Total Wire Cost: ").append(activity.wireCostText.getText().toString()).append("\n");
                }
                // A SEND intent of type text/plain, wrapped in a chooser so the user picks the
                // target app on each share.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Electrical Wiring Calculator Results");
                intent.putExtra("android.intent.extra.TEXT", sb.toString());
                activity.startActivity(Intent.createChooser(intent, "Share results via"));
                return;
            }
            default: {
                // Reached for any action other than 0 to 3.
                activity.hideKeyboard();
                return;
            }
        }
    }
}
