package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Views of layout {@code activity_detail_event}, the event detail screen: play tabs over their
 * pager. {@link ActivityDetailEventBinding} finds them.
 */
public abstract class EventDetailBinding extends BaseBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected EventDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TabLayout tabLayout,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
