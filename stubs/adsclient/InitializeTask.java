// Stand-in for the ad SDK's task that initializes the setting manager on an executor; both kinds
// run initialize.
package adsclient;

public final class InitializeTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final int kind;

    public InitializeTask(MobileAdsSettingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initialize();
    }
}
