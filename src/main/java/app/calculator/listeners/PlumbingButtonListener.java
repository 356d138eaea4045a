/*
 * Handles four plumbing-screen buttons, selected by mode. Mode 0 hides the keyboard, 1 clears the
 * inputs, 2 copies a results report, and any other value shares it. The copy and share branches
 * build the same report from the unit and pipe-type spinners, the diameter, length and
 * fixture-unit inputs, and the four totals of flowResult. They then pass it to BaseActivity's
 * copyToClipboard or shareResults. Clear, copy and share each log an analytics event.
 */
package app.calculator.listeners;

import android.view.View;

import analytics.Analytics;
import format.Formatter;
import util.ResultFormatter;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_plumbing_calculator;

public final class PlumbingButtonListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick; every value above 2 shares.
     */
    public final int mode;
    public final activity_plumbing_calculator activity;

    public PlumbingButtonListener(activity_plumbing_calculator calculator, int mode) {
        this.mode = mode;
        this.activity = calculator;
    }

    @Override
    public final void onClick(View view) {
        // These suffixes are used by both report branches. metric starts false, so the report is
        // imperial unless the unit spinner is at index 0.
        String feetSuffix = " ft\n";
        String inchSuffix = " in\n";
        boolean metric = false;
        String cubicMetreSuffix = " m³\n";
        activity_plumbing_calculator calculator = this.activity;
        switch (this.mode) {
            case 0:
                calculator.hideKeyboard();
                return;
            case 1:
                calculator.clearInputs();
                Analytics.logEvent(calculator.hostActivity, "CLEAR_BUTTON");
                return;
            case 2:
                // No report is built until a calculation has produced flowResult.
                if (calculator.flowResult != null) {

                    // Spinner index 0 means metric, which selects the metric suffix for every
                    // line below.
                    if (calculator.unitSystemSpinner.getSelectedIndex() == 0) {
                        metric = true;
                    }
                    // The spinner index is also the index into pipeMaterialNames, so both must
                    // list the materials in the same order.
                    String pipeType = calculator.pipeMaterialNames[calculator.pipeTypeSpinner.getSelectedIndex()];
                    StringBuilder builder = new StringBuilder("Plumbing Calculator Results\n\nUnit System: ");
                    // For index 0 the report opens with the title, a blank line, then "Unit
                    // System: Metric".
                    builder.append(metric ? "Metric" : "Imperial");
                    builder.append("\nPipe Type: ");
                    builder.append(pipeType);
                    builder.append("\nPipe Diameter: ");
                    // Diameter and length are copied as the user typed them, not reformatted; a
                    // metric entry of 50 gives the line "Pipe Diameter: 50 mm".
                    builder.append(calculator.pipeDiameterInput.getText());
                    builder.append(metric ? " mm\n" : inchSuffix);
                    builder.append("Pipe Length: ");
                    builder.append(calculator.pipeLengthInput.getText());
                    builder.append(metric ? " m\n" : feetSuffix);
                    builder.append("Fixture Units: ");
                    // The text passed here opens the results section, which the volume, flow,
                    // pressure and cost lines then follow.
                    ResultFormatter.appendInput(calculator.fixtureUnitsInput, builder, "\n\nResults:\nPipe Volume: ");
                    // Every value goes through Formatter.format. Total cost gets no unit
                    // suffix and no trailing newline in either system.
                    calculator.copyToClipboard(builder.append(Formatter.format(calculator.flowResult.volumeTotal)).append(metric ? cubicMetreSuffix : " ft³\n").append("Flow Rate: ")
                            .append(Formatter.format(calculator.flowResult.weightTotal)).append(metric ? " L/min\n" : " GPM\n").append("Pressure Loss: ")
                            .append(Formatter.format(calculator.flowResult.costTotal)).append(metric ? " kPa\n" : " psi\n").append("Total Cost: ")
                            .append(Formatter.format(calculator.flowResult.countTotal)).toString());
                }
                // Logged whether or not flowResult existed, so the event counts taps rather than
                // completed copies.
                Analytics.logEvent(calculator.hostActivity, "COPY_BUTTON");
                return;
            default:
                // This builds the same text as the copy branch, ending in a newline, and hands it
                // to shareResults, which appends the store link.
                if (calculator.flowResult != null) {

                    // Same unit check as the copy branch, so both texts agree on suffixes.
                    if (calculator.unitSystemSpinner.getSelectedIndex() == 0) {
                        metric = true;
                    }
                    String pipeType = calculator.pipeMaterialNames[calculator.pipeTypeSpinner.getSelectedIndex()];
                    StringBuilder builder = new StringBuilder("Plumbing Calculator Results\n\nUnit System: ");
                    builder.append(metric ? "Metric" : "Imperial");
                    builder.append("\nPipe Type: ");
                    builder.append(pipeType);
                    builder.append("\nPipe Diameter: ");
                    builder.append(calculator.pipeDiameterInput.getText());
                    builder.append(metric ? " mm\n" : inchSuffix);
                    builder.append("Pipe Length: ");
                    builder.append(calculator.pipeLengthInput.getText());
                    builder.append(metric ? " m\n" : feetSuffix);
                    builder.append("Fixture Units: ");
                    ResultFormatter.appendInput(calculator.fixtureUnitsInput, builder, "\n\nResults:\nPipe Volume: ");
                    calculator.shareResults(builder.append(Formatter.format(calculator.flowResult.volumeTotal)).append(metric ? cubicMetreSuffix : " ft³\n").append("Flow Rate: ")
                            .append(Formatter.format(calculator.flowResult.weightTotal)).append(metric ? " L/min\n" : " GPM\n").append("Pressure Loss: ")
                            .append(Formatter.format(calculator.flowResult.costTotal)).append(metric ? " kPa\n" : " psi\n").append("Total Cost: ")
                            .append(Formatter.format(calculator.flowResult.countTotal)).append("\n").toString());
                }
                // Logged even when flowResult is null and no chooser opened.
                Analytics.logEvent(calculator.hostActivity, "SHARE_BUTTON");
                return;
        }
    }
}
