/*
 * Applies a spinner choice on the excavation screen: the item text at the chosen position is
 * stored in an activity field and in settings under a fixed key. Action 0 handles the volume unit,
 * 1 the excavation type, and any other value the soil type. A type change also switches which
 * input table is visible.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_excavation_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class ExcavationSpinnerListener implements SpinnerItemSelectedListener {
    public final int action;
    public final activity_excavation_calculator activity;

    public ExcavationSpinnerListener(activity_excavation_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // spinner.SpinnerItemSelectedListener
    public final void onItemSelected(NiceSpinner niceSpinner, int position) {
        switch (this.action) {
            case 0: {
                activity_excavation_calculator activity = this.activity;
                // The chained assignment sets the activity field and passes the same text to the
                // settings write.
                String unitLabel = activity.unitLabel = activity.unitOptions.get(position).toString();
                activity.settings.putString("excavation_volume_unit", unitLabel);
                return;
            }
            case 1: {
                activity_excavation_calculator activity = this.activity;
                // The position indexes typeOptions directly, so the spinner items and that list
                // must stay in the same order.
                String excavationType = activity.excavationType = activity.typeOptions.get(position).toString();
                activity.settings.putString("excavation_type", excavationType);
                // Show only the input table that matches the selected excavation type
                activity.inputTable.setVisibility(View.GONE);
                activity.volumeTable.setVisibility(View.GONE);
                activity.detailsTable.setVisibility(View.GONE);
                // Comparisons are exact and case-sensitive. A type other than Rectangular,
                // Circular or Trench leaves all three tables hidden.
                if (excavationType.equals("Rectangular")) {
                    activity.inputTable.setVisibility(View.VISIBLE);
                    return;
                } else if (excavationType.equals("Circular")) {
                    activity.volumeTable.setVisibility(View.VISIBLE);
                    return;
                } else {
                    if (excavationType.equals("Trench")) {
                        activity.detailsTable.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
            }
            default: {
                activity_excavation_calculator activity = this.activity;
                String soilType = activity.soilType = activity.soilOptions.get(position).toString();
                activity.settings.putString("excavation_soil_type", soilType);
                return;
            }
        }
    }
}
