// Stand-in for the YouTube Android Player API, which no registry serves: no YouTube service is here,
// so the player plays nothing and shows in this view what it was told to play.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        // Succeeds at once for any non-empty key; the real view initializes asynchronously.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void setFullscreen(boolean fullscreen) {
            }

            @Override
            public void loadVideo(String videoId) {
                setText("Playing video " + videoId);
            }

            @Override
            public void loadPlaylist(String playlistId, int startIndex, int timeMillis) {
                setText("Playing playlist " + playlistId + " from item " + startIndex);
            }
        }, false);
    }
}
