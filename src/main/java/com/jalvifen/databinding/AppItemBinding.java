package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of layout {@code item_info_app}, one app row of the app info list. {@link
 * AppItemBindingImpl} finds them.
 */
public abstract class AppItemBinding extends BaseBinding {
    public final ImageView icon;
    public final TextView name;

    protected AppItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView icon,
            TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.name = name;
    }
}
