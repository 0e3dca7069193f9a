package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.VideoView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code activity_video_player_mx}, the in-app video player. The layout has no
 * variables, so there is nothing to bind.
 */
public class ActivityVideoPlayerMxBinding extends ViewDataBinding {
    public final VideoView videoView;

    public ActivityVideoPlayerMxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.videoView = (VideoView) root.findViewById(R.id.videoView);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
