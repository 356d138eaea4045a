/*
 * Recalculates the brick results after an edit to a given field, but only while that field has
 * focus.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_bricks_calculator;

public final class FocusedInputWatcher implements TextWatcher {

    public final activity_bricks_calculator activity;
    public final EditText editText;

    public FocusedInputWatcher(activity_bricks_calculator activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The focus check skips text set from code on a field that isn't focused, such as restored
        // or cleared values. Those edits therefore don't each trigger calculateBricks.
        if (editText.hasFocus()) {
            activity.calculateBricks();
        }
    }
}
