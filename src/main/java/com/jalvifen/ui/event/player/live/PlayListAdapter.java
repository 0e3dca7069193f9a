/*
 * Shows the fragment's mix of plays and drive summary rows, using two row layouts. getItemViewType
 * chooses the layout for each row from its Play's header. onCreateViewHolder inflates the matching
 * data-binding layout and passes any other view type to the base class. Each holder casts the row
 * object back to Play in bindData.
 */
package com.jalvifen.ui.event.player.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalvifen.adapter.BaseRecyclerAdapter;
import com.jalvifen.adapter.CommonHolder;
import com.jalvifen.databinding.ItemLivePlayBinding;
import com.jalvifen.databinding.ItemTitleEventBinding;
import com.jalvifen.model.nfc.model.event.EventModelResponse;
import com.jalvifen.utils.ImageLoader;

import jacky.nfl.stream.R;

public class PlayListAdapter extends BaseRecyclerAdapter<EventModelResponse.Play> {


    public PlayListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerViewType.VIEW_TYPE_ITEM.value()) {
            ItemLivePlayBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.item_live_player, parent, false);
            return new PlayHolder(binding);
        } else if (viewType == RecyclerViewType.VIEW_TYPE_ITEM_TITLE.value()) {

            ItemTitleEventBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.item_title_event, parent, false);
            return new TitleHolder(binding);

        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so both give a plain play row; any non-empty
        // header, such as "TD", gives a title row.
        return (TextUtils.isEmpty(getDataList().get(position).header)) ? RecyclerViewType.VIEW_TYPE_ITEM.value() : RecyclerViewType.VIEW_TYPE_ITEM_TITLE.value();
    }

    /**
     * Plain play row: the play text and an optional down-and-distance line.
     */
    public class PlayHolder extends CommonHolder {

        public PlayHolder(ItemLivePlayBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Object o, int position) {
            bind((EventModelResponse.Play) o, position);
        }

        public void bind(EventModelResponse.Play data, int position) {
            // The visibility line must run on every bind, even when end is null, because holders
            // are recycled; otherwise a row would keep the previous row's shown or hidden state.
            if(data.end!=null)
            ((ItemLivePlayBinding) getBinding()).tvDownDistance.setText(data.end.downDistanceText);
            ((ItemLivePlayBinding) getBinding()).tvDownDistance.setVisibility(data.end!=null?View.VISIBLE:View.GONE);
            ((ItemLivePlayBinding) getBinding()).tvPlayText.setText(data.text);
        }

    }

    /**
     * Title row for any Play with a non-empty header, showing the header, displayResult and a logo
     * loaded from the logo URL.
     */
    public class TitleHolder extends CommonHolder {

        public TitleHolder(ItemTitleEventBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Object o, int position) {
            bind((EventModelResponse.Play) o, position);
        }

        public void bind(EventModelResponse.Play data, int position) {
            ((ItemTitleEventBinding) getBinding()).tvHeader.setText(data.header);
            ((ItemTitleEventBinding) getBinding()).tvDisplayResult.setText(data.displayResult);
            ImageLoader.load(getContext(),data.logo,((ItemTitleEventBinding) getBinding()).ivLogo);
        }

    }
}
