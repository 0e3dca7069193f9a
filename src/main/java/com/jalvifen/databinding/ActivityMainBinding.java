package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.jalvifen.widget.ToolBarApp;

/**
 * Views of layout {@code activity_main}, the main screen: toolbar and bottom tabs around the
 * fragment container. {@link ActivityMainBindingImpl} finds them.
 */
public abstract class ActivityMainBinding extends BaseBinding {
    public final ToolBarApp toolBar;
    public final BottomNavigationView navigation;

    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ToolBarApp toolBar,
            BottomNavigationView navigation) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        this.navigation = navigation;
    }
}
