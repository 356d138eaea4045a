/*
 * Recalculates the insulation results after each edit of a watched field, picked by a mode number.
 * Mode 0 only recalculates, while any other mode first saves the material price, the installation
 * cost and the include-installation checkbox to preferences. Only afterTextChanged does work; the
 * two earlier callbacks hand their arguments to private methods with empty bodies.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_insulation_calculator;

public final class InsulationTextWatcher implements TextWatcher {
    public final int mode;
    public final activity_insulation_calculator activity;

    //constructor
    public InsulationTextWatcher(activity_insulation_calculator activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.ignoreFirstChange(start, count, after, s);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.ignoreSecondChange(start, before, count, s);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                activity_insulation_calculator.calculateInsulation(activity);
                break;
            default:
                // Get price calculation values
                String materialPriceStr = this.activity.materialPrice.getText().toString();
                String installationCostStr = this.activity.installationCost.getText().toString();

                // Save values to preferences
                if(!TextUtils.isEmpty(materialPriceStr)) {
                    try {
                        // Text such as "12.5" is saved as 12.5; text that does not parse, such as
                        // "." alone, is dropped silently and the calculation below still runs.
                        double price = Double.parseDouble(materialPriceStr);
                        this.activity.preferences.putDouble("insulation_material_price", price);
                    } catch (NumberFormatException e) {
                        // Invalid input
                    }
                }

                if(!TextUtils.isEmpty(installationCostStr)) {
                    try {
                        double cost = Double.parseDouble(installationCostStr);
                        this.activity.preferences.putDouble("insulation_installation_cost", cost);
                    } catch (NumberFormatException e) {
                        // Invalid input
                    }
                }

                // Save installation cost toggle state
                boolean includeInstallation = this.activity.includeInstallationCheck.isChecked();
                this.activity.preferences.putBoolean("insulation_include_installation", includeInstallation);

                // Calculate
                activity_insulation_calculator.calculateInsulation(activity);
        }
    }

    private void ignoreSecondChange(int start, int before, int count, CharSequence s) {}

    private void ignoreFirstChange(int start, int count, int after, CharSequence s) {}


}
