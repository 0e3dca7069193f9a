package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalvifen.widget.AppSpinner;
import com.jalvifen.widget.BaseRecyclerView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code fragment_score}: finds the views of {@link SeasonFilterBinding} by id.
 * The layout has no variables, so there is nothing to bind.
 */
public class SeasonFilterBindingImpl extends SeasonFilterBinding {

    public SeasonFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.filterSeason),
                (AppSpinner) root.findViewById(R.id.spinnerWeek),
                (AppSpinner) root.findViewById(R.id.spinnerYear),
                (FrameLayout) root.findViewById(R.id.contentView),
                (BaseRecyclerView) root.findViewById(R.id.recyclerView));
    }
}
