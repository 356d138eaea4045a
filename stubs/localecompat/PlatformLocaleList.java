// Stand-in for AppCompat's renamed wrapper of the platform's LocaleList.
package localecompat;

import android.os.LocaleList;

public final class PlatformLocaleList {
    private final LocaleList list;

    public PlatformLocaleList(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
