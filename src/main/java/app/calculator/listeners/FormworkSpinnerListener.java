/*
 * Applies the three formwork spinner choices by mode. Mode 0 stores the element type index and
 * updates the visible rows. Mode 1 and any other value turn the selected index into a boolean
 * flag.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_formwork_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class FormworkSpinnerListener implements SpinnerItemSelectedListener {
	public final int mode;
	public final activity_formwork_calculator activity;

	public FormworkSpinnerListener(activity_formwork_calculator calculatorActivity, int mode) {
		this.mode = mode;
		activity = calculatorActivity;
	}


	@Override
	public final void onItemSelected(NiceSpinner spinner, int index) {
		switch (mode) {
			case 0: {
				activity_formwork_calculator calculator = activity;
				calculator.elementTypeIndex = index;
				calculator.updateVisibleRows(index);
				return;
			}
			case 1: {
				activity_formwork_calculator calculator = activity;
				// Only position 1 sets the flag, and any other position clears it. The rows are
				// toggled after the flag is assigned.
				calculator.isRoundColumn = index == 1;
				calculator.toggleRoundColumnRows();
				return;
			}

			default: {
				activity_formwork_calculator calculator = activity;
				calculator.isSingleSidedWall = index == 1;
				return;
			}
		}
	}

}
