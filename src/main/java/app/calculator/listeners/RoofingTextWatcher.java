/*
 * Recalculates the roofing screen after any edit to a watched field. Action 0 marks a plain input;
 * any other value marks a price field, which also saves the prices before recalculating.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_roofing_calculator;

public final class RoofingTextWatcher implements TextWatcher {
    public final activity_roofing_calculator activity;
    public final int action;

    public RoofingTextWatcher(activity_roofing_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (action) {
            case 0:
                activity.calculate();
                break;

            default:
                // savePrices runs on every change to a price field, before calculate, including
                // when the field is emptied.
                activity.savePrices();
                activity.calculate();
                break;
        }
    }

    private void beforeInputChanged(int start, int before, int count, CharSequence s) {
    }

    private void beforePriceChanged(int start, int before, int count, CharSequence s) {
    }

    private void onInputChanged(int start, int before, int count, CharSequence s) {
    }

    private void onPriceChanged(int start, int before, int count, CharSequence s) {
    }
}
