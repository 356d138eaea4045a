package util;

import android.widget.TextView;

import storage.PreferenceStore;

/**
 * Reads, saves and appends the text of the screens' fields.
 */
public final class ResultFormatter {
    /** Appends the view's text, then the suffix. */
    public static void appendInput(TextView view, StringBuilder builder, String suffix) {
        builder.append(view.getText().toString());
        builder.append(suffix);
    }

    /** The field's number, or 0 when it is blank or not a number. */
    public static double readDouble(TextView view) {
        try {
            return Double.parseDouble(view.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** Saves the field's text under the key. */
    public static void saveText(TextView view, PreferenceStore store, String key) {
        store.putString(key, view.getText().toString());
    }
}
