package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalvifen.widget.AppSpinner;
import com.jalvifen.widget.BaseRecyclerView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code fragment_standing}: finds the views of {@link FilterGroupBinding} by
 * id. The layout has no variables, so there is nothing to bind.
 */
public class FilterGroupBindingImpl extends FilterGroupBinding {

    public FilterGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (AppSpinner) root.findViewById(R.id.yearSpinner),
                (AppSpinner) root.findViewById(R.id.groupSpinner),
                (AppSpinner) root.findViewById(R.id.seasonSpinner),
                (LinearLayout) root.findViewById(R.id.headerView),
                (WebView) root.findViewById(R.id.webView),
                (BaseRecyclerView) root.findViewById(R.id.recyclerView));
    }
}
