/*
 * Runs one step of a chain chosen by the op code, and each of the first two steps posts the next.
 * Op 0 schedules op 1 on the main looper after a short random delay. Op 1 starts a single-thread
 * pool that runs op 2, and op 2 writes the profile through ProfileSupport. Any other op, on API 33
 * and above, restores stored app locales once and marks the sync done by enabling a component;
 * every such run then sets CompatDelegate.localesSynced.
 */
package app.dalnobex;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.app.LocaleManager;
import android.os.LocaleList;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import collection.SetIterator;
import delegates.CompatDelegate;
import delegates.CompatDelegateImpl;
import diagnostics.DiagnosticsLogger;
import localecompat.LocaleListWrapper;
import localecompat.PlatformLocaleList;
import localestore.LocaleStore;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class InstallTask implements Runnable {
    public final int mOp;
    public final Context mContext;

    public InstallTask(Context context, int op) {
        this.mOp = op;
        this.mContext = context;
    }

    // 0: schedule a delayed start, 1: move to a worker thread, 2: write the profile, other: sync app locales
    @Override
    public final void run() {
        Context context = this.mContext;
        switch (this.mOp) {
            case 0: {
                // From API 28 an asynchronous handler is used, whose messages are not held back by
                // synchronization barriers on the main queue.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the post waits between
                // 5000 and 5999 ms; a draw of 420 gives 5420 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new InstallTask(context, 1), delay + 5000);
                return;
            }
            case 1:
                // With zero core threads and a zero keep-alive, the pool starts one thread for op
                // 2 and lets it end once the queue is empty, so the write stays off the main
                // thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new InstallTask(context, 2));
                return;
            case 2: {
                DiagnosticsLogger logger = new DiagnosticsLogger(0);
                ProfileInstaller.DiagnosticsCallback listener = ProfileSupport.DEFAULT_LISTENER;
                ProfileSupport.writeProfile(context, logger, listener, false);
                return;
            }
            default: {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // An enabled component means a sync already happened, so it is skipped.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListWrapper locales;
                        found: {
                            if (sdk >= 33) {
                                // Only the first live delegate with a context is consulted.
                                // Cleared weak references and null contexts are skipped, and a
                                // missing locale service or an exhausted iterator both fall
                                // through to EMPTY.
                                Iterator iterator = CompatDelegate.activeDelegates.iterator();
                                while (true) {
                                    SetIterator setIterator = (SetIterator) iterator;
                                    Object systemService;
                                    if (setIterator.hasNext()) {
                                        CompatDelegate delegate = (CompatDelegate) ((WeakReference) setIterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((CompatDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService(Context.LOCALE_SERVICE);
                                    } else {
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        LocaleList list = ((LocaleManager) systemService).getApplicationLocales();
                                        locales = new LocaleListWrapper(new PlatformLocaleList(list));
                                        break found;
                                    }
                                    break;
                                }
                                locales = LocaleListWrapper.EMPTY;
                            } else {
                                locales = CompatDelegate.requestedLocales;
                                if (locales == null) {
                                    locales = LocaleListWrapper.EMPTY;
                                }
                            }
                        }
                        // The tags kept by LocaleStore are pushed to LocaleManager only when the
                        // system reports no app locales, so a choice the platform already holds is
                        // not overwritten.
                        if (locales.impl.isEmpty()) {
                            String storedLocales = LocaleStore.readStoredLocales(context);
                            Object systemService = context.getSystemService(Context.LOCALE_SERVICE);
                            if (systemService != null) {
                                ((LocaleManager) systemService).setApplicationLocales(LocaleList.forLanguageTags(storedLocales));
                            }
                        }
                        // The component is enabled only after the locales are handled, and the
                        // check above then skips this whole block on later runs; DONT_KILL_APP
                        // keeps the process alive through the state change.
                        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every path out of this branch, including below API 33 and when the sync
                // was already done.
                CompatDelegate.localesSynced = true;
                return;
            }
        }
    }

    /**
     * The initializer argument is not kept; this always builds the first step, op 0.
     */
    public InstallTask(ProfileInstallerInitializer initializer, Context context) {
        this.mOp = 0;
        this.mContext = context;
    }
}
