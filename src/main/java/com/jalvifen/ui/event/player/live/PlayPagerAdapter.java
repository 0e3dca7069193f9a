/*
 * Supplies the pages of a tab pager: every position gets a new LivePlayFragment, and positions 0
 * and 1 take their titles from string resources. getCount reports one page, so the pager only asks
 * for position 0. The Context is kept only to resolve those titles.
 */
package com.jalvifen.ui.event.player.live;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvifen.base.BaseFragment;

import jacky.nfl.stream.R;

public class PlayPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    public PlayPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public BaseFragment createFragment(int position) {
        // Every branch builds the same fragment type, whether the position is 0, 1 or any other.
        if (position == 0) return new LivePlayFragment();
        else if (position == 1) return new LivePlayFragment();
        return new LivePlayFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.category_scoring_sumary);
            case 1:
                return context.getString(R.string.category_all_play);
        }
        // Positions other than 0 and 1 have no title and return null.
        return null;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
