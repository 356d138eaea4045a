/*
 * Recalculates the timber results after an edit; for any action other than 0 it also saves the
 * price per board foot when the text parses as a number.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_timber_calculator;

public final class TimberPriceWatcher implements TextWatcher {

    public final activity_timber_calculator activity;
    public final int action;

    public TimberPriceWatcher(activity_timber_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (action) {
            case 0 -> activity.calculate();
            // A parsed price such as "12.5" is stored as 12.5 under "timber_price_per_board_foot".
            // Empty text skips the save, and text such as "." throws NumberFormatException, which
            // is ignored. In both cases the last saved price stays, but calculate still runs.
            default -> {
                String priceText = activity.pricePerBoardFootField.getText().toString();
                if (!TextUtils.isEmpty(priceText)) {
                    try {
                        double price = Double.parseDouble(priceText);
                        activity.preferences.putDouble("timber_price_per_board_foot", price);
                    } catch (NumberFormatException ignored) {
                    }
                }
                activity.calculate();
            }
        }
    }
}
