package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code activity_detail_event}: finds the views of {@link EventDetailBinding}
 * by id. The layout has no variables, so there is nothing to bind.
 */
public class ActivityDetailEventBinding extends EventDetailBinding {

    public ActivityDetailEventBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TabLayout) root.findViewById(R.id.tabLayout),
                (ViewPager) root.findViewById(R.id.viewPager));
    }
}
