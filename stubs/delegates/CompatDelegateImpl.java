// Stand-in for AppCompat's renamed delegate: the context it serves.
package delegates;

import android.content.Context;

public class CompatDelegateImpl extends CompatDelegate {
    public Context context;
}
