package logging;

import android.util.Log;
import android.widget.Toast;

/**
 * Logs the errors that the screens catch, and holds the one toast they share.
 */
public final class ErrorLogger {
    /** The toast shown last; a new message cancels it first. */
    public static Toast toast;

    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", String.valueOf(throwable.getMessage()), throwable);
    }
}
