/*
 * Runs a deferred action through a1.c_2.h, chosen by p: codes 0 and 1 call s on an xi held in q,
 * and any other code calls s on the c field of a Cl held in q.
 */
package com.google.android.gms.internal.ads;

public final class ll implements a1.c_2 {
    public final int p;
    public final Object q;

    public ll(int i, Object obj) {
        this.p = i;
        this.q = obj;
    }

    @Override // a1.c_2
    public final void h() {
        switch (this.p) {
            case 0:
                ((xi) this.q).s();
                break;
            case 1:
                ((xi) this.q).s();
                break;
            default:
                ((Cl) this.q).c.s();
                break;
        }
    }
}
