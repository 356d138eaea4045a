// Stand-in for the ad SDK's setting manager, one per process: it makes its client for a context
// once, and initialize marks it initialized (the ad service itself can't be had).
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.eb;

public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public Client client;

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    public void ensureClient(Context context) throws RemoteException {
        if (client == null) {
            client = new Client(context);
        }
    }

    public void initialize() {
        synchronized (lock) {
            initialized = true;
            initializing = false;
        }
    }

    /** The client the manager talks to; it keeps what it is given. */
    public static final class Client {
        public final Context context;
        public SettingManagerCallback callback;
        public eb adapterCreator;

        Client(Context context) {
            this.context = context;
        }

        public void registerCallback(SettingManagerCallback callback) {
            this.callback = callback;
        }

        public void setAdapterCreator(eb adapterCreator) {
            this.adapterCreator = adapterCreator;
        }
    }
}
