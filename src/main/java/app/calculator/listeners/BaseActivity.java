/*
 * Base activity for the calculator screens. It holds a dimming wake lock from onCreate until
 * onDestroy, inflates the shared options menu, and gives subclasses helpers to copy text, share
 * results or the app's store link, open the store listing, hide the keyboard and host a banner ad.
 * The helpers log exceptions through ErrorLogger instead of rethrowing them. The banner path
 * starts in showBannerAd, which registers GlobalLayoutListener in mode 0. On the first layout pass
 * that listener stores layoutCallback and posts layoutWatcher.
 */
package app.calculator.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.ralvono.ilyasapps.concreteblockcalculator.R;

import analytics.Analytics;
import callbacks.ActivityCallback;
import compat.CompatActivity;
import compat.DelegateContextListener;
import compat.DelegateStateProvider;
import logging.ErrorLogger;
import savedstate.StateRegistry;
import tasks.DeferredTask;

public abstract class BaseActivity extends CompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Holds the most recent banner created by showBannerAd; each call replaces it with a new
     * AdView rather than reusing the old one.
     */
    public AdView adView;
    public Button primaryButton;
    public Button secondaryButton;
    public Button tertiaryButton;
    /**
     * GlobalLayoutListener mode 0 sets this on the first layout after showBannerAd, with its owner
     * set to hostActivity; it is null until then.
     */
    public ActivityCallback layoutCallback;
    /**
     * GlobalLayoutListener reads and sets this flag, so the ad setup happens once per activity
     * even though its layout listener stays registered.
     */
    public boolean adRequested;
    /**
     * Used as the wake lock's tag.
     */
    public final String tag;
    /**
     * Points at this activity once onCreate runs and is null before that, so the sharing, copying
     * and store helpers that read it must only be called after onCreate.
     */
    public BaseActivity hostActivity;
    /**
     * Built with the arguments 3 and this activity; GlobalLayoutListener mode 0 posts it through a
     * new Handler after the first layout.
     */
    public final DeferredTask layoutWatcher;
    /**
     * Acquired in onCreate and released in onDestroy if it is still held; it stays null if
     * onCreate fails before creating it.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * The appcompat delegate's saved-state provider, under the key "androidx:appcompat", and a
     * context listener are registered here in the constructor, ahead of every lifecycle callback.
     */
    public BaseActivity() {
        ((StateRegistry) savedStateController.registry).registerProvider("androidx:appcompat", new DelegateStateProvider(this));
        addContextListener(new DelegateContextListener(this));
        this.tag = "BaseActivity";
        this.adRequested = false;
        this.layoutWatcher = new DeferredTask(3, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = this;
        // A failure while getting or acquiring the lock is only logged, and the activity carries
        // on without it.
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The lock is named by tag and given a timeout of 10 * 60000 ms, i.e. 10 minutes. It
            // lapses after that unless onDestroy releases it first.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.tag);
            wakeLock.acquire(10 * 60000);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The lock is timed, so after ten minutes it may already have lapsed. Releasing a wake
        // lock that is no longer held throws, which is why isHeld is checked first.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Every subclass gets the same menu because the method is final, so a screen cannot add
        // its own items here.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Rate and share consume the event by returning true, and any other item goes to the
        // superclass. An exception is logged and still reported as handled.
        try {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.menu_rate) {
                openStoreListing();
            } else if (itemId == R.id.menu_share) {
                shareAppLink();
            } else {
                return super.onOptionsItemSelected(menuItem);
            }
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return true;
        }
    }

    /**
     * Puts the text on the clipboard with the app name as its label, then shows a long toast. The
     * toast held in the static ErrorLogger.toast is cancelled first, so repeated copies replace
     * the message instead of queueing behind it.
     */
    public final void copyToClipboard(String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(getApplication().getString(R.string.app_name), text));
            Toast toast = ErrorLogger.toast;
            if (toast != null) {
                toast.cancel();
            }
            Toast copied = Toast.makeText(this.hostActivity, "Copied to clipboard", Toast.LENGTH_LONG);
            ErrorLogger.toast = copied;
            copied.show();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public final void openStoreListing() {
        try {
            // Tries the market: scheme first. If no app handles it, ActivityNotFoundException
            // leads to the web listing for the same package id.
            Uri uri = Uri.parse("market://details?id=" + this.hostActivity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // These flags open the listing as its own task and keep it out of the back history.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.hostActivity.getPackageName())));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public final void shareAppLink() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String storeLink = "https://play.google.com/store/apps/details?id=" + this.hostActivity.getPackageName();
            // Produces the line "Hi, download this <app name> app:" with the listing link on the
            // next line.
            String message = "Hi, download this " + this.hostActivity.getString(R.string.app_name) + " app:\n" + storeLink;
            intent.putExtra(Intent.EXTRA_SUBJECT, this.hostActivity.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(intent, "Sharing Option"));
            // Reached only if the chooser started without throwing, so a failed share is not
            // counted.
            Analytics.logEvent(this.hostActivity, "share");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public final void shareResults(String text) {
        try {
            // The link is appended directly with no separator. Callers must end their text
            // with a newline if they want the link on its own line.
            String message = text + "http://play.google.com/store/apps/details?id=" + this.hostActivity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getApplication().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(intent, "Sharing Option"));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Empties adLayout and adds a fresh AdView. The remaining setup happens in
     * GlobalLayoutListener mode 0 on the next layout pass.
     */
    public final void showBannerAd(Activity activity) {
        try {
            LinearLayout linearLayout = findViewById(R.id.adLayout);
            linearLayout.removeAllViews();
            AdView adView = new AdView(this);
            this.adView = adView;
            linearLayout.addView(adView);
            linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, activity));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public final void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without a focused view there is no window token to pass, so nothing is hidden.
            // HIDE_NOT_ALWAYS leaves a keyboard the user explicitly opened in place.
            if (inputMethodManager != null && getCurrentFocus() != null) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
