/*
 * Checks how the application starts the ads manager. A second onCreate after start-up must keep
 * the existing client callback. With E8.a and d8.rb both set, the start is handed to the
 * background executor instead of running on the calling thread.
 */
package com.ralvono.ilyasapps.concreteblockcalculator.Helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adsclient.MobileAdsSettingManager;
import adsclient.SettingManagerCallback;
import adsutil.AdExecutors;

import com.google.android.gms.internal.ads.E8;
import com.google.android.gms.internal.ads.d8;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startsAdsOnceOnCallingThreadOrOnExecutorWhenFlagged() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        assertTrue(manager.initialized);
        SettingManagerCallback callback = manager.client.callback;
        app.onCreate();
        assertSame(callback, manager.client.callback);

        // Marks the manager uninitialised again and sets both static flags, so the next onCreate
        // must queue the start.
        manager.initialized = false;
        E8.a.value = true;
        d8.rb.value = true;
        // Holding manager.lock keeps the queued start from finishing, so initialized is still
        // false when onCreate returns.
        synchronized (manager.lock) {
            app.onCreate();
            assertFalse(manager.initialized);
        }
        // Blocking on an empty task submitted after the lock is released waits for the executor to
        // get to it. The static flags are set back to false before the final check.
        AdExecutors.backgroundExecutor.submit(() -> { }).get();
        E8.a.value = false;
        d8.rb.value = false;
        assertTrue(manager.initialized && !manager.initializing);
    }
}
