// Stand-in for AppCompat's renamed delegate base: the live delegates (held weakly, in the order
// added), the locales the app asked for, and whether the app locales have been synced.
package delegates;

import collection.SetIterator;
import localecompat.LocaleListWrapper;

import java.lang.ref.WeakReference;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class CompatDelegate {
    public static final Set<WeakReference<CompatDelegate>> activeDelegates = new AbstractSet<>() {
        private final List<WeakReference<CompatDelegate>> elements = new ArrayList<>();

        @Override
        public boolean add(WeakReference<CompatDelegate> ref) {
            return !elements.contains(ref) && elements.add(ref);
        }

        @Override
        public Iterator<WeakReference<CompatDelegate>> iterator() {
            return new SetIterator<>(elements);
        }

        @Override
        public int size() {
            return elements.size();
        }
    };
    public static LocaleListWrapper requestedLocales;
    public static boolean localesSynced;
}
