package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_live_player}: finds the views of {@link ItemLivePlayBinding} by
 * id. The layout has no variables, so there is nothing to bind.
 */
public class ItemLivePlayerBinding extends ItemLivePlayBinding {

    public ItemLivePlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tvDownDistance),
                (TextView) root.findViewById(R.id.tvPlayText));
    }
}
