/*
 * Recomputes the flooring results after each edit to a watched field. Mode 0 only calls calculate.
 * Any other mode first saves the material, underlayment and adhesive prices to prefs as doubles
 * and then calculates. Only afterTextChanged does any work.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_flooring_calculator;

public final class FlooringTextWatcher implements TextWatcher {
	public final int mode;
	public final activity_flooring_calculator activity;

	public FlooringTextWatcher(activity_flooring_calculator calculatorActivity, int mode) {
		this.mode = mode;
		activity = calculatorActivity;
	}


	private void ignoreChange1(int start, int before, int count, CharSequence text) {
	}

	private void ignoreChange2(int start, int before, int count, CharSequence text) {
	}

	private void ignoreChange3(int start, int before, int count, CharSequence text) {
	}

	private void ignoreChange4(int start, int before, int count, CharSequence text) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		switch (mode) {
			case 0: {
				activity_flooring_calculator calculator = activity;
				calculator.calculate();
				return;
			}

			default: {
				activity_flooring_calculator calculator = activity;
				String materialPrice = calculator.materialPriceInput.getText().toString();
				String underlaymentPrice = calculator.underlaymentPriceInput.getText().toString();
				String adhesivePrice = calculator.adhesivePriceInput.getText().toString();
				// Each price is handled on its own. An empty field is skipped, and text that does
				// not parse, such as "." or "1.2.3", is dropped by the empty catch, so nothing is
				// written for that key while the other prices still save.
				if (!TextUtils.isEmpty(materialPrice)) {
					try {
						double price = Double.parseDouble(materialPrice);
						calculator.prefs.putDouble("flooring_material_price", price);
					} catch (NumberFormatException e) {
					}
				}

				if (!TextUtils.isEmpty(underlaymentPrice)) {
					try {
						double price = Double.parseDouble(underlaymentPrice);
						calculator.prefs.putDouble("flooring_underlayment_price", price);
					} catch (NumberFormatException e) {
					}
				}

				if (!TextUtils.isEmpty(adhesivePrice)) {
					try {
						double price = Double.parseDouble(adhesivePrice);
						calculator.prefs.putDouble("flooring_adhesive_price", price);
					} catch (NumberFormatException e) {
					}
				}

				// The calculation runs even when none of the three prices could be saved.
				calculator.calculate();
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
