// Stand-in for a renamed callback holder of the ad SDK (can't be had under this name): a kind
// and the activity it belongs to.
package callbacks;

public final class ActivityCallback {
    public final int kind;
    public Object owner;

    public ActivityCallback(int kind) {
        this.kind = kind;
    }
}
