/*
 * Handles the four roofing screen spinners by action code: 0 is the length unit, 1 the area unit,
 * 2 the roof type, and any other value the material type. Each selection stores the chosen item's
 * text in the matching activity field, saves it under its own preference key, and adjusts any
 * dependent views. It then calls calculate so that the results follow the new choice.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_roofing_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class RoofingSpinnerListener implements SpinnerItemSelectedListener {
    public final activity_roofing_calculator activity;
    public final int action;

    public RoofingSpinnerListener(activity_roofing_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onItemSelected(NiceSpinner niceSpinner, int position) {
        switch (action) {
            case 0:
                // LENGTH_UNIT_SPINNER
                activity.lengthUnit = niceSpinner.getItemAtPosition(position).toString();
                // Here the preference is saved before calculate runs, and no exception handling
                // wraps these steps.
                activity.preferences.putString("RoofingLengthUnit", activity.lengthUnit);
                activity.calculate();
                break;

            case 1:
                // AREA_UNIT_SPINNER
                activity.areaUnit = niceSpinner.getItemAtPosition(position).toString();
                activity.preferences.putString("RoofingAreaUnit", activity.areaUnit);
                activity.calculate();
                break;

            case 2:
                // ROOF_TYPE_SPINNER
                activity.roofType = niceSpinner.getItemAtPosition(position).toString();
                activity.preferences.putString("RoofingRoofType", activity.roofType);
                // Only the exact item text Flat Roof hides the two ridge cap rows; any other roof
                // type text shows them.
                if (activity.roofType.equals("Flat Roof")) {
                    activity.ridgeCapPriceRow.setVisibility(View.GONE);
                    activity.ridgeCapCostRow.setVisibility(View.GONE);
                } else {
                    activity.ridgeCapPriceRow.setVisibility(View.VISIBLE);
                    activity.ridgeCapCostRow.setVisibility(View.VISIBLE);
                }
                activity.calculate();
                break;

            default:
                // MATERIAL_TYPE_SPINNER
                activity.materialType = niceSpinner.getItemAtPosition(position).toString();
                activity.preferences.putString("RoofingMaterialType", activity.materialType);
                // Matching is on exact item text; any material other than Tiles or Shingles is
                // labelled as sheets.
                if (activity.materialType.equals("Tiles")) {
                    activity.materialLabel.setText("Tiles Needed");
                } else if (activity.materialType.equals("Shingles")) {
                    activity.materialLabel.setText("Shingles Needed");
                } else {
                    activity.materialLabel.setText("Sheets Needed");
                }
                // calculate runs after the label is set, so the label and the new figures change
                // on the same selection.
                activity.calculate();
                break;
        }
    }
}
