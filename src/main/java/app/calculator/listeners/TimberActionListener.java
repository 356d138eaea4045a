/*
 * Maps the timber calculator's button clicks to sharing, copying, hiding the keyboard or clearing
 * the form, chosen by an action code.
 */
package app.calculator.listeners;

import android.view.View;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_timber_calculator;

public final class TimberActionListener implements View.OnClickListener {

    public final activity_timber_calculator activity;
    public final int action;

    public TimberActionListener(activity_timber_calculator activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Codes 0 and 4 both share, while 1, 5 and any unlisted code except 2 and 3 copy.
            // Several buttons can therefore reuse one handler.
            case 0, 4 -> activity.shareResults();
            case 1, 5 -> activity.copyResults();
            case 2 -> activity.hideKeyboard();
            // Clearing empties the five input fields and the five result fields. It leaves unit
            // and timber-type selections and saved preferences untouched and does not trigger a
            // recalculation itself.
            case 3 -> {
                activity.lengthField.setText("");
                activity.widthField.setText("");
                activity.thicknessField.setText("");
                activity.piecesField.setText("");
                activity.pricePerBoardFootField.setText("");
                activity.boardFeetField.setText("");
                activity.linearFeetField.setText("");
                activity.totalPiecesField.setText("");
                activity.volumeField.setText("");
                activity.wastageVolumeField.setText("");
            }
            default -> activity.copyResults();
        }
    }
}
