/*
 * Text watcher for the plumbing screen. Mode 0 only recalculates. Any other mode first writes the
 * four cost fields to settings under the keys pipeCost, elbowCost, teeCost and valveCost, then
 * recalculates. Only non-empty fields are written, so clearing a field keeps its last saved value.
 * Each write has its own try, so one failing key does not stop the others, and calculate still
 * runs.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_plumbing_calculator;

public final class PlumbingCostWatcher implements TextWatcher {
    public final int mode;
    public final activity_plumbing_calculator activity;

    public PlumbingCostWatcher(activity_plumbing_calculator calculator, int mode) {
        this.mode = mode;
        this.activity = calculator;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity_plumbing_calculator calculator = this.activity;
        switch (this.mode) {
            case 0:
                calculator.calculate();
                return;
            default:
                // With no settings object the costs are not saved, but the recalculation below
                // still happens.
                if (calculator.settings != null) {
                    // All four cost fields are read on every edit, not only the one that changed,
                    // so one watcher mode serves all of them.
                    String pipeCost = calculator.pipeCostInput.getText().toString();
                    // An empty field is skipped rather than stored, so clearing the pipe cost
                    // leaves the previously stored pipe cost in settings.
                    if (!pipeCost.isEmpty()) {
                        try {
                            calculator.settings.putString("pipeCost", pipeCost);
                        } catch (Exception ignored) {
                        }
                    }
                    String elbowCost = calculator.elbowCostInput.getText().toString();
                    if (!elbowCost.isEmpty()) {
                        try {
                            calculator.settings.putString("elbowCost", elbowCost);
                        } catch (Exception ignored) {
                        }
                    }
                    String teeCost = calculator.teeCostInput.getText().toString();
                    if (!teeCost.isEmpty()) {
                        try {
                            calculator.settings.putString("teeCost", teeCost);
                        } catch (Exception ignored) {
                        }
                    }
                    String valveCost = calculator.valveCostInput.getText().toString();
                    if (!valveCost.isEmpty()) {
                        try {
                            calculator.settings.putString("valveCost", valveCost);
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Runs after the saves whether or not any of them succeeded.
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
