// Stand-in for the ad SDK's executors: each one runs its tasks in turn on its own thread.
package adsutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService secondaryExecutor = Executors.newSingleThreadExecutor();
}
