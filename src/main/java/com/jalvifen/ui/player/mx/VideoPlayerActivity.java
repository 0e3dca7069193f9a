/*
 * Plays a stream in the layout's VideoView: initViews attaches a MediaController anchored to the
 * view, and initData reads the URL from the LINK extra, parses it and starts playback.
 */
package com.jalvifen.ui.player.mx;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;

import com.jalvifen.base.BaseActivity;
import com.jalvifen.databinding.ActivityVideoPlayerMxBinding;

import jacky.nfl.stream.R;

/**
 * Plays the stream given in the "LINK" extra.
 */
public class VideoPlayerActivity extends BaseActivity<ActivityVideoPlayerMxBinding> {
    public static final String EXTRA_LINK = "LINK";

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player_mx;
    }

    @Override
    public void initViews() {
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(mediaController);
    }

    @Override
    public void initData() {
        String link = getIntent().getStringExtra(EXTRA_LINK);
        // A missing or empty extra leaves the player idle and shows no message.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        binding.videoView.setVideoURI(Uri.parse(link));
        binding.videoView.start();
    }
}
