// Stand-in for the ad SDK's renamed flag list, read through the flag store (off by default).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class d8 {
    public static final E8 rb = new E8(false);
    public static final E8 B9 = new E8(false);

    /** Loads the flags for a context; these flags live in memory, so there is nothing to load. */
    public static void a(Context context) {
    }
}
