/*
 * Robolectric tests of the home screen, run against the local HTTP server that App.serve fills
 * with App.DATA or another reply. Each test serves its data first, then calls App.launch, which
 * runs the background tasks and idles the main looper so the lists are filled before the asserts.
 * The tests cover the three section lists, the empty-reply and no-network toasts, favourites kept
 * across launches, the share, store and Facebook intents, when the interstitial shows, and the
 * screen-view log.
 */
package com.caldelia.dancefitness;

import static android.os.Looper.getMainLooper;
import static com.caldelia.dancefitness.App.launch;
import static com.caldelia.dancefitness.App.row;
import static com.caldelia.dancefitness.App.serve;
import static com.caldelia.dancefitness.App.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import com.example.util.PopUpAds;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(MainActivity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void launcherShowsThreeSectionsTitledByCount() throws Exception {
        serve(App.DATA);
        MainActivity home = launch();
        // The latest list is headed "Featured Dance Exercises"; the counts below follow App.DATA
        // with two latest entries, one new release and two featured playlists.
        assertEquals("Featured Dance Exercises", text(home, R.id.txt_latest_home));
        assertEquals("New Release", text(home, R.id.txt_release_home));
        assertEquals("Featured Playlists", text(home, R.id.txt_featured_home));
        assertEquals(2, count(home, R.id.rv_latest));
        assertEquals(1, count(home, R.id.rv_newrelease));
        assertEquals(2, count(home, R.id.rv_featured));
        assertEquals("Zumba", ((TextView) row(home, R.id.rv_latest, 1).findViewById(R.id.text)).getText());
    }

    @Test
    public void emptyReplyShowsNoData() throws Exception {
        // An empty data file makes the server answer 200 with no body, which getJSONString reads
        // as an empty string.
        serve("");
        launch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkShowsConnectionMessageAndAsksNothing() throws Exception {
        serve(App.DATA);
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, JsonUtils.isNetworkAvailable is false, so no request is made and
        // the latest list never gets an adapter.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity home = launch();
        assertEquals(context.getString(R.string.connection_msg1), ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) home.findViewById(R.id.rv_latest)).getAdapter());
    }

    @Test
    public void favouriteTogglesOnAndOff() throws Exception {
        serve(App.DATA);
        MainActivity home = launch();
        ImageView heart = (ImageView) row(home, R.id.rv_latest, 0).findViewById(R.id.imageFavourite);
        heart.performClick();
        assertEquals(R.drawable.ic_favourite_hover, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(home.getString(R.string.favourite_add), ShadowToast.getTextOfLatestToast());
        // A second launch in the same test reads the same database, so the heart of the first
        // latest row must still be filled.
        heart = (ImageView) row(launch(), R.id.rv_latest, 0).findViewById(R.id.imageFavourite);
        assertEquals(R.drawable.ic_favourite_hover, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals(R.drawable.ic_favourite_1, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(home.getString(R.string.favourite_remove), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTitleAndVideoAddress() throws Exception {
        serve(App.DATA);
        MainActivity home = launch();
        row(home, R.id.rv_latest, 0).findViewById(R.id.imageShare).performClick();
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a newline and the watch address built from the video id.
        assertEquals("Salsa\nhttps://www.youtube.com/watch?v=vidSalsa", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeOpensStoreAppElseWebPage() throws Exception {
        serve(App.DATA);
        MainActivity home = launch();
        View store = home.findViewById(R.id.btn_googleplay);
        store.performClick();
        assertEquals("market://details?id=com.caldelia.dancefitness", started().getDataString());
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.caldelia.dancefitness");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // With checkActivities on, a market: intent that nothing resolves throws
        // ActivityNotFoundException, so the second tap is expected to fall back to the web address
        // registered here.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        store.performClick();
        assertEquals(web, started().getData());
    }

    @Test
    public void facebookOpensTheAppsPage() throws Exception {
        serve(App.DATA);
        MainActivity home = launch();
        home.findViewById(R.id.btn_facebook).performClick();
        assertEquals("https://facebook.com/" + home.getString(R.string.menu_facebook_page_name), started().getDataString());
    }

    @Test
    public void interstitialShowsOnEveryThirdRequestAndIsReplacedAfterClosing() throws Exception {
        // Resets the static fields of PopUpAds by reflection so that ads loaded or counted in
        // earlier tests in the same JVM do not shift this test's count.
        for (String name : new String[]{"POP_UP_ADS", "mInterstitial"}) {
            Field field = PopUpAds.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        serve(App.DATA);
        MainActivity home = launch();
        View facebook = home.findViewById(R.id.btn_facebook);
        home.findViewById(R.id.btn_latest).performClick();
        Intent more = started();
        // The test expects no ad on this first Facebook tap, an ad on the second, and no new
        // dialog on the third.
        facebook.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        facebook.performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        facebook.performClick();
        assertEquals(ad, ShadowDialog.getLatestDialog());
        // After the ad is closed and the looper idled, opening MoreActivity calls loadFullpageAd
        // again; two more taps must then show a different, visible dialog.
        ad.dismiss();
        shadowOf(getMainLooper()).idle();
        App.open(more);
        facebook.performClick();
        facebook.performClick();
        assertNotSame(ad, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void screenViewsAreReported() throws Exception {
        serve(App.DATA);
        MainActivity home = launch();
        row(home, R.id.rv_newrelease, 0).performClick();
        App.open(started());
        // Log order: the home fragment reports first, then the player opened from the new-release
        // row.
        assertEquals("Home Fragment", ShadowLog.getLogsForTag("screen").get(0).msg);
        assertEquals("YouTubePlayActivity", ShadowLog.getLogsForTag("screen").get(1).msg);
    }
}
