package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_vent}, one event row: name, start date and its link buttons. The
 * layout has no variables, so there is nothing to bind.
 */
public class ItemVentBinding extends BaseBinding {
    public final TextView tvName;
    public final TextView tvStartDate;
    public final LinearLayout layoutLinks;

    public ItemVentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) root.findViewById(R.id.tvName);
        this.tvStartDate = (TextView) root.findViewById(R.id.tvStartDate);
        this.layoutLinks = (LinearLayout) root.findViewById(R.id.layoutLinks);
    }
}
