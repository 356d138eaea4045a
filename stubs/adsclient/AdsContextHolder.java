// Stand-in for the ad SDK's holder of the application context.
package adsclient;

import android.content.Context;

public final class AdsContextHolder {
    public final Context context;

    public AdsContextHolder(Context context) {
        this.context = context;
    }
}
