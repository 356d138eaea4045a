// Stand-in for AppCompat's renamed app-locales storage: the language tags the app stored
// (comma-separated) in its "app_locales" preferences, or "" when none.
package localestore;

import android.content.Context;

public final class LocaleStore {
    public static String readStoredLocales(Context context) {
        return context.getSharedPreferences("app_locales", Context.MODE_PRIVATE).getString("locales", "");
    }
}
