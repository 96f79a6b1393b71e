package com.caldelia.dancefitness;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app as its users start it, against the stand-in server from stubs/. */
final class App {
    /** Latest has two videos, new releases one, featured two playlists; the first playlist has three videos. */
    static final String DATA = ("{'latest_channels': [{'pid': 1, 'playlist_name': 'Salsa', 'playlist_image': 'x', 'playlist_unique_id': 'vidSalsa'},"
            + " {'pid': 2, 'playlist_name': 'Zumba', 'playlist_image': 'x', 'playlist_unique_id': 'vidZumba'}],"
            + " 'new_release': [{'pid': 3, 'playlist_name': 'Step', 'playlist_image': 'x', 'playlist_unique_id': 'vidStep'}],"
            + " 'featured_channels': [{'pid': 4, 'playlist_name': 'Week one', 'playlist_image': 'x', 'playlist_unique_id': 'PLone'},"
            + " {'pid': 5, 'playlist_name': 'Week two', 'playlist_image': 'x', 'playlist_unique_id': 'PLtwo'}],"
            + " 'playlists': {'PLone': [{'title': 'Day 1', 'videoId': 'v1'}, {'title': 'Day 2', 'videoId': 'v2'}, {'title': 'Day 3', 'videoId': 'v3'}]}}")
            .replace('\'', '"');

    /**
     * Shared by every test in this JVM: the server starts once and rereads this file on each
     * request, so later serve calls only rewrite it.
     */
    private static Path data;

    /** Has the stand-in server answer from json; the first call starts it and points the settings at it. */
    static void serve(String json) throws Exception {
        if (data == null) {
            data = Files.createTempFile("data", ".json");
            String base = "http://127.0.0.1:" + StandInServer.start(0, data).getAddress().getPort() + "/";
            System.setProperty("dancefitness.server", base);
            // Both bases point at one server; the YouTube base adds the Data API's path prefix.
            System.setProperty("dancefitness.youtube", base + "youtube/v3/");
        }
        Files.write(data, json.getBytes("UTF-8"));
    }

    /** Starts the launcher activity named by the manifest and lets the home screen load. */
    static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return (MainActivity) open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that intent names, runs its background work and lays it out. */
    static Activity open(Intent intent) throws Exception {
        PausedExecutorService tasks = new PausedExecutorService();
        // AsyncTasks queue here instead of running at once, so runAll executes doInBackground only
        // after setup has finished onCreate.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // The class comes from the intent's component, so an intent without one throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        tasks.runAll();
        // Lets onPostExecute and the layout it causes run, so rows exist before the test looks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The activity that the app asked to start last. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View row(Activity activity, int list, int position) {
        // Rows that are not laid out have no view holder, so this throws for them.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
