package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_standing_title}: finds the views of {@link StandingTitleBinding}
 * by id. The layout has no variables, so there is nothing to bind.
 */
public class ItemStandingTitleBinding extends StandingTitleBinding {

    public ItemStandingTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.titleText));
    }
}
