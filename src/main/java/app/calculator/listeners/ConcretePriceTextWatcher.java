/*
 * Recalculates the concrete mix screen whenever a watched field's text changes, and for price
 * fields also stores the new prices first. The action number given at construction picks the
 * branch. Action 0 only calls calculate on the activity. Any other value reads the cement, sand
 * and aggregate inputs, writes each non-empty parsed price to settings and to the activity's
 * matching field, then calculates. Only afterTextChanged does any work.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_concrete_mix_calculator;

public final class ConcretePriceTextWatcher implements TextWatcher {
    /**
     * Set by whoever creates the watcher: 0 means recalculate only, and every other value also
     * saves the prices before recalculating.
     */
    public final int action;
    public final activity_concrete_mix_calculator activity;

    public ConcretePriceTextWatcher(activity_concrete_mix_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private void ignoreChangeOne(int i, int i1, int i2, CharSequence charSequence) {
    }

    private void ignoreChangeTwo(int i, int i1, int i2, CharSequence charSequence) {
    }

    private void ignoreChangeThree(int i, int i1, int i2, CharSequence charSequence) {
    }

    private void ignoreChangeFour(int i, int i1, int i2, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.action) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.action) {
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        activity_concrete_mix_calculator activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.calculate();
                return;
            }
            default: {
                // All three fields are read on every edit, so typing in one price also re-saves
                // the other two. Parsing goes in cement, sand, aggregate order and stops at the
                // first bad text. With cement "12" and sand "1.2.", the cement price is stored,
                // sand and aggregate keep their old values, and calculate below still runs.
                try {
                    String cementText = activity.cementPriceInput.getText().toString();
                    String sandText = activity.sandPriceInput.getText().toString();
                    String aggregateText = activity.aggregatePriceInput.getText().toString();
                    // An empty field leaves the previous price in place rather than storing zero.
                    if (!cementText.isEmpty()) {
                        double price = Double.parseDouble(cementText);
                        activity.settings.putDouble("CementPrice", price);
                        activity.cementPrice = price;
                    }
                    if (!sandText.isEmpty()) {
                        double price = Double.parseDouble(sandText);
                        activity.settings.putDouble("SandPrice", price);
                        activity.sandPrice = price;
                    }
                    if (!aggregateText.isEmpty()) {
                        double price = Double.parseDouble(aggregateText);
                        activity.settings.putDouble("AggregatePrice", price);
                        activity.aggregatePrice = price;
                    }
                } catch (NumberFormatException e) {
                }
                activity.calculate();
                return;
            }
        }
    }
}
