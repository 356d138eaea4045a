// Stand-in for the renamed AppCompat activity base (can't be had under this name): an Activity
// with a saved-state controller and context-available listeners.
package compat;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import savedstate.StateRegistry;

public class CompatActivity extends Activity {
    public final SavedStateController savedStateController = new SavedStateController();
    private final List<DelegateContextListener> contextListeners = new ArrayList<>();

    public final void addContextListener(DelegateContextListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (DelegateContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    public static final class SavedStateController {
        public final Object registry = new StateRegistry();
    }
}
