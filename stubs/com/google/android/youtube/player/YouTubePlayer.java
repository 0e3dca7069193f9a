// Stand-in for the YouTube Android player API's com.google.android.youtube.player.YouTubePlayer.
package com.google.android.youtube.player;

/**
 * A player handed out by {@link YouTubePlayerSupportFragment#initialize}.
 */
public interface YouTubePlayer {
    /** Loads and plays the video with this id. */
    void loadVideo(String videoId);

    /** What a player is initialised from (the fragment). */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result);
    }
}
