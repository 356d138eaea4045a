// Stand-in for the ad SDK's renamed item type that lI takes.
package com.google.android.gms.internal.ads;

public final class na {
}
