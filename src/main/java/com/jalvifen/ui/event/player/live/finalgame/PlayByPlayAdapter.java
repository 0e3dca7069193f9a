/*
 * Feeds a RecyclerView with play-by-play rows of two kinds taken from one list of PlayByPlayModel.
 * getItemViewType reads each model's header flag, and onCreateViewHolder inflates the matching
 * layout into an ItemHolder or a TitleHolder. Each holder's bindData casts the model and fills its
 * views: a header model becomes a drive title with a logo, and any other model becomes a single
 * play line.
 */
package com.jalvifen.ui.event.player.live.finalgame;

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
import com.jalvifen.model.nfc.model.event.PlayByPlayModel;
import com.jalvifen.utils.ImageLoader;

import jacky.nfl.stream.R;

public class PlayByPlayAdapter extends BaseRecyclerAdapter<PlayByPlayModel> {

    public PlayByPlayAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == RecyclerViewType.VIEW_TYPE_ITEM.value()) {
            ItemLivePlayBinding itemBinding = DataBindingUtil.inflate(getInflater(), R.layout.item_live_player, parent, false);
            return new ItemHolder(itemBinding);
        } else if (viewType == RecyclerViewType.VIEW_TYPE_ITEM_TITLE.value()) {
            ItemTitleEventBinding titleBinding = DataBindingUtil.inflate(getInflater(), R.layout.item_title_event, parent, false);
            return new TitleHolder(titleBinding);
        }

        // Any view type other than the two known ones is left to the base adapter to create.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A model with header true gets the title type and every other model gets the plain item type,
     * so the list may mix both kinds in any order.
     */
    @Override
    public int getItemViewType(int position) {
        return !getDataList().get(position).header ? RecyclerViewType.VIEW_TYPE_ITEM.value() : RecyclerViewType.VIEW_TYPE_ITEM_TITLE.value();
    }

    public class ItemHolder extends CommonHolder {
        public ItemHolder(ItemLivePlayBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Object object, int position) {
            bindItem((PlayByPlayModel) object, position);
        }

        public void bindItem(PlayByPlayModel object, int position) {
            // The text is only set when a title is present. For an empty title a recycled row
            // keeps its old text, but the visibility line below hides the view with GONE, so stale
            // text never shows.
            if (!TextUtils.isEmpty(object.title)) {
                ((ItemLivePlayBinding) getBinding()).tvDownDistance.setText(object.title);
            }

            ((ItemLivePlayBinding) getBinding()).tvDownDistance.setVisibility(!TextUtils.isEmpty(object.title) ? View.VISIBLE : View.GONE);
            ((ItemLivePlayBinding) getBinding()).tvPlayText.setText(object.content);
        }
    }

    public class TitleHolder extends CommonHolder {
        public TitleHolder(ItemTitleEventBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Object object, int position) {
            bindTitle((PlayByPlayModel) object, position);
        }

        /**
         * Fills the drive header from headline and driveDetails, then loads the logo through
         * ImageLoader into ivLogo.
         */
        public void bindTitle(PlayByPlayModel object, int position) {
            ((ItemTitleEventBinding) getBinding()).tvHeader.setText(object.headline);
            ((ItemTitleEventBinding) getBinding()).tvDisplayResult.setText(object.driveDetails);
            ImageLoader.load(getContext(), object.logo, ((ItemTitleEventBinding) getBinding()).ivLogo);
        }
    }
}
