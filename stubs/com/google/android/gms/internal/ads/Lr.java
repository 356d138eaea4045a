// Stand-in for the ad SDK's renamed adapter wrapper that Il registers: a is the adapter; a()
// checks that it answers, wrapping its failure in Gr.
package com.google.android.gms.internal.ads;

public final class Lr {
    public final Adapter a;

    public Lr(Adapter a) {
        this.a = a;
    }

    public void a() throws Gr {
        try {
            a.m();
        } catch (RuntimeException e) {
            throw new Gr(e);
        }
    }

    /** The adapter, which tells its two versions. */
    public interface Adapter {
        Sb m();

        Sb k();
    }
}
