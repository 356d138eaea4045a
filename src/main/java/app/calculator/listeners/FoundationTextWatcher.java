/*
 * Recalculates the foundation results after each edit. Mode 0 only calculates. Any other mode
 * first saves the four cost fields to preferences as strings.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_foundation_calculator;

public final class FoundationTextWatcher implements TextWatcher {
	public final int mode;
	public final activity_foundation_calculator activity;

	public FoundationTextWatcher(activity_foundation_calculator calculatorActivity, int mode) {
		this.mode = mode;
		activity = calculatorActivity;
	}


	private void ignoreChange1(int start, int before, int count, CharSequence text) {}

	private void ignoreChange2(int start, int before, int count, CharSequence text) {}

	private void ignoreChange3(int start, int before, int count, CharSequence text) {}

	private void ignoreChange4(int start, int before, int count, CharSequence text) {}

	@Override
	public final void afterTextChanged(Editable editable) {
		switch (mode) {
			case 0: {
				activity_foundation_calculator calculator = activity;
				calculator.calculate();
				return;
			}

			default: {
				activity_foundation_calculator calculator = activity;

				try {
					// All four fields are read and saved inside one try. An exception at any step
					// skips the writes after it, and the error is printed rather than rethrown.
					String concreteCost = calculator.inputConcreteCost.getText().toString();
					String steelCost = calculator.inputSteelCost.getText().toString();
					String excavationCost = calculator.inputExcavationCost.getText().toString();
					String formworkCost = calculator.inputFormworkCost.getText().toString();
					// Unlike the formwork watcher, empty text is saved too, so clearing a field
					// stores an empty string for its key.
					calculator.preferences.putString("concrete_cost", concreteCost);
					calculator.preferences.putString("steel_cost", steelCost);
					calculator.preferences.putString("excavation_cost", excavationCost);
					calculator.preferences.putString("formwork_cost", formworkCost);
				} catch (Exception e) {
					System.out.println("Error saving prices: " + e.getMessage());
					e.printStackTrace();
				}

				// The calculation runs whether or not the prices were saved.
				calculator.calculate();
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {}
}
