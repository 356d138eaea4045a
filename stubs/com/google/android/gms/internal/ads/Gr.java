// Stand-in for the ad SDK's renamed adapter failure.
package com.google.android.gms.internal.ads;

public final class Gr extends Exception {
    public Gr(Throwable cause) {
        super(cause);
    }
}
