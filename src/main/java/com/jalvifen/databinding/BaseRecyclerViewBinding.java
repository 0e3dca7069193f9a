package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code base_recycler_view}, the list widget: a pull-to-refresh list with its
 * loading and message views. The layout has no variables, so there is nothing to bind.
 */
public class BaseRecyclerViewBinding extends BaseBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView tvMessage;

    public BaseRecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        this.progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        this.tvMessage = (TextView) root.findViewById(R.id.tvMessage);
    }
}
