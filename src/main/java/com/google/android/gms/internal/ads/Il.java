/*
 * Keeps one Hl per string key in a shared map, with both methods synchronized on the instance so
 * lookups and inserts do not interleave. b builds an entry from an optional Lr only when the key
 * is absent, so the first entry stored for a key stays. a returns the stored entry, or null for a
 * key never added.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public final class Il {
    public final HashMap<String, Hl> a = new HashMap<>();

    public final synchronized Hl a(String key) {
        return this.a.get(key);
    }

    public final synchronized void b(String key, Lr lr) {
        // A repeated key returns at once, without calling anything on lr.
        if (this.a.containsKey(key)) {
            return;
        }
        Sb second = null;
        Sb first;
        if (lr != null) {
            try {
                first = lr.a.m();
            } catch (Throwable e) {
                // Any failure is wrapped and then dropped; the entry keeps a null value
                try {
                    throw new Gr(e);
                } catch (Gr ignored) {
                }
                first = null;
            }
        } else {
            first = null;
        }
        if (lr != null) {
            try {
                // second was already set to null, so a failure here leaves it null without any
                // reassignment.
                second = lr.a.k();
            } catch (Throwable e) {
                try {
                    throw new Gr(e);
                } catch (Gr ignored) {
                }
            }
        }
        boolean valid = true;
        // When the d8.B9 setting is off, this block is skipped and the entry is marked valid even
        // if lr is null.
        if (((Boolean) Y0.s_2.d.c.a(d8.B9)).booleanValue()) {
            if (lr != null) {
                try {
                    lr.a();
                } catch (Gr ignored) {
                    valid = false;
                }
            } else {
                valid = false;
            }
        }
        this.a.put(key, new Hl(key, first, second, valid));
    }
}
