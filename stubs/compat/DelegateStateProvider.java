// Stand-in for the renamed AppCompat provider that saves the activity delegate's state; the app
// keeps no delegate state, so it only holds its activity.
package compat;

public final class DelegateStateProvider {
    public final CompatActivity activity;

    public DelegateStateProvider(CompatActivity activity) {
        this.activity = activity;
    }
}
