package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_standing}: finds the views of {@link StandingItemBinding} by id.
 * The layout has no variables, so there is nothing to bind.
 */
public class ItemStandingBinding extends StandingItemBinding {

    public ItemStandingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.nameText),
                (TextView) root.findViewById(R.id.winText),
                (TextView) root.findViewById(R.id.lossText),
                (TextView) root.findViewById(R.id.pctText));
    }
}
