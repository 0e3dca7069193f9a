/*
 * Shows game videos as cards, one per RankingEspn.Video. Every view type gets the same
 * item_video_event layout, and VideoHolder binds each card's thumbnail image and headline text.
 * Click handling comes from the listener that the base adapter accepts.
 */
package com.jalvifen.ui.event.player.live.finalgame;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvifen.adapter.BaseRecyclerAdapter;
import com.jalvifen.adapter.CommonHolder;
import com.jalvifen.databinding.ItemVideoEventBinding;
import com.jalvifen.model.nccaf.RankingEspn;
import com.jalvifen.utils.ImageLoader;

import jacky.nfl.stream.R;

public class VideoAdapter extends BaseRecyclerAdapter<RankingEspn.Video> {
    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the video card layout.
        ItemVideoEventBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.item_video_event, parent, false);
        return new VideoHolder(binding);
    }

    public class VideoHolder extends CommonHolder {

        public VideoHolder(ItemVideoEventBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Object object, int position) {
            bindVideo((RankingEspn.Video) object, position);
        }

        /**
         * The thumbnail loads through ImageLoader into ivThumbnail, and the headline goes directly
         * into tvHeadline.
         */
        public void bindVideo(RankingEspn.Video object, int position) {
            ImageLoader.load(getContext(), object.thumbnail, ((ItemVideoEventBinding) getBinding()).ivThumbnail);
            ((ItemVideoEventBinding) getBinding()).tvHeadline.setText(object.headline);
        }
    }
}
