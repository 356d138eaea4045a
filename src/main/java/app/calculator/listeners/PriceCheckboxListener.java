/*
 * Shows or hides two table rows when a price checkbox changes, logs the change to analytics, and
 * saves the checked state under the PriceCheckbox preference key. The action code decides how the
 * activity is treated: 0 casts it to the blocks calculator, and any other value casts it to the
 * bricks calculator. The code must match the real activity type, or the cast throws a
 * ClassCastException on the first change.
 */
package app.calculator.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TableRow;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_blocks_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_bricks_calculator;

import analytics.Analytics;

public final class PriceCheckboxListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Held as the shared base type and cast to the concrete calculator inside onCheckedChanged
     * according to action.
     */
    public final BaseActivity activity;
    public final TableRow firstRow;
    public final TableRow secondRow;
    public final int action;

    public PriceCheckboxListener(BaseActivity activity, TableRow firstRow, TableRow secondRow, int action) {
        this.activity = activity;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.action = action;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            case 0:
                // BLOCKS_CALCULATOR
                activity_blocks_calculator blocksActivity = (activity_blocks_calculator) activity;
                if (isChecked) {
                    // Both rows always change together, so they are shown or hidden as a pair.
                    firstRow.setVisibility(View.VISIBLE);
                    secondRow.setVisibility(View.VISIBLE);
                    Analytics.logEvent(blocksActivity.hostActivity, "price_checked");
                } else {
                    // GONE rather than INVISIBLE takes the rows out of the layout, so the table
                    // closes the gap they leave.
                    firstRow.setVisibility(View.GONE);
                    secondRow.setVisibility(View.GONE);
                    Analytics.logEvent(blocksActivity.hostActivity, "price_un_checked");
                }
                // The state is saved on both check and uncheck, under the same key name in either
                // branch.
                blocksActivity.preferenceStore.putBoolean("PriceCheckbox", isChecked);
                break;

            default:
                // BRICKS_CALCULATOR
                activity_bricks_calculator bricksActivity = (activity_bricks_calculator) activity;
                if (isChecked) {
                    firstRow.setVisibility(View.VISIBLE);
                    secondRow.setVisibility(View.VISIBLE);
                    Analytics.logEvent(bricksActivity.hostActivity, "price_checked");
                } else {
                    firstRow.setVisibility(View.GONE);
                    secondRow.setVisibility(View.GONE);
                    Analytics.logEvent(bricksActivity.hostActivity, "price_un_checked");
                }
                bricksActivity.preferenceStore.putBoolean("PriceCheckbox", isChecked);
                break;
        }
    }
}
