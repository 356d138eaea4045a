// Stand-in for the renamed AppCompat provider that saves the activity delegate's state; the app
// keeps no delegate state, so it saves an empty bundle.
package compat;

import android.os.Bundle;

public final class DelegateStateProvider {
    public final CompatActivity activity;

    public DelegateStateProvider(CompatActivity activity) {
        this.activity = activity;
    }

    public Bundle saveState() {
        return new Bundle();
    }
}
