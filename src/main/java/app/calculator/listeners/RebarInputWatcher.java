/*
 * Text watcher for the rebar screen. Mode 0 only recalculates. Any other mode treats the edit as a
 * price change: it parses priceInput into pricePerUnit and stores it under PricePerUnit, then
 * recalculates.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_rebar_calculator;

import format.Formatter;

public final class RebarInputWatcher implements TextWatcher {
    public final int mode;
    public final activity_rebar_calculator activity;

    public RebarInputWatcher(activity_rebar_calculator calculator, int mode) {
        this.mode = mode;
        this.activity = calculator;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity_rebar_calculator calculator = this.activity;
        switch (mode) {
            case 0:
                calculator.calculate();
                return;
            default:
                try {
                    String priceText = calculator.priceInput.getText().toString();
                    // Blank text keeps the previous price. Text that is not a valid double throws
                    // NumberFormatException, which is swallowed, so pricePerUnit and the stored
                    // value stay unchanged and calculate still runs. For example, 2.5 sets both to
                    // 2.5, while 2.5x changes neither.
                    if (!Formatter.isBlank(priceText)) {
                        calculator.pricePerUnit = Double.parseDouble(priceText);
                        // The field is set before the store call, so if storing fails, calculate
                        // still uses the new price.
                        calculator.preferenceStore.putDouble("PricePerUnit", calculator.pricePerUnit);
                    }
                } catch (Exception ignored) {
                }
                // Runs even when the price was blank or failed to parse.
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
