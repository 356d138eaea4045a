// Stand-in for the ad SDK's renamed holder of the client registry, whose flag store Il reads.
package com.google.android.gms.internal.ads;

import adsclient.AdsClientRegistry;

public final class Y0 {
    public static final Y0 s_2 = new Y0();

    public final AdsClientRegistry d = AdsClientRegistry.INSTANCE;
}
