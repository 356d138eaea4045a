// Stand-in for the ad SDK's renamed registry entry that Il makes: its key, two versions and
// whether it is valid.
package com.google.android.gms.internal.ads;

public final class Hl {
    public final String key;
    public final Sb first;
    public final Sb second;
    public final boolean valid;

    public Hl(String key, Sb first, Sb second, boolean valid) {
        this.key = key;
        this.first = first;
        this.second = second;
        this.valid = valid;
    }
}
