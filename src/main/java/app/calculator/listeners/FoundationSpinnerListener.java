/*
 * Stores foundation spinner choices by mode. Mode 0 sets the foundation type and refreshes the
 * labels to match, and any other value sets the soil condition index.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_foundation_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class FoundationSpinnerListener implements SpinnerItemSelectedListener {
	public final int mode;
	public final activity_foundation_calculator activity;

	public FoundationSpinnerListener(activity_foundation_calculator calculatorActivity, int mode) {
		this.mode = mode;
		activity = calculatorActivity;
	}


	@Override
	public final void onItemSelected(NiceSpinner spinner, int index) {
		switch (mode) {
			case 0: {
				activity_foundation_calculator calculator = activity;
				calculator.foundationType = index;
				calculator.updateLabels(index);
				return;
			}

			default:
				// Only the index is stored here. No labels change and no recalculation is started.
				activity.soilCondition = index;

		}
	}


}
