/*
 * Plays YouTube content full screen: onCreate reads an id and a start position from the launching
 * intent, then initializes the player view with the API key and this activity as the listener.
 * When initialization succeeds on a fresh start, the player loads a single video or a playlist,
 * chosen by position. Each back press also goes through PopUpAds, which may show an interstitial.
 */
package com.caldelia.dancefitness;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.example.util.PopUpAds;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubePlayActivity extends YouTubeFailureRecoveryActivity {
	YouTubePlayer player;
	private String PId;
	/**
	 * Index in the playlist to start from; -1 means PId names a single video instead.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_yt_play);

		Bundle extras = getIntent().getExtras();
		System.gc();
		PId = extras.getString("PId");
		position = extras.getInt("position");
		Log.i("pid", "1-" + PId + "-" + position);
		YouTubePlayerView ypv = (YouTubePlayerView) findViewById(R.id.youtube_view);
		Log.i("pid", "10");
		ypv.initialize(getString(R.string.youtube_api_key), this);
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		try {
			Log.i("pid", "4");
			// A restored player gets no new load call here.
			if (!wasRestored) {
				Log.i("pid", "5");
				this.player = player;
				this.player.setFullscreen(true);
				Log.i("pid", "6");
				if (position == -1) {
					Log.i("pid", "7");
					player.loadVideo(PId);
				} else {
					Log.i("pid", "8");
					// For example, position 2 starts the playlist at its third item, from time 0
					// ms.
					player.loadPlaylist(PId, position, 0);
				}

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Provider getYouTubePlayerProvider() {
		Log.i("pid", "3");
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("pid", "2");
		String screenName = this.getLocalClassName();
		MyApplication.getInstance().trackScreenView(screenName);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		PopUpAds.getInstance().ShowInterstitialAds(this.getApplicationContext());
	}
}
