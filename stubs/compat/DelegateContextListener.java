// Stand-in for the renamed AppCompat listener that sets up the activity's delegate once its
// context is available; nothing in this app uses a delegate, so it only records that it ran.
package compat;

import android.content.Context;

public final class DelegateContextListener {
    public final CompatActivity activity;
    public boolean contextAvailable;

    public DelegateContextListener(CompatActivity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
        contextAvailable = true;
    }
}
