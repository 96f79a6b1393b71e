/*
 * Robolectric tests of the screens reached from home: MoreActivity for a section, PlayListActivity
 * for a featured playlist, and the player with its failure recovery. Each test follows taps as a
 * user would. A click records an intent, App.started returns it, and App.open starts that activity
 * with its background work done. The helper playing reads R.id.youtube_view as a TextView whose
 * text names what is playing.
 */
package com.caldelia.dancefitness;

import static com.caldelia.dancefitness.App.launch;
import static com.caldelia.dancefitness.App.open;
import static com.caldelia.dancefitness.App.row;
import static com.caldelia.dancefitness.App.serve;
import static com.caldelia.dancefitness.App.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(Activity activity, int list, int position) {
        return ((TextView) row(activity, list, position).findViewById(R.id.text)).getText().toString();
    }

    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    private static String playing(Activity player) {
        return ((TextView) player.findViewById(R.id.youtube_view)).getText().toString();
    }

    @Test
    public void moreButtonListsTheWholeSection() throws Exception {
        serve(App.DATA);
        launch().findViewById(R.id.btn_latest).performClick();
        Intent intent = started();
        // btn_latest sends section code "0", which MoreActivity maps to the latest array; the
        // screen title matches the heading on home.
        assertEquals("0", intent.getStringExtra("which"));
        Activity more = open(intent);
        assertEquals("Featured Dance Exercises", more.getTitle());
        assertEquals(2, count(more));
        assertEquals("Zumba", text(more, R.id.rv_list, 1));
    }

    @Test
    public void whichPicksTheFeaturedPlaylists() throws Exception {
        serve(App.DATA);
        launch().findViewById(R.id.btn_featured).performClick();
        Activity more = open(started());
        assertEquals("Featured Playlists", more.getTitle());
        assertEquals(2, count(more));
        row(more, R.id.rv_list, 1).performClick();
        // Featured rows are playlists, so a tap opens a screen with the playlist id in "Id"; row 1
        // is the second playlist, PLtwo.
        assertEquals("PLtwo", started().getStringExtra("Id"));
    }

    @Test
    public void videoRowPlaysThatVideo() throws Exception {
        serve(App.DATA);
        MainActivity home = launch();
        row(home, R.id.rv_latest, 1).performClick();
        // A latest row is one video, so the player is asked to play vidZumba on its own.
        assertEquals("Playing video vidZumba", playing(open(started())));
    }

    @Test
    public void playlistRowListsItsVideosAndPlaysFromTheTappedOne() throws Exception {
        serve(App.DATA);
        MainActivity home = launch();
        row(home, R.id.rv_featured, 0).performClick();
        Activity playlist = open(started());
        assertEquals("Week one", playlist.getTitle());
        assertEquals(3, count(playlist));
        assertEquals("Day 2", text(playlist, R.id.rv_list, 1));
        row(playlist, R.id.rv_list, 1).performClick();
        // PLone has three videos in App.DATA; row 1 passes the playlist id with position 1, not
        // the video id v2.
        assertEquals("Playing playlist PLone from item 1", playing(open(started())));
    }

    @Test
    public void playlistErrorReplyShowsNoData() throws Exception {
        // The server cannot parse "{" and answers 500, so getJSONString returns null and
        // PlayListActivity shows the nodata toast.
        serve("{");
        open(new Intent(RuntimeEnvironment.getApplication(), PlayListActivity.class).putExtra("Id", "PLone"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerFailureIsShownAndRetried() throws Exception {
        YouTubePlayActivity player = (YouTubePlayActivity) open(new Intent(RuntimeEnvironment.getApplication(),
                YouTubePlayActivity.class).putExtra("PId", "vidSalsa").putExtra("position", -1));
        YouTubePlayerView view = (YouTubePlayerView) player.findViewById(R.id.youtube_view);
        // An empty key is expected to fail with DEVELOPER_KEY_INVALID, which is not
        // user-recoverable, so a toast appears instead of a dialog.
        view.initialize("", player);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("DEVELOPER_KEY_INVALID"));
        // SERVICE_MISSING is user-recoverable, so the recovery dialog opens.
        player.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clearing the text first proves that the text checked next comes from the retry in
        // onActivityResult.
        view.setText("");
        player.onActivityResult(YouTubeFailureRecoveryActivity.RECOVERY_DIALOG_REQUEST, Activity.RESULT_OK, null);
        assertEquals("Playing video vidSalsa", playing(player));
    }
}
