// Stand-in for the ad SDK's renamed holder of the action c that ll runs.
package com.google.android.gms.internal.ads;

public final class Cl {
    public final xi c;

    public Cl(xi c) {
        this.c = c;
    }
}
