package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_video_event}: finds the views of {@link ItemVideoEventBinding} by
 * id. The layout has no variables, so there is nothing to bind.
 */
public class ItemVideoEventBindingImpl extends ItemVideoEventBinding {

    public ItemVideoEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivThumbnail),
                (TextView) root.findViewById(R.id.tvHeadline));
    }
}
