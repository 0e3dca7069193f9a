package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.jalvifen.widget.BaseRecyclerView;
import com.jalvifen.widget.ToolBarApp;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code activity_info}: finds the views of {@link ActivityInfoBinding} by id.
 * The layout has no variables, so there is nothing to bind.
 */
public class ActivityInfoBindingImpl extends ActivityInfoBinding {

    public ActivityInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ToolBarApp) root.findViewById(R.id.toolBar),
                (BaseRecyclerView) root.findViewById(R.id.recyclerView));
    }
}
