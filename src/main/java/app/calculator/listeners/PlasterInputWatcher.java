/*
 * Recalculates the plaster screen after an edit to a watched field. Mode 0 only recalculates. Any
 * other mode calls savePrices first and then calculate. The before and during callbacks do
 * nothing.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_plaster_calculator;

public final class PlasterInputWatcher implements TextWatcher {
    /**
     * 0 means recalculate only; any other value also triggers savePrices.
     */
    public final int mode;
    public final activity_plaster_calculator activity;

    public PlasterInputWatcher(activity_plaster_calculator calculator, int mode) {
        this.mode = mode;
        this.activity = calculator;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity_plaster_calculator calculator = this.activity;
        switch (this.mode) {
            case 0:
                calculator.calculate();
                return;
            default:
                // Because saving runs before calculate, an exception thrown by the calculation
                // cannot stop the prices from being stored.
                calculator.savePrices();
                calculator.calculate();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            default:
                return;
        }
    }

    // Unused no-op helper
    private final void ignoreEditBefore(int start, int before, int count, CharSequence s) {
    }

    // Unused no-op helper
    private final void ignoreEditDuring(int start, int before, int count, CharSequence s) {
    }

    // Unused no-op helper
    private final void ignoreEditAfter(int start, int before, int count, CharSequence s) {
    }

    // Unused no-op helper
    private final void ignoreEditOther(int start, int before, int count, CharSequence s) {
    }

}
