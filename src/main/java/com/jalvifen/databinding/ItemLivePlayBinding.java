/*
 * Keeps a play row's two text views as final fields, filled once by the constructor from the
 * lookups its subclass makes.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

/**
 * Views of layout {@code item_live_player}, one play row. {@link ItemLivePlayerBinding} finds
 * them.
 */
public abstract class ItemLivePlayBinding extends BaseBinding {
    public final TextView tvDownDistance;
    public final TextView tvPlayText;

    /**
     * Both parameters are TextView, so their order alone decides which field gets which view.
     */
    protected ItemLivePlayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView tvDownDistance,
            TextView tvPlayText) {
        super(bindingComponent, root, localFieldCount);
        this.tvDownDistance = tvDownDistance;
        this.tvPlayText = tvPlayText;
    }
}
