/*
 * Runs the home screen's card filter with the current search text when the keyboard's search
 * action is pressed.
 */
package app.calculator.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_home;

public final class HomeEditorActionListener implements TextView.OnEditorActionListener{

    public final activity_home home;

    //constructor
    public HomeEditorActionListener(activity_home hostActivity) {
        this.home = hostActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity_home.filterCards(home, home.searchInput.getText().toString());
            // Returning true consumes the search action; any other action returns false so the
            // default editor handling still runs.
            return true;
        }
        return false;
    }
}
