// Stand-in for the analytics SDK (the service can't be had): it records the events locally.
package analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {
    public static final List<String> events = new ArrayList<>();

    public static void logEvent(Context context, String name) {
        events.add(name);
    }
}
