package format;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

import logging.ErrorLogger;

/**
 * Number formatting, blank checks and messages shared by the screens.
 */
public final class Formatter {
    /** Two decimals with a dot and no grouping, so the text parses back as a double. */
    public static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Shows a message, replacing the one shown before. */
    public static void showToast(Context context, String message) {
        if (ErrorLogger.toast != null) {
            ErrorLogger.toast.cancel();
        }
        ErrorLogger.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        ErrorLogger.toast.show();
    }
}
