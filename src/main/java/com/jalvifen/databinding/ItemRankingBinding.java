package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout {@code item_ranking}, one ranking row (a bare root). The layout has no
 * variables, so there is nothing to bind.
 */
public class ItemRankingBinding extends BaseBinding {

    public ItemRankingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
