/*
 * Handles the three flooring spinners by mode: 0 sets the area unit, 1 the flooring type, and any
 * other value the installation pattern. Each branch copies the selected item's text onto the
 * activity and then writes it to prefs under its own key.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_flooring_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class FlooringSpinnerListener implements SpinnerItemSelectedListener {
	public final int mode;
	public final activity_flooring_calculator activity;

	public FlooringSpinnerListener(activity_flooring_calculator calculatorActivity, int mode) {
		this.mode = mode;
		activity = calculatorActivity;
	}


	@Override
	public final void onItemSelected(NiceSpinner spinner, int position) {
		switch (mode) {
			case 0: {
				activity_flooring_calculator calculator = activity;
				calculator.areaUnit = spinner.getItemAtPosition(position).toString();
				calculator.prefs.putString("flooring_area_unit", calculator.areaUnit);
				return;
			}
			case 1: {
				activity_flooring_calculator calculator = activity;
				calculator.flooringType = spinner.getItemAtPosition(position).toString();
				calculator.prefs.putString("flooring_type", calculator.flooringType);
				// The adhesive rows are hidden only for the exact label "Wood/Laminate", and every
				// other type shows them. The match is case-sensitive and depends on the spinner's
				// display text.
				if (calculator.flooringType.equals("Wood/Laminate")) {
					calculator.adhesiveRow.setVisibility(View.GONE);
					calculator.adhesivePriceRow.setVisibility(View.GONE);
				} else {
					calculator.adhesiveRow.setVisibility(View.VISIBLE);
					calculator.adhesivePriceRow.setVisibility(View.VISIBLE);
				}
				return;
			}
			default: {

				activity_flooring_calculator calculator = activity;
				calculator.installationPattern = spinner.getItemAtPosition(position).toString();
				// The displayed "Straight/Grid" label is stored in its short form, so both the
				// field and the saved preference hold "Straight". Any other pattern text is kept
				// as shown.
				if (calculator.installationPattern.equals("Straight/Grid")) {
					calculator.installationPattern = "Straight";
				}

				calculator.prefs.putString("flooring_pattern", calculator.installationPattern);
				return;
			}
		}
	}
}
