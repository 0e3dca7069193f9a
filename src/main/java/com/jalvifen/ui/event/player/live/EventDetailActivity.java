/*
 * Hosts a tabbed pager. initViews puts a PlayPagerAdapter over the support fragment manager on the
 * view pager and links the tab layout to it, so the tabs follow the adapter's pages; initData only
 * logs.
 */
package com.jalvifen.ui.event.player.live;

import com.jalvifen.base.BaseActivity;
import com.jalvifen.databinding.EventDetailBinding;

import jacky.nfl.stream.R;

public class EventDetailActivity extends BaseActivity<EventDetailBinding> {
    private PlayPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_event;
    }

    @Override
    public void initViews() {
        pagerAdapter = new PlayPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initData() {
        System.out.println("ActivityDetailEventBindinginitData");

    }

}
