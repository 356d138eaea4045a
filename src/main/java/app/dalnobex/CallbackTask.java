/*
 * Carries one operation code and payload from AssetProfileLoader.postResult and, when run, passes
 * them unchanged to the owner's callback.
 */
package app.dalnobex;

public final class CallbackTask implements Runnable {
    public final AssetProfileLoader owner;
    public final int mOperation;
    public final Object mPayload;

    public CallbackTask(AssetProfileLoader owner, int operation, Object payload) {
        this.owner = owner;
        this.mOperation = operation;
        this.mPayload = payload;
    }

    @Override
    public final void run() {
        this.owner.callback.onResult(this.mOperation, this.mPayload);
    }
}
