package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

/**
 * Views of layout {@code item_standing_title}, one division title row of the standings list.
 * {@link ItemStandingTitleBinding} finds them.
 */
public abstract class StandingTitleBinding extends BaseBinding {
    public final TextView titleText;

    protected StandingTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
