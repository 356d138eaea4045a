/*
 * Recalculates the formwork results after each edit. Mode 0 calls calculate directly. Any other
 * mode first copies the five cost fields into prefs as raw strings and then calculates. Only
 * afterTextChanged does any work.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_formwork_calculator;

public final class FormworkTextWatcher implements TextWatcher {
	public final int mode;
	public final activity_formwork_calculator activity;

	public FormworkTextWatcher(activity_formwork_calculator calculatorActivity, int mode) {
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
				activity_formwork_calculator calculator = activity;
				calculator.calculate();
				return;
			}

			default: {
				activity_formwork_calculator calculator = activity;
				// When prefs is null, saving is skipped but the calculation still runs.
				if (calculator.prefs != null) {
					// Costs are saved exactly as typed, with no parsing, so text such as "12." is
					// stored as is. An empty field is skipped and its key is not written.
					String plywoodCost = calculator.plywoodCostInput.getText().toString();
					if (!plywoodCost.isEmpty()) {
						try {
							// Each write has its own catch, so one write that throws does not stop
							// the remaining costs from being saved.
							calculator.prefs.putString("plywoodCost", plywoodCost);
						} catch (Exception e) {
						}
					}

					String timberCost = calculator.timberCostInput.getText().toString();
					if (!timberCost.isEmpty()) {
						try {
							calculator.prefs.putString("timberCost", timberCost);
						} catch (Exception e) {
						}
					}

					String nailCost = calculator.nailCostInput.getText().toString();
					if (!nailCost.isEmpty()) {
						try {
							calculator.prefs.putString("nailCost", nailCost);
						} catch (Exception e) {
						}
					}

					String tieRodCost = calculator.tieRodCostInput.getText().toString();
					if (!tieRodCost.isEmpty()) {
						try {
							calculator.prefs.putString("tieRodCost", tieRodCost);
						} catch (Exception e) {
						}
					}

					String laborCost = calculator.laborCostInput.getText().toString();
					if (!laborCost.isEmpty()) {
						try {
							calculator.prefs.putString("laborCost", laborCost);
						} catch (Exception e) {
						}
					}
				}

				// This is reached even when a write threw, because every catch swallows the error.
				calculator.calculate();
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {}
}
