/*
 * Builds the score row binding by searching the inflated row root once for each of the sixteen
 * views and handing them to ItemScoreBinding in its parameter order.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_score}: finds the views of {@link ItemScoreBinding} by id. The
 * layout has no variables, so there is nothing to bind.
 */
public class ItemScoreBindingImpl extends ItemScoreBinding {

    /**
     * Each findViewById walks the tree under root, so doing it once per binding avoids a new
     * search each time the row's fields are read.
     */
    public ItemScoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A missing id gives a null field, since casting null succeeds; a view of another class
        // throws ClassCastException instead.
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.tvStatus),
                (LinearLayout) root.findViewById(R.id.layoutPeriods),
                (ImageView) root.findViewById(R.id.imgHomeLogo),
                (TextView) root.findViewById(R.id.tvHomeName),
                (TextView) root.findViewById(R.id.tvHomeRecord),
                (LinearLayout) root.findViewById(R.id.layoutHomeScores),
                (TextView) root.findViewById(R.id.tvHomeTotal),
                (ImageView) root.findViewById(R.id.imgAwayLogo),
                (TextView) root.findViewById(R.id.tvAwayName),
                (TextView) root.findViewById(R.id.tvAwayRecord),
                (LinearLayout) root.findViewById(R.id.layoutAwayScores),
                (TextView) root.findViewById(R.id.tvAwayTotal),
                (TextView) root.findViewById(R.id.tvBroadcast),
                (LinearLayout) root.findViewById(R.id.layoutLinks),
                (TextView) root.findViewById(R.id.tvLinkState),
                (Button) root.findViewById(R.id.btnPlayByPlay));
    }
}
