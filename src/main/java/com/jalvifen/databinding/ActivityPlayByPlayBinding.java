/*
 * Turns an inflated play-by-play screen root into a typed binding. The constructor looks up each
 * view under root once and passes it to PlayByPlayBinding, and that chain ends in BaseBinding
 * tagging root with this binding. Later code reads the views from the fields instead of searching
 * the tree again.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvifen.widget.BaseRecyclerView;
import com.jalvifen.widget.ToolBarApp;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code activity_play_by_play}: finds the views of {@link PlayByPlayBinding} by
 * id. The layout has no variables, so there is nothing to bind.
 */
public class ActivityPlayByPlayBinding extends PlayByPlayBinding {

    /**
     * If an id is absent under root, findViewById returns null, and casting null succeeds, so that
     * field ends up null instead of failing here; a view of another class fails its cast with
     * ClassCastException.
     */
    public ActivityPlayByPlayBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observed fields, as nothing is bound. The arguments are positional and
        // most are TextView, so swapping two still compiles but points the fields at the wrong
        // views.
        super(bindingComponent, root, 0,
                (ToolBarApp) root.findViewById(R.id.toolbar),
                (LinearLayout) root.findViewById(R.id.contentLayout),
                (ImageView) root.findViewById(R.id.firstTeamLogo),
                (TextView) root.findViewById(R.id.firstTeamName),
                (TextView) root.findViewById(R.id.firstTeamRecord),
                (TextView) root.findViewById(R.id.firstTeamQuarter1),
                (TextView) root.findViewById(R.id.firstTeamQuarter2),
                (TextView) root.findViewById(R.id.firstTeamQuarter3),
                (TextView) root.findViewById(R.id.firstTeamQuarter4),
                (TextView) root.findViewById(R.id.firstTeamTotal),
                (TextView) root.findViewById(R.id.firstTeamScore),
                (ImageView) root.findViewById(R.id.secondTeamLogo),
                (TextView) root.findViewById(R.id.secondTeamName),
                (TextView) root.findViewById(R.id.secondTeamRecord),
                (TextView) root.findViewById(R.id.secondTeamQuarter1),
                (TextView) root.findViewById(R.id.secondTeamQuarter2),
                (TextView) root.findViewById(R.id.secondTeamQuarter3),
                (TextView) root.findViewById(R.id.secondTeamQuarter4),
                (TextView) root.findViewById(R.id.secondTeamTotal),
                (TextView) root.findViewById(R.id.secondTeamScore),
                (RecyclerView) root.findViewById(R.id.videoRecyclerView),
                (BaseRecyclerView) root.findViewById(R.id.recyclerView));
    }
}
