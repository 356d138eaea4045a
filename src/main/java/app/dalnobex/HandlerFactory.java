package app.dalnobex;

import android.os.Handler;
import android.os.Looper;

/**
 * Makes handlers whose messages are not held back by vsync barriers (SDK 28+).
 */
public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
