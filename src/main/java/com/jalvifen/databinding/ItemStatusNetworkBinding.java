package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ProgressBar;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_status_network}, the footer row shown while more data is loading.
 * The layout has no variables, so there is nothing to bind.
 */
public class ItemStatusNetworkBinding extends BaseBinding {
    public final ProgressBar progressBar;

    public ItemStatusNetworkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
    }
}
