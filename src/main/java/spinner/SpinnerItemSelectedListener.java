package spinner;

import org.angmarch.views.NiceSpinner;

/**
 * Told the index of the item the user picks in a NiceSpinner.
 */
public interface SpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner spinner, int position);
}
