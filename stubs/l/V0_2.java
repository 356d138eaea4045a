// Stand-in for AppCompat's renamed toolbar menu host, holding the expanded item q.
package l;

import k.n_2;

public class V0_2 {
    public n_2 q;
}
