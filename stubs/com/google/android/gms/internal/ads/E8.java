// Stand-in for the ad SDK's renamed flag: it holds a value that can be set; a and b are the two
// flags that pick the executor MyApplication initializes on (off by default).
package com.google.android.gms.internal.ads;

public final class E8 {
    public static final E8 a = new E8(false);
    public static final E8 b = new E8(false);

    public Object value;

    public E8(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
