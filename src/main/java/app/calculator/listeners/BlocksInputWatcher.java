/*
 * Text-change callbacks for the block calculator, all routed through afterTextChanged, which turns
 * the watcher's fixed action code into a calculate request on the shared activity. The before and
 * on callbacks do nothing. Only the fallback action also saves the price-per-block text.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_blocks_calculator;

import util.ResultFormatter;

/**
 * One instance is built per watched field, and the action code passed in decides which calculate
 * mode runs after each edit.
 */
public final class BlocksInputWatcher implements TextWatcher {

    public final activity_blocks_calculator activity;
    public final int action;

    public BlocksInputWatcher(activity_blocks_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {


        // Actions 0 and 1 both request calculate(3), 2 requests calculate(1) and 3 requests
        // calculate(2); the numbers are passed on as they stand and interpreted by the activity.
        switch (this.action) {
            case 0 -> activity.calculate(3);
            case 1 -> activity.calculate(3);
            case 2 -> activity.calculate(1);
            case 3 -> activity.calculate(2);
            // Any code above 3 lands here; it recalculates first and then writes the current price
            // field to the preference store under "PriceValue", so only this watcher persists its
            // text.
            default -> {
                activity.calculate(3);

                ResultFormatter.saveText(activity.pricePerBlockInput, activity.preferenceStore, "PriceValue");

            }
        }

    }
}
