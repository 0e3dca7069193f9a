/*
 * Holds the four text views of one standings row as final fields that an adapter fills per team,
 * storing views the subclass found.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

/**
 * Views of layout {@code item_standing}, one team row of the standings list. {@link
 * ItemStandingBinding} finds them.
 */
public abstract class StandingItemBinding extends BaseBinding {
    public final TextView nameText;
    public final TextView winText;
    public final TextView lossText;
    public final TextView pctText;

    /**
     * All four are TextViews in name, win, loss, pct order; a swap compiles but shows numbers in
     * the wrong column.
     */
    protected StandingItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView nameText,
            TextView winText,
            TextView lossText,
            TextView pctText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.winText = winText;
        this.lossText = lossText;
        this.pctText = pctText;
    }
}
