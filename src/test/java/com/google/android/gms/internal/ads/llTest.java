/*
 * Checks that `ll` runs its action directly for modes 0 and 1. For mode 2 it expects the action
 * wrapped in a `Cl`.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class llTest {
    @Test
    public void modePicksTarget() {
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        int[] calls = new int[1];
        xi action = () -> calls[0]++;
        new ll(0, action).h();
        new ll(1, action).h();
        new ll(2, new Cl(action)).h();
        assertEquals(3, calls[0]);
        // In mode 2 the target is cast to `Cl`, so a bare `xi` fails with a cast error.
        assertThrows(ClassCastException.class, () -> new ll(2, action).h());
    }
}
