/*
 * One checked-change listener serves four calculator screens, and the integer mode fixed at
 * construction decides which screen the stored activity is cast to and what a toggle does. Mode 0
 * only sets the formwork screen's edge flag. Mode 1 (paint) and any value other than 0 to 2 (tile)
 * show or hide the price rows, log an analytics event and save the state under the shared
 * "PriceCheckbox" key. Mode 2 only saves the staircase bottom-riser choice.
 */
package app.calculator.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_formwork_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_paint_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_staircase_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_tile_calculator;

import analytics.Analytics;

public final class CheckboxListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Picks the branch in onCheckedChanged, so it must match the activity's concrete type. Each
	 * branch casts without a check, and a mismatch throws ClassCastException.
	 */
	public final int mode;
	public final BaseActivity activity;

	public CheckboxListener(BaseActivity baseActivity, int mode) {
		this.mode = mode;
		activity = baseActivity;
	}


	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		switch (mode) {
			case 0: {
				activity_formwork_calculator formwork = (activity_formwork_calculator) activity;
				formwork.includeEdges = isChecked;
				return;
			}

			case 1: {
				activity_paint_calculator paint = (activity_paint_calculator) activity;
				if (isChecked) {
					paint.priceRow.setVisibility(View.VISIBLE);
					paint.totalPriceRow.setVisibility(View.VISIBLE);
					Analytics.logEvent(paint.hostActivity, "price_checked");
				} else {
					paint.priceRow.setVisibility(View.GONE);
					paint.totalPriceRow.setVisibility(View.GONE);
					Analytics.logEvent(paint.hostActivity, "price_un_checked");
				}

				// This is written on both check and uncheck, so the saved value follows the latest
				// toggle. The tile branch writes the same key.
				paint.preferences.putBoolean("PriceCheckbox", isChecked);
				return;
			}
			case 2: {
				activity_staircase_calculator staircase = (activity_staircase_calculator) activity;
				staircase.preferences.putBoolean("staircase_include_bottom_riser", isChecked);
				return;
			}

			// Any mode other than 0, 1 or 2 ends up here, so the activity must be the tile screen.
			default: {
				activity_tile_calculator tile = (activity_tile_calculator) activity;
				if (isChecked) {
					tile.pricePerTileRow.setVisibility(View.VISIBLE);
					tile.totalPriceRow.setVisibility(View.VISIBLE);
					Analytics.logEvent(tile.hostActivity, "price_checked");
				} else {
					tile.pricePerTileRow.setVisibility(View.GONE);
					tile.totalPriceRow.setVisibility(View.GONE);
					Analytics.logEvent(tile.hostActivity, "price_un_checked");
				}

				tile.preferences.putBoolean("PriceCheckbox", isChecked);
				return;
			}
		}
	}

}
