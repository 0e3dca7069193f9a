/*
 * Holds a score row's sixteen views as final public fields, so code that fills a row reads them
 * directly. The constructor stores exactly what its subclass hands in, and each field is assigned
 * only there.
 */
package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of layout {@code item_score}, one game row of the score list. {@link ItemScoreBindingImpl}
 * finds them.
 */
public abstract class ItemScoreBinding extends BaseBinding {
    public final TextView tvStatus;
    /**
     * This field and the other two LinearLayout fields hold only the container, not any views
     * placed inside it.
     */
    public final LinearLayout layoutPeriods;
    public final ImageView imgHomeLogo;
    /**
     * The home side has a logo, name, record, per-period score container and total, and the away
     * fields below mirror them.
     */
    public final TextView tvHomeName;
    public final TextView tvHomeRecord;
    public final LinearLayout layoutHomeScores;
    public final TextView tvHomeTotal;
    public final ImageView imgAwayLogo;
    public final TextView tvAwayName;
    public final TextView tvAwayRecord;
    public final LinearLayout layoutAwayScores;
    public final TextView tvAwayTotal;
    public final TextView tvBroadcast;
    public final LinearLayout layoutLinks;
    public final TextView tvLinkState;
    public final Button btnPlayByPlay;

    /**
     * The parameters are positional and many share the TextView or LinearLayout type, so a swapped
     * pair still compiles; keep this order in step with ItemScoreBindingImpl's call.
     */
    protected ItemScoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView tvStatus,
            LinearLayout layoutPeriods,
            ImageView imgHomeLogo,
            TextView tvHomeName,
            TextView tvHomeRecord,
            LinearLayout layoutHomeScores,
            TextView tvHomeTotal,
            ImageView imgAwayLogo,
            TextView tvAwayName,
            TextView tvAwayRecord,
            LinearLayout layoutAwayScores,
            TextView tvAwayTotal,
            TextView tvBroadcast,
            LinearLayout layoutLinks,
            TextView tvLinkState,
            Button btnPlayByPlay) {
        // Runs before the assignments, so BaseBinding has tagged root with this binding while the
        // fields are still unset.
        super(bindingComponent, root, localFieldCount);
        this.tvStatus = tvStatus;
        this.layoutPeriods = layoutPeriods;
        this.imgHomeLogo = imgHomeLogo;
        this.tvHomeName = tvHomeName;
        this.tvHomeRecord = tvHomeRecord;
        this.layoutHomeScores = layoutHomeScores;
        this.tvHomeTotal = tvHomeTotal;
        this.imgAwayLogo = imgAwayLogo;
        this.tvAwayName = tvAwayName;
        this.tvAwayRecord = tvAwayRecord;
        this.layoutAwayScores = layoutAwayScores;
        this.tvAwayTotal = tvAwayTotal;
        this.tvBroadcast = tvBroadcast;
        this.layoutLinks = layoutLinks;
        this.tvLinkState = tvLinkState;
        this.btnPlayByPlay = btnPlayByPlay;
    }
}
