package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of layout {@code item_title_event}, one drive summary row of a play list. {@link
 * ItemTitleEventBindingImpl} finds them.
 */
public abstract class ItemTitleEventBinding extends BaseBinding {
    public final ImageView ivLogo;
    public final TextView tvHeader;
    public final TextView tvDisplayResult;

    protected ItemTitleEventBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivLogo,
            TextView tvHeader,
            TextView tvDisplayResult) {
        super(bindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.tvHeader = tvHeader;
        this.tvDisplayResult = tvDisplayResult;
    }
}
