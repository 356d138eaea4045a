// Stand-in for the ad SDK's setting-manager callback: it keeps its kind and its manager.
package adsclient;

public final class SettingManagerCallback {
    public final int kind;
    public final MobileAdsSettingManager manager;

    public SettingManagerCallback(int kind, MobileAdsSettingManager manager) {
        this.kind = kind;
        this.manager = manager;
    }
}
