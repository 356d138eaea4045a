// Stand-in for the ad SDK's load request (the ad service can't be had): it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
}
