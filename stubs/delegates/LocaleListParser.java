// Stand-in for AppCompat's renamed locale-list parser: comma-separated language tags to a list.
package delegates;

import android.os.LocaleList;

public final class LocaleListParser {
    public static LocaleList parse(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
