package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.VideoView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code activity_video_player_mx}, the in-app video player. The layout has no
 * variables, so there is nothing to bind.
 */
public class ActivityVideoPlayerMxBinding extends BaseBinding {
    public final VideoView videoView;

    public ActivityVideoPlayerMxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.videoView = (VideoView) root.findViewById(R.id.videoView);
    }
}
