package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.jalvifen.widget.ToolBarApp;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code activity_main}: finds the views of {@link ActivityMainBinding} by id.
 * The layout has no variables, so there is nothing to bind.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ToolBarApp) root.findViewById(R.id.toolBar),
                (BottomNavigationView) root.findViewById(R.id.navigation));
    }
}
