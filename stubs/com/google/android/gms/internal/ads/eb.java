// Stand-in for the ad SDK's renamed adapter creator, handed to the setting manager's client.
package com.google.android.gms.internal.ads;

public final class eb {
}
