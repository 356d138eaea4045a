/*
 * Robolectric tests of the shared activity behaviour, driven through the water tank screen: the
 * rate and share menu items, the copy toast, hiding the keyboard on a banner click, and placing
 * and loading the ad banner. Each test gets a freshly set-up activity from the field initializer,
 * because JUnit builds a new test-class instance for every test method.
 */
package app.calculator.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.ralvono.ilyasapps.concreteblockcalculator.R;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_water_tank_volume;

import analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final activity_water_tank_volume activity = Robolectric.setupActivity(activity_water_tank_volume.class);

    @Test
    public void rateOpensTheMarketListingThenTheWebListing() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rate));
        assertEquals("market://details?id=com.ralvono.ilyasapps.concreteblockcalculator",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        // From here Robolectric only starts intents that resolve; the market intent has no
        // handler, so the second tap must fall back to the web listing, which the browser entry
        // registered below resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        // This intent must match the one the activity builds, or the resolve info registered for
        // it would not apply.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.ralvono.ilyasapps.concreteblockcalculator"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rate));
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTheAppLinkAndLogsIt() {
        // Building the menu on a RoboMenu first checks that both items are inflated before the
        // share item is tapped.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.menu_rate));
        assertNotNull(menu.findItem(R.id.menu_share));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        // The share intent is wrapped in a chooser, so the sent text is read from the chooser's
        // EXTRA_INTENT.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "app:\nhttps://play.google.com/store/apps/details?id=com.ralvono.ilyasapps.concreteblockcalculator"));
        // The same tap also records a share event in Analytics.events.
        assertTrue(Analytics.events.contains("share"));
    }

    @Test
    public void copyShowsItsToastAndHideKeyboardClosesIt() {
        activity.copyToClipboard("abc");
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        // Focusing the length input and opening the soft keyboard first gives the banner click a
        // keyboard to close.
        shadowOf(activity).setCurrentFocus(activity.lengthInput);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(activity.lengthInput, 0);
        activity.findViewById(R.id.tableWideBanner).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void bannerIsPlacedOnceAndRequestedAfterLayout() {
        // Idling the main looper runs the tasks posted to run after layout, including the deferred
        // banner load.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout adLayout = activity.findViewById(R.id.adLayout);
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        // A set loadedRequest shows that a request reached the AdView, not only that the view was
        // added to the layout.
        assertNotNull(activity.adView.loadedRequest);
    }
}
