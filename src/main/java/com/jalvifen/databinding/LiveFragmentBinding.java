/*
 * Keeps the views of the live play page as public final fields that screen code reads directly.
 * The subclass finds each view by id and hands it to the protected constructor. That constructor
 * passes localFieldCount to BaseBinding and then stores every view as given, so each field holds
 * whatever that lookup returned.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvifen.widget.BaseRecyclerView;

/**
 * Views of layout {@code fragment_all_player}, the live play page: score header, video row and the
 * play list. {@link FragmentAllPlayerBinding} finds them.
 */
public abstract class LiveFragmentBinding extends BaseBinding {
    /**
     * Team 1's score header: logo, name, record, one view per quarter, a total and a separate
     * score view; the team 2 block below mirrors it field for field.
     */
    public final ImageView ivTeam1Logo;
    public final TextView tvTeam1Name;
    public final TextView tvTeam1Record;
    public final TextView tvTeam1Quarter1;
    public final TextView tvTeam1Quarter2;
    public final TextView tvTeam1Quarter3;
    public final TextView tvTeam1Quarter4;
    public final TextView tvTeam1TotalScore;
    public final TextView tvTeam1Score;
    public final ImageView ivTeam2Logo;
    public final TextView tvTeam2Name;
    public final TextView tvTeam2Record;
    public final TextView tvTeam2Quarter1;
    public final TextView tvTeam2Quarter2;
    public final TextView tvTeam2Quarter3;
    public final TextView tvTeam2Quarter4;
    public final TextView tvTeam2TotalScore;
    public final TextView tvTeam2Score;
    /**
     * The video row is a plain RecyclerView, while the play list is typed as BaseRecyclerView so
     * callers reach that subclass without a cast.
     */
    public final RecyclerView rvVideos;
    public final BaseRecyclerView rvPlays;

    /**
     * Arguments come in field order; as most are TextViews, two swapped in the subclass call still
     * compile but fill the wrong views.
     */
    protected LiveFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivTeam1Logo,
            TextView tvTeam1Name,
            TextView tvTeam1Record,
            TextView tvTeam1Quarter1,
            TextView tvTeam1Quarter2,
            TextView tvTeam1Quarter3,
            TextView tvTeam1Quarter4,
            TextView tvTeam1TotalScore,
            TextView tvTeam1Score,
            ImageView ivTeam2Logo,
            TextView tvTeam2Name,
            TextView tvTeam2Record,
            TextView tvTeam2Quarter1,
            TextView tvTeam2Quarter2,
            TextView tvTeam2Quarter3,
            TextView tvTeam2Quarter4,
            TextView tvTeam2TotalScore,
            TextView tvTeam2Score,
            RecyclerView rvVideos,
            BaseRecyclerView rvPlays) {
        // BaseBinding is set up first, as Java requires, before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.ivTeam1Logo = ivTeam1Logo;
        this.tvTeam1Name = tvTeam1Name;
        this.tvTeam1Record = tvTeam1Record;
        this.tvTeam1Quarter1 = tvTeam1Quarter1;
        this.tvTeam1Quarter2 = tvTeam1Quarter2;
        this.tvTeam1Quarter3 = tvTeam1Quarter3;
        this.tvTeam1Quarter4 = tvTeam1Quarter4;
        this.tvTeam1TotalScore = tvTeam1TotalScore;
        this.tvTeam1Score = tvTeam1Score;
        this.ivTeam2Logo = ivTeam2Logo;
        this.tvTeam2Name = tvTeam2Name;
        this.tvTeam2Record = tvTeam2Record;
        this.tvTeam2Quarter1 = tvTeam2Quarter1;
        this.tvTeam2Quarter2 = tvTeam2Quarter2;
        this.tvTeam2Quarter3 = tvTeam2Quarter3;
        this.tvTeam2Quarter4 = tvTeam2Quarter4;
        this.tvTeam2TotalScore = tvTeam2TotalScore;
        this.tvTeam2Score = tvTeam2Score;
        this.rvVideos = rvVideos;
        this.rvPlays = rvPlays;
    }
}
