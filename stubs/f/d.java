// Stand-in for a renamed AppCompat internal that ClickActionListener's mode 2 takes: a handler v
// and the object b it sends.
package f;

import android.os.Handler;

public class d {
    public Handler v;
    public Object b;
}
