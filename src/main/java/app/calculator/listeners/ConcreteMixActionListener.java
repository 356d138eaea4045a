/*
 * Dispatches the concrete mix calculator's button clicks by action code to clear, share, copy or
 * hide the keyboard.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_concrete_mix_calculator;

public final class ConcreteMixActionListener implements View.OnClickListener {

    public final activity_concrete_mix_calculator activity;
    public final int action;

    public ConcreteMixActionListener(activity_concrete_mix_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Share and copy both call buildReport at click time, so the report reflects the current
     * inputs; any code above 2 only hides the keyboard.
     */
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> activity.clearInputs();
            case 1 -> activity.shareResults(activity.buildReport());
            case 2 -> activity.copyToClipboard(activity.buildReport());
            default -> activity.hideKeyboard();
        }
    }
}
