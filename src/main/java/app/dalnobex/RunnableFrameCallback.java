package app.dalnobex;

import android.view.Choreographer;

/**
 * Runs the wrapped task on the next frame and ignores the frame time.
 */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable r) {
        this.runnable = r;
    }

    @Override
    public final void doFrame(long arg0) {
        this.runnable.run();
    }
}
