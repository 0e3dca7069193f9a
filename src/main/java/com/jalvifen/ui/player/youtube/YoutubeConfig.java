package com.jalvifen.ui.player.youtube;

/**
 * Key for the YouTube player; MainActivity sets it from the app info.
 */
public class YoutubeConfig {
    public static String developerKey;
}
