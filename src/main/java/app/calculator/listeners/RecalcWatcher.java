package app.calculator.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_excavation_calculator;

import util.ResultFormatter;

/**
 * Excavation fields. Action 0 (dimensions) only recalculates; any other action (cost fields) first
 * saves the filled rates. Results are recalculated only once they are shown.
 */
public final class RecalcWatcher implements TextWatcher {
    public final activity_excavation_calculator activity;
    public final int action;

    public RecalcWatcher(activity_excavation_calculator activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (action != 0) {
            EditText[] fields = {activity.priceField, activity.disposalFeeField, activity.truckingRateField, activity.backfillPriceField};
            String[] keys = {"excavation_price", "excavation_disposal_fee", "excavation_trucking_rate", "excavation_backfill_price"};
            for (int i = 0; i < fields.length; i++) {
                // An empty field keeps its saved rate, so restoring one field can't wipe another.
                if (!TextUtils.isEmpty(fields[i].getText())) {
                    activity.settings.putDouble(keys[i], ResultFormatter.readDouble(fields[i]));
                }
            }
        }
        if (!TextUtils.isEmpty(activity.bankVolumeField.getText())) {
            activity_excavation_calculator.calculatePressed(activity);
        }
    }
}
