/*
 * Turns an inflated all-player root into a LiveFragmentBinding. The single constructor finds each
 * view under root once and passes them on in this order: team 1's logo, name, record, four quarter
 * scores, total and score; then team 2's views in the same shape; then the video and play lists.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvifen.widget.BaseRecyclerView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code fragment_all_player}: finds the views of {@link LiveFragmentBinding} by
 * id. The layout has no variables, so there is nothing to bind.
 */
public class FragmentAllPlayerBinding extends LiveFragmentBinding {

    /**
     * If an id is missing under root, findViewById returns null, which casts without error, so the
     * field stays null; a view of another class throws ClassCastException.
     */
    public FragmentAllPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // The order must match LiveFragmentBinding's parameters, because swapping two TextViews
        // here still compiles.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.ivTeam1Logo),
                (TextView) root.findViewById(R.id.tvTeam1Name),
                (TextView) root.findViewById(R.id.tvTeam1Record),
                (TextView) root.findViewById(R.id.tvTeam1Quarter1),
                (TextView) root.findViewById(R.id.tvTeam1Quarter2),
                (TextView) root.findViewById(R.id.tvTeam1Quarter3),
                (TextView) root.findViewById(R.id.tvTeam1Quarter4),
                (TextView) root.findViewById(R.id.tvTeam1TotalScore),
                (TextView) root.findViewById(R.id.tvTeam1Score),
                (ImageView) root.findViewById(R.id.ivTeam2Logo),
                (TextView) root.findViewById(R.id.tvTeam2Name),
                (TextView) root.findViewById(R.id.tvTeam2Record),
                (TextView) root.findViewById(R.id.tvTeam2Quarter1),
                (TextView) root.findViewById(R.id.tvTeam2Quarter2),
                (TextView) root.findViewById(R.id.tvTeam2Quarter3),
                (TextView) root.findViewById(R.id.tvTeam2Quarter4),
                (TextView) root.findViewById(R.id.tvTeam2TotalScore),
                (TextView) root.findViewById(R.id.tvTeam2Score),
                (RecyclerView) root.findViewById(R.id.rvVideos),
                (BaseRecyclerView) root.findViewById(R.id.rvPlays));
    }
}
