package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout {@code fragment_ranking}, the ranking page (a bare root). The layout has no
 * variables, so there is nothing to bind.
 */
public class RankingBindingImpl extends BaseBinding {

    public RankingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
