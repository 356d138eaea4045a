// Stand-in for the ad SDK's renamed version value that an adapter tells.
package com.google.android.gms.internal.ads;

public final class Sb {
}
