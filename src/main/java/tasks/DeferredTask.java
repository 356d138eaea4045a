package tasks;

import app.calculator.listeners.BaseActivity;

import com.google.android.gms.ads.AdRequest;

/**
 * A task posted to run after the current pass; mode 3 loads the banner into the activity's adView.
 */
public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        if (mode == 3) {
            BaseActivity activity = (BaseActivity) target;
            activity.adView.loadAd(new AdRequest());
        }
    }
}
