package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_info_app}: finds the views of {@link AppItemBinding} by id. The
 * layout has no variables, so there is nothing to bind.
 */
public class AppItemBindingImpl extends AppItemBinding {

    public AppItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.icon),
                (TextView) root.findViewById(R.id.name));
    }
}
