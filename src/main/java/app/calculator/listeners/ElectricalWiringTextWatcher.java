/*
 * Recalculates the wiring screen after each edit of a watched field by calling the activity's
 * static calculateWiring. Instances made with action 0 only recalculate. Any other action first
 * stores the wire cost field's text in settings and then recalculates. The before and during
 * callbacks do nothing.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_electrical_wiring_calculator;

public final class ElectricalWiringTextWatcher implements TextWatcher {
    public final int action;
    public final activity_electrical_wiring_calculator activity;

    public ElectricalWiringTextWatcher(activity_electrical_wiring_calculator activity, int action) {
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
        switch (this.action) {
            case 0:
                activity_electrical_wiring_calculator.calculateWiring(this.activity);
                return;
            default: {
                activity_electrical_wiring_calculator activity = this.activity;
                // Saving is skipped while settings is null, and an empty field keeps the last
                // stored cost, but calculation runs in both cases.
                if (activity.settings != null) {
                    String wireCost = activity.wireCostInput.getText().toString();
                    if (!wireCost.isEmpty()) {
                        try {
                            // The text is stored as typed, without parsing. Any exception from the
                            // write is dropped so the recalculation below still happens.
                            activity.settings.putString("wireCost", wireCost);
                        } catch (Exception e) {
                        }
                    }
                }
                activity_electrical_wiring_calculator.calculateWiring(activity);
                return;
            }
        }
    }
}
