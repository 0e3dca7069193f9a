package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout {@code nav_header}, the navigation header (a bare root). The layout has no
 * variables, so there is nothing to bind.
 */
public class NavHeaderBinding extends BaseBinding {

    public NavHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
