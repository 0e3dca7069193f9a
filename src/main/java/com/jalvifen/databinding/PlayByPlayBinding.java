/*
 * Keeps the views of the play-by-play screen as public final fields for screen code to read
 * directly. It has the same score header, video row and play list as LiveFragmentBinding under
 * other names, plus a toolbar and a content layout. The subclass finds each view and passes it to
 * the protected constructor. That constructor hands localFieldCount to BaseBinding and stores
 * every view as passed.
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

/**
 * Views of layout {@code activity_play_by_play}, the play-by-play screens: score header, video row
 * and the play list. {@link ActivityPlayByPlayBinding} finds them.
 */
public abstract class PlayByPlayBinding extends BaseBinding {
    /**
     * The toolbar is typed as the app's ToolBarApp widget, so its own members are reachable
     * without a cast.
     */
    public final ToolBarApp toolbar;
    public final LinearLayout contentLayout;
    /**
     * First team's header: logo, name, record, four quarter views, a total and a separate score;
     * the second team's block below has the same shape.
     */
    public final ImageView firstTeamLogo;
    public final TextView firstTeamName;
    public final TextView firstTeamRecord;
    public final TextView firstTeamQuarter1;
    public final TextView firstTeamQuarter2;
    public final TextView firstTeamQuarter3;
    public final TextView firstTeamQuarter4;
    public final TextView firstTeamTotal;
    public final TextView firstTeamScore;
    public final ImageView secondTeamLogo;
    public final TextView secondTeamName;
    public final TextView secondTeamRecord;
    public final TextView secondTeamQuarter1;
    public final TextView secondTeamQuarter2;
    public final TextView secondTeamQuarter3;
    public final TextView secondTeamQuarter4;
    public final TextView secondTeamTotal;
    public final TextView secondTeamScore;
    /**
     * videoRecyclerView is a plain RecyclerView; recyclerView, the play list, is a
     * BaseRecyclerView.
     */
    public final RecyclerView videoRecyclerView;
    public final BaseRecyclerView recyclerView;

    /**
     * Parameters follow field order; most share the TextView type, so a swap in the subclass call
     * compiles and shows values in the wrong place.
     */
    protected PlayByPlayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ToolBarApp toolbar,
            LinearLayout contentLayout,
            ImageView firstTeamLogo,
            TextView firstTeamName,
            TextView firstTeamRecord,
            TextView firstTeamQuarter1,
            TextView firstTeamQuarter2,
            TextView firstTeamQuarter3,
            TextView firstTeamQuarter4,
            TextView firstTeamTotal,
            TextView firstTeamScore,
            ImageView secondTeamLogo,
            TextView secondTeamName,
            TextView secondTeamRecord,
            TextView secondTeamQuarter1,
            TextView secondTeamQuarter2,
            TextView secondTeamQuarter3,
            TextView secondTeamQuarter4,
            TextView secondTeamTotal,
            TextView secondTeamScore,
            RecyclerView videoRecyclerView,
            BaseRecyclerView recyclerView) {
        // BaseBinding is built first, then each view is stored exactly as passed.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.firstTeamLogo = firstTeamLogo;
        this.firstTeamName = firstTeamName;
        this.firstTeamRecord = firstTeamRecord;
        this.firstTeamQuarter1 = firstTeamQuarter1;
        this.firstTeamQuarter2 = firstTeamQuarter2;
        this.firstTeamQuarter3 = firstTeamQuarter3;
        this.firstTeamQuarter4 = firstTeamQuarter4;
        this.firstTeamTotal = firstTeamTotal;
        this.firstTeamScore = firstTeamScore;
        this.secondTeamLogo = secondTeamLogo;
        this.secondTeamName = secondTeamName;
        this.secondTeamRecord = secondTeamRecord;
        this.secondTeamQuarter1 = secondTeamQuarter1;
        this.secondTeamQuarter2 = secondTeamQuarter2;
        this.secondTeamQuarter3 = secondTeamQuarter3;
        this.secondTeamQuarter4 = secondTeamQuarter4;
        this.secondTeamTotal = secondTeamTotal;
        this.secondTeamScore = secondTeamScore;
        this.videoRecyclerView = videoRecyclerView;
        this.recyclerView = recyclerView;
    }
}
