/*
 * Checks that the first object registered under a key is kept and stays valid. Entries registered
 * while the static `d8.B9` flag is on are marked invalid.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IlTest {
    @Test
    public void firstRegistrationWinsAndB9FlagMarksEntriesInvalid() {
        Il il = new Il();
        il.b("a", null);
        Hl first = il.a("a");
        // The flag is static, so it is set back to false before the asserts to keep it from
        // leaking into other tests.
        d8.B9.value = true;
        il.b("a", null);
        il.b("b", null);
        d8.B9.value = false;
        assertSame(first, il.a("a"));
        assertTrue(first.valid);
        assertFalse(il.a("b").valid);
    }
}
