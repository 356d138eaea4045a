// Stand-in for the ad SDK's client registry, one per process, with its flag store (also read as
// c through Y0).
package adsclient;

import com.google.android.gms.internal.ads.E8;

public final class AdsClientRegistry {
    public static final AdsClientRegistry INSTANCE = new AdsClientRegistry();

    public final FlagStore flagStore = new FlagStore();
    public final FlagStore c = flagStore;

    /** Reads a flag's current value. */
    public static final class FlagStore {
        public Object a(E8 flag) {
            return flag.s();
        }
    }
}
