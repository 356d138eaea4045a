// Stand-in for AppCompat's renamed SDK 33 helper: the app locales held by the locale service.
package delegates;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class LocaleManagerHelper {
    public static LocaleList getLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
