// Stand-in for a renamed AppCompat internal that ClickActionListener's mode 1 takes: a state L
// and the activity q it finishes.
package a1;

import android.app.Activity;

public class d {
    public int L;
    public Activity q;
}
