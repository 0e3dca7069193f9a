package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_title_event}: finds the views of {@link ItemTitleEventBinding} by
 * id. The layout has no variables, so there is nothing to bind.
 */
public class ItemTitleEventBindingImpl extends ItemTitleEventBinding {

    public ItemTitleEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivLogo),
                (TextView) root.findViewById(R.id.tvHeader),
                (TextView) root.findViewById(R.id.tvDisplayResult));
    }
}
