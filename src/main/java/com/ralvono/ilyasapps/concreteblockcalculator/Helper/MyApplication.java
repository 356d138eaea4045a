/*
 * At process start, sets up mobile ads initialization at most once for the shared
 * MobileAdsSettingManager. A flag check under one lock blocks repeat entry. Under the settings
 * lock the client is created and given a callback and an adapter creator. Feature flags then
 * decide whether initialize runs on a background executor, a secondary executor or the calling
 * thread.
 */
package com.ralvono.ilyasapps.concreteblockcalculator.Helper;

import adsclient.AdsClientRegistry;
import adsclient.AdsContextHolder;
import adsclient.InitializeTask;
import adsclient.MobileAdsSettingManager;
import adsclient.SettingManagerCallback;

import android.app.Application;
import android.os.RemoteException;

import adsutil.AdExecutors;
import adsutil.AdLogger;

import com.google.android.gms.internal.ads.E8;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.eb;

public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        synchronized (manager.lock) {
            // initializing is set inside the same lock as these checks, so a second caller sees it
            // and returns before any setup.
            if (manager.initializing) {
                return;
            }
            if (manager.initialized) {
                return;
            }
            manager.initializing = true;
        }
        synchronized (manager.settingManagerLock) {
            try {
                manager.ensureClient(this);
                manager.client.registerCallback(new SettingManagerCallback(0, manager));
                manager.client.setAdapterCreator(new eb());
            } catch (RemoteException e) {
                // A remote failure is only logged; thread selection and initialize still run
                // below.
                AdLogger.error("MobileAdsSettingManager initialization failed", e);
            }
            d8.a(this);
            // The first matching check wins, and both executor paths also need the same flag-store
            // value. Otherwise initialize runs synchronously on the main thread, where onCreate is
            // called.
            if ((Boolean) E8.a.s() && (Boolean) AdsClientRegistry.INSTANCE.flagStore.a(d8.rb)) {
                AdLogger.info("Initializing on bg thread");
                AdExecutors.backgroundExecutor.execute(new InitializeTask(manager, 0));
            } else if ((Boolean) E8.b.s() && (Boolean) AdsClientRegistry.INSTANCE.flagStore.a(d8.rb)) {
                AdExecutors.secondaryExecutor.execute(new InitializeTask(manager, 1));
            } else {
                AdLogger.info("Initializing on calling thread");
                manager.initialize();
            }
            new AdsContextHolder(this);
            new AdsContextHolder(this);
            new AdsContextHolder(this);
        }
    }
}
