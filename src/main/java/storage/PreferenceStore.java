package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A screen's saved inputs and choices, in a SharedPreferences file of its own named by the
 * context's class, so screens that use the same key names keep their values apart.
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences(context.getClass().getName(), Context.MODE_PRIVATE);
    }

    public final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Doubles are kept as text. */
    public final void putDouble(String key, double value) {
        putString(key, String.valueOf(value));
    }

    /** The saved double, or the default when none is saved or it doesn't parse. */
    public final double getDouble(double defaultValue, String key) {
        try {
            return Double.parseDouble(preferences.getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
