/*
 * Lists a game's video clips with a single row layout; each row shows a thumbnail loaded from the
 * clip's thumbnail URL and its headline. Tap handling is attached from outside through
 * setOnRecyclerViewItemClickListener, as LivePlayFragment does to open a clip.
 */
package com.jalvifen.ui.event.player.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvifen.adapter.BaseRecyclerAdapter;
import com.jalvifen.adapter.CommonHolder;
import com.jalvifen.databinding.ItemVideoEventBinding;
import com.jalvifen.model.nfc.model.event.EventModelResponse;
import com.jalvifen.utils.ImageLoader;

import jacky.nfl.stream.R;

public class VideoListAdapter extends BaseRecyclerAdapter<EventModelResponse.Video> {

    public VideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not checked, because every row uses the item_video_event layout.
        ItemVideoEventBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.item_video_event, parent, false);
        return new VideoHolder(binding);
    }

    public class VideoHolder extends CommonHolder {

        public VideoHolder(ItemVideoEventBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Object o, int position) {
            bind((EventModelResponse.Video) o, position);
        }

        public void bind(EventModelResponse.Video data, int position) {
            // The thumbnail and headline are set on every bind, so a recycled holder never keeps
            // the previous clip's image or text.
            ImageLoader.load(getContext(),data.thumbnail,((ItemVideoEventBinding) getBinding()).ivThumbnail);
            ((ItemVideoEventBinding) getBinding()).tvHeadline.setText(data.headline);
        }


    }
}
