/*
 * Keeps the scores tab's views as public final fields: the season filter row, the week and year
 * spinners, a content frame and the score list. The subclass finds them by id, and the constructor
 * passes localFieldCount to BaseBinding before storing each view.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalvifen.widget.AppSpinner;
import com.jalvifen.widget.BaseRecyclerView;

/**
 * Views of layout {@code fragment_score}, the scores tab: season and week filters over the score
 * list. {@link SeasonFilterBindingImpl} finds them.
 */
public abstract class SeasonFilterBinding extends BaseBinding {
    public final LinearLayout filterSeason;
    public final AppSpinner spinnerWeek;
    public final AppSpinner spinnerYear;
    public final FrameLayout contentView;
    public final BaseRecyclerView recyclerView;

    /**
     * The two spinners share a type, so swapping spinnerWeek and spinnerYear in the subclass call
     * would compile and bind the wrong filter.
     */
    protected SeasonFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout filterSeason,
            AppSpinner spinnerWeek,
            AppSpinner spinnerYear,
            FrameLayout contentView,
            BaseRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.filterSeason = filterSeason;
        this.spinnerWeek = spinnerWeek;
        this.spinnerYear = spinnerYear;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
    }
}
