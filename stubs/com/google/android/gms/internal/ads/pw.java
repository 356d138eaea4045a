// Stand-in for the ad SDK's renamed result type of lI.
package com.google.android.gms.internal.ads;

public final class pw {
}
