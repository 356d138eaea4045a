/*
 * One-method interface that maps an int, an na and an int array to a pw.
 */
package com.google.android.gms.internal.ads;

public interface lI {
    pw a(int index, na item, int[] indices);
}
