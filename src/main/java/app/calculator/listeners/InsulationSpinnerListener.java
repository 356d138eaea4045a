/*
 * Handles a selection on one of the insulation calculator's two spinners, picked by a mode number.
 * Mode 0 stores the chosen area unit, and any other mode stores the chosen insulation type and
 * shows a matching note. Both paths save the choice to preferences, looking it up by item
 * position, and neither starts a recalculation.
 */
package app.calculator.listeners;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_insulation_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

public final class InsulationSpinnerListener implements SpinnerItemSelectedListener {
    public final activity_insulation_calculator activity;
    public final int mode;

    //constructor
    public InsulationSpinnerListener(activity_insulation_calculator activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Listener for spinner item selection
     * @param parent parent component
     * @param position Item position
     */
    @Override
    public final void onItemSelected(NiceSpinner parent, int position) {
        switch (mode) {
            case 0:
                // An out-of-range position would throw here, so areaUnits must hold at least as
                // many items as the spinner can show.
                this.activity.areaUnit = this.activity.areaUnits.get(position).toString();
                this.activity.preferences.putString("insulation_area_unit", this.activity.areaUnit);
                break;
            default:
                this.activity.insulationType = this.activity.insulationTypes.get(position).toString();
                this.activity.preferences.putString("insulation_type", this.activity.insulationType);

                // Update notes based on insulation type
                String notes = "";
                // Matching uses exact, case-sensitive text, so these strings must equal the
                // entries in insulationTypes for a note to appear.
                if (this.activity.insulationType.equals("Fiberglass Batts")) {
                    notes = "Requires vapor barrier; avoid compression; wear protective gear.";
                } else if (this.activity.insulationType.equals("Cellulose")) {
                    notes = "Good for retrofit; provides acoustic benefits; needs cavity barriers.";
                } else if (this.activity.insulationType.equals("Mineral Wool")) {
                    notes = "Fire-resistant; moisture-resistant; good sound absorption.";
                } else if (this.activity.insulationType.equals("Spray Foam (Open Cell)")) {
                    notes = "Good air sealing; allows water vapor to pass; professional installation needed.";
                } else if (this.activity.insulationType.equals("Spray Foam (Closed Cell)")) {
                    notes = "High R-value; excellent air barrier; moisture-resistant; professional installation required.";
                } else if (this.activity.insulationType.equals("Rigid Foam Board (EPS)")) {
                    notes = "Budget-friendly; stable R-value; moderate moisture resistance.";
                } else if (this.activity.insulationType.equals("Rigid Foam Board (XPS)")) {
                    notes = "Higher density; better moisture resistance; more expensive than EPS.";
                } else if (this.activity.insulationType.equals("Rigid Foam Board (Polyiso)")) {
                    notes = "Highest R-value per inch; foil-faced option provides radiant barrier.";
                }

                this.activity.notesView.setText(notes);
        }
    }

}
