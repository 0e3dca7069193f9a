/*
 * Holds the thumbnail and headline views of one highlight video card as final fields, so an
 * adapter fills them without repeated lookups.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of layout {@code item_video_event}, one highlight video card. {@link
 * ItemVideoEventBindingImpl} finds them.
 */
public abstract class ItemVideoEventBinding extends BaseBinding {
    public final ImageView ivThumbnail;
    public final TextView tvHeadline;

    /**
     * Only stores views the subclass already found; localFieldCount passes to BaseBinding
     * unchanged.
     */
    protected ItemVideoEventBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivThumbnail,
            TextView tvHeadline) {
        super(bindingComponent, root, localFieldCount);
        this.ivThumbnail = ivThumbnail;
        this.tvHeadline = tvHeadline;
    }
}
