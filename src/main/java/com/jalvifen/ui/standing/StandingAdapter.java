/*
 * Turns a flat list of TeamRecord into two kinds of rows: a title row for any record whose type is
 * nonzero, showing only its name, and a team row showing name, wins, losses and win percentage.
 * getItemViewType picks the kind for each position, onCreateViewHolder inflates the matching
 * data-binding layout, and each holder's bindData casts the model back to TeamRecord and fills its
 * views. View types it does not recognise fall back to the base adapter.
 */
package com.jalvifen.ui.standing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvifen.adapter.BaseRecyclerAdapter;
import com.jalvifen.adapter.CommonHolder;
import com.jalvifen.databinding.StandingItemBinding;
import com.jalvifen.databinding.StandingTitleBinding;
import com.jalvifen.model.nfc.model.standing.TeamRecord;

import jacky.nfl.stream.R;

/**
 * Adapter for team standings, with division title rows.
 */
public class StandingAdapter extends BaseRecyclerAdapter<TeamRecord> {

    public StandingAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder per view type
        if (viewType == RecyclerViewType.VIEW_TYPE_ITEM.value()) {
            StandingItemBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.item_standing, parent, false);
            return new ItemHolder(binding);
        } else if (viewType == RecyclerViewType.VIEW_TYPE_ITEM_TITLE.value()) {
            StandingTitleBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.item_standing_title, parent, false);
            return new TitleHolder(binding);
        }
        // Any view type other than the two above is left to BaseRecyclerAdapter to build.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * The position must be inside getDataList(); a title built as TeamRecord(1, "NFC West Team")
     * has type 1 and so maps to the title layout, while a decoded team record with type 0 maps to
     * the item layout.
     */
    @Override
    public int getItemViewType(int position) {
        TeamRecord teamRecord = getDataList().get(position);
        return teamRecord.type != 0 ? RecyclerViewType.VIEW_TYPE_ITEM_TITLE.value() :
                RecyclerViewType.VIEW_TYPE_ITEM.value();
    }

    /**
     * RecyclerView ViewHolder for a division title row.
     */
    public class TitleHolder extends CommonHolder {
        public TitleHolder(StandingTitleBinding binding) {
            super(binding);
        }

        /**
         * Only fullName is shown; pos is not used.
         */
        public void bindName(TeamRecord item, int pos) {
            ((StandingTitleBinding) getBinding()).titleText.setText(item.fullName);
        }

        /**
         * The cast assumes every model bound here is a TeamRecord; any other type throws
         * ClassCastException.
         */
        @Override
        public void bindData(Object model, int pos) {
            bindName((TeamRecord) model, pos);
        }
    }

    /**
     * RecyclerView ViewHolder for a team record row.
     */
    public class ItemHolder extends CommonHolder {
        public ItemHolder(StandingItemBinding binding) {
            super(binding);
        }

        /**
         * The numeric fields go through String.valueOf because TextView.setText(int) would treat
         * an int as a string resource id; the percentage appears in Java's default double or float
         * formatting.
         */
        public void bindRecord(TeamRecord item, int pos) {
            ((StandingItemBinding) getBinding()).nameText.setText(item.fullName);
            ((StandingItemBinding) getBinding()).winText.setText(String.valueOf(item.overallWin));
            ((StandingItemBinding) getBinding()).lossText.setText(String.valueOf(item.overallLoss));
            ((StandingItemBinding) getBinding()).pctText.setText(String.valueOf(item.overallPct));
        }

        @Override
        public void bindData(Object model, int pos) {
            bindRecord((TeamRecord) model, pos);
        }
    }

}
