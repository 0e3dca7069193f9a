/*
 * Builds the rows of an event list for a RecyclerView. onCreateViewHolder inflates item_vent into
 * an EventHolder for the item view type and leaves other types to the base adapter; bindData casts
 * each item to EventResponse and bindEvent fills the row's name, start date and link area. Each
 * link button decides on click where its source goes: an MX link starts VideoPlayerActivity with
 * the trimmed source, any other link is passed unchanged to LinkHelper.openLink. The link area is
 * emptied and rebuilt on every bind.
 */
package com.jalvifen.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvifen.adapter.BaseRecyclerAdapter;
import com.jalvifen.adapter.CommonHolder;
import com.jalvifen.databinding.ItemVentBinding;
import com.jalvifen.model.nfc.model.event.LinkModel;
import com.jalvifen.model.response.EventResponse;
import com.jalvifen.ui.player.mx.VideoPlayerActivity;
import com.jalvifen.utils.LinkHelper;

import jacky.nfl.stream.R;

/**
 * One row per event: its name, start date and a button for each usable link.
 */
public class EventAdapter extends BaseRecyclerAdapter<EventResponse> {

    public EventAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type is built by BaseRecyclerAdapter, not by this class.
        if (viewType == RecyclerViewType.VIEW_TYPE_ITEM.value()) {
            // attachToParent is false because RecyclerView adds the row view itself.
            ItemVentBinding itemBinding = DataBindingUtil.inflate(getInflater(), R.layout.item_vent, parent, false);
            return new EventHolder(itemBinding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A button for an active link with a name and a source. MX links play in the in-app player
     * (source trimmed, under the "LINK" extra); other links open through the system.
     */
    private Button createLinkButton(final Context context, final LinkModel link) {
        Button button = new Button(context);
        button.setText(link.name);
        button.setAllCaps(false);
        button.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        button.setBackgroundResource(R.drawable.ic_button_rounded_border);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are in pixels, as LayoutParams.setMargins takes them.
        params.setMargins(4, 8, 4, 8);
        button.setLayoutParams(params);
        // The listener captures this link; since bindEvent rebuilds the buttons on each bind, a
        // recycled row never keeps a button for the previous event's link.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (link.isMx) {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    // Only this path trims: a source with a trailing space or newline reaches the
                    // player without it but goes to openLink as it is.
                    intent.putExtra(VideoPlayerActivity.EXTRA_LINK, link.src.trim());
                    context.startActivity(intent);
                } else {
                    LinkHelper.openLink(context, link.src);
                }
            }
        });
        return button;
    }

    public class EventHolder extends CommonHolder {

        public EventHolder(ItemVentBinding itemBinding) {
            super(itemBinding);
        }

        @Override
        public void bindData(Object item, int position) {
            // The cast requires that only EventResponse items reach this holder.
            bindEvent((EventResponse) item, position);
        }

        public void bindEvent(EventResponse event, int position) {
            ItemVentBinding itemBinding = (ItemVentBinding) getBinding();
            // A null eventDTO gives an empty name instead of an exception; startDate is set as it
            // is.
            itemBinding.tvName.setText(event.eventDTO != null ? event.eventDTO.name : "");
            itemBinding.tvStartDate.setText(event.startDate);
            // Rows are recycled, so the buttons of a previous event are removed first.
            itemBinding.layoutLinks.removeAllViews();
            if (event.linkServer == null) {
                return;
            }
            for (LinkModel link : event.linkServer) {
                // A link gets no button when it is null, inactive, or has an empty name or source;
                // an active link named "HD" with an empty source is skipped.
                if (link != null && link.isActive && !TextUtils.isEmpty(link.name) && !TextUtils.isEmpty(link.src)) {
                    itemBinding.layoutLinks.addView(createLinkButton(getContext(), link));
                }
            }
        }
    }
}
