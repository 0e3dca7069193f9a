// Stand-in for the YouTube Android player API's com.google.android.youtube.player.YouTubeInitializationResult.
package com.google.android.youtube.player;

/**
 * Outcome of a player initialisation.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    INVALID_APPLICATION_SIGNATURE,
    SERVICE_MISSING
}
