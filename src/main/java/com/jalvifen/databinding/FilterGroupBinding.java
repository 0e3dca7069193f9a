/*
 * Holds the standings tab's views as final public fields, set once by the constructor from
 * whatever its subclass looked up, so callers read the views directly with no lookup.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalvifen.widget.AppSpinner;
import com.jalvifen.widget.BaseRecyclerView;

/**
 * Views of layout {@code fragment_standing}, the standings tab: year, group and season filters
 * over the standings list. {@link FilterGroupBindingImpl} finds them.
 */
public abstract class FilterGroupBinding extends BaseBinding {
    public final AppSpinner yearSpinner;
    public final AppSpinner groupSpinner;
    public final AppSpinner seasonSpinner;
    public final LinearLayout headerView;
    public final WebView webView;
    public final BaseRecyclerView recyclerView;

    /**
     * Each parameter is stored as given, null included; the three spinners share one type, so only
     * their order decides which field gets which view.
     */
    protected FilterGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppSpinner yearSpinner,
            AppSpinner groupSpinner,
            AppSpinner seasonSpinner,
            LinearLayout headerView,
            WebView webView,
            BaseRecyclerView recyclerView) {
        // Runs first, so BaseBinding tags root with this binding before the fields are filled.
        super(bindingComponent, root, localFieldCount);
        this.yearSpinner = yearSpinner;
        this.groupSpinner = groupSpinner;
        this.seasonSpinner = seasonSpinner;
        this.headerView = headerView;
        this.webView = webView;
        this.recyclerView = recyclerView;
    }
}
