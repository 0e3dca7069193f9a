package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.jalvifen.widget.BaseRecyclerView;
import com.jalvifen.widget.ToolBarApp;

/**
 * Views of layout {@code activity_info}, the app info screen: toolbar and the list of apps. {@link
 * ActivityInfoBindingImpl} finds them.
 */
public abstract class ActivityInfoBinding extends BaseBinding {
    public final ToolBarApp toolBar;
    public final BaseRecyclerView recyclerView;

    protected ActivityInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ToolBarApp toolBar,
            BaseRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        this.recyclerView = recyclerView;
    }
}
