/*
 * Saves the brick calculator's dimension and price inputs as the user types, then recalculates.
 * The action code chooses which input field and preference key are used.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_bricks_calculator;

public final class BricksValueWatcher implements TextWatcher {

    public final activity_bricks_calculator activity;
    public final int action;

    public BricksValueWatcher(activity_bricks_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The value is read back from the activity's input field rather than from the Editable
     * argument, so the watcher must be attached to the same field it reads, or it would save
     * another field's text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        switch (this.action) {
            case 0 -> {
                String value = activity.brickLengthInput.getText().toString();
                // Saving comes before calculateBricks, so the raw text, empty or not yet a valid
                // number, is kept even if the calculation fails.
                activity.preferenceStore.putString("BrickLengthValue", value);
                activity.calculateBricks();
            }
            case 1 -> {
                String value = activity.brickWidthInput.getText().toString();
                activity.preferenceStore.putString("BrickWidthValue", value);
                activity.calculateBricks();
            }
            case 2 -> {
                String value = activity.brickHeightInput.getText().toString();
                activity.preferenceStore.putString("BrickHeightValue", value);
                activity.calculateBricks();
            }
            // Action 3 and any other code treat the edit as the price field, saved under
            // "BrickPriceValue".
            default -> {
                String value = activity.priceInput.getText().toString();
                activity.preferenceStore.putString("BrickPriceValue", value);
                activity.calculateBricks();
            }
        }
    }
}
