/*
 * Hosts a YouTubePlayerSupportFragment in a FrameLayout built in code. onCreate reads the video
 * id, finds or adds the fragment by the container's id, then initializes it with the key from
 * YoutubeConfig. The container id is stored in onSaveInstanceState and read back on recreation, so
 * the fragment the fragment manager restores lands in a container with the same id. start() fills
 * both extras for callers.
 */
package com.jalvifen.ui.player.youtube.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.jalvifen.ui.player.youtube.YoutubeConfig;

/**
 * Plays one YouTube video, by id, in a player fragment filling the screen.
 */
public class YouTubePlayerAppCompatActivity extends AppCompatActivity {
    public static final String EXTRA_VIDEO_ID = "VIDEO_ID";
    /**
     * The flag given to start(); kept with the intent, nothing here reads it.
     */
    public static final String EXTRA_FLAG = "FLAG";
    private static final String STATE_CONTAINER_ID = "CONTAINER_ID";

    private String videoId;
    private int containerId;

    public static void start(Context context, boolean flag, String videoId) {
        Intent intent = new Intent(context, YouTubePlayerAppCompatActivity.class);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);

        // A recreated screen reuses its container id, so the restored player fragment finds it.
        containerId = savedInstanceState != null ? savedInstanceState.getInt(STATE_CONTAINER_ID) : View.generateViewId();
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        setContentView(container);

        // On recreation this finds the restored fragment, so a second player is not added.
        YouTubePlayerSupportFragment playerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(containerId);
        if (playerFragment == null) {
            playerFragment = YouTubePlayerSupportFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(containerId, playerFragment).commit();
        }
        // initialize runs on every onCreate, restored fragment or not, with whatever the static
        // key field holds at this moment.
        playerFragment.initialize(YoutubeConfig.developerKey, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // A restored player keeps the video it had, so loading the id again would restart
                // it.
                if (!wasRestored) {
                    player.loadVideo(videoId);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // The result's text form is shown in the message.
                Toast.makeText(YouTubePlayerAppCompatActivity.this, "Cannot play the video: " + result, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // generateViewId could give a different id next time, so the one in use is saved for the
        // next onCreate.
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }
}
