// Stand-in for the ad SDK's renamed action that ll runs.
package com.google.android.gms.internal.ads;

public interface xi {
    void s();
}
