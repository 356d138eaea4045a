/*
 * Recalculates the water tank screen after every edit of any watched field. Each instance carries
 * an action number, but all four branches call the same calculate method, so the number only tells
 * instances apart. The before and during callbacks do nothing.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_water_tank_volume;

public final class WaterTankTextWatcher implements TextWatcher {
    /**
     * Any value is accepted, and it changes nothing about the outcome of an edit.
     */
    public final int action;
    public final activity_water_tank_volume activity;

    public WaterTankTextWatcher(activity_water_tank_volume activity, int action) {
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

    private void ignoreChangeFive(int i, int i1, int i2, CharSequence charSequence) {
    }

    private void ignoreChangeSix(int i, int i1, int i2, CharSequence charSequence) {
    }

    private void ignoreChangeSeven(int i, int i1, int i2, CharSequence charSequence) {
    }

    private void ignoreChangeEight(int i, int i1, int i2, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        switch (this.action) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        switch (this.action) {
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // afterTextChanged runs once the Editable holds the new text, so calculate reads the
        // updated value. It is called on every keystroke, including while a field is empty or half
        // typed.
        activity_water_tank_volume activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.calculate();
                return;
            }
            case 1: {
                activity.calculate();
                return;
            }
            case 2: {
                activity.calculate();
                return;
            }
            default: {
                activity.calculate();
                return;
            }
        }
    }
}
