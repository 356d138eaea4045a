// Stand-in for AppCompat's Toolbar, of which ClickActionListener reads only the menu host d0.
package androidx.appcompat.widget;

import l.V0_2;

public class Toolbar {
    public V0_2 d0;
}
