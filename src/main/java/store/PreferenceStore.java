package store;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_cement_calculator;

import org.angmarch.views.NiceSpinner;

import spinner.SpinnerItemSelectedListener;

/**
 * Spinner listener chosen by mode; mode 2 recalculates the cement screen after a mix pick.
 */
public final class PreferenceStore implements SpinnerItemSelectedListener {
    public final int mode;
    public final activity_cement_calculator activity;

    public PreferenceStore(int mode, activity_cement_calculator activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(NiceSpinner spinner, int position) {
        if (mode == 2) {
            activity_cement_calculator.calculateCement(activity);
        }
    }
}
