/*
 * Robolectric tests of InstallTask in two of its uses: writing the baseline profile after a delay,
 * and copying app locales stored by the compat layer into the platform locale service. The first
 * test reads the main looper's pending messages directly to check the timing, then waits on the
 * file system for the profile mark.
 */
package app.dalnobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import androidx.profileinstaller.ProfileInstallerInitializer;
import delegates.CompatDelegate;
import delegates.CompatDelegateImpl;
import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InstallTaskTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void writesProfileOnWorkerFiveToSixSecondsLater() throws Exception {
        new InstallTask(new ProfileInstallerInitializer(), app).run();
        // The head of the main queue must be an asynchronous message due 5 to 6 seconds from now,
        // so sync barriers can't hold it back.
        Message step1 = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        long delay = step1.getWhen() - SystemClock.uptimeMillis();
        assertTrue(step1.isAsynchronous() && delay >= 5000 && delay < 6000);
        File mark = new File(app.getFilesDir(), "profileInstalled");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        // Idling past the delay starts the write on another thread, so the test polls up to 100
        // times, 50 ms apart, for the profileInstalled mark.
        for (int i = 0; i < 100 && !mark.exists(); i++) Thread.sleep(50);
        assertTrue(mark.exists());
    }

    @Test
    public void syncsStoredAppLocalesOnceWhenServiceHasNone() {
        // Comma-separated tags stored under app_locales are what the sync is expected to copy.
        app.getSharedPreferences("app_locales", 0).edit().putString("locales", "fr-FR,de").commit();
        CompatDelegateImpl delegate = new CompatDelegateImpl();
        delegate.context = app;
        // The registered delegate gives the sync a context to act through, and the reachability
        // fence at the end stops it from being collected during the test.
        CompatDelegate.activeDelegates.add(new WeakReference<>(delegate));
        LocaleManager locales = app.getSystemService(LocaleManager.class);
        PackageManager pm = app.getPackageManager();
        ComponentName holder = new ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        // Mode 3 copies the stored tags into LocaleManager and enables the metadata holder
        // service.
        new InstallTask(app, 3).run();
        assertEquals(LocaleList.forLanguageTags("fr-FR,de"), locales.getApplicationLocales());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(holder));
        assertTrue(CompatDelegate.localesSynced);
        // Once the holder is enabled the sync is skipped; locales the service has are kept.
        locales.setApplicationLocales(LocaleList.getEmptyLocaleList());
        new InstallTask(app, 3).run();
        assertTrue(locales.getApplicationLocales().isEmpty());
        // Resetting the holder to its default lets the sync run again, but with "it" already set
        // in the service the stored tags are not applied.
        pm.setComponentEnabledSetting(holder, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        locales.setApplicationLocales(LocaleList.forLanguageTags("it"));
        new InstallTask(app, 3).run();
        assertEquals(LocaleList.forLanguageTags("it"), locales.getApplicationLocales());
        Reference.reachabilityFence(delegate);
    }
}
