/*
 * Binds a list of AppDevelop entries to RecyclerView rows. The adapter inflates a data-bound row
 * for the item view type, and the nested holder fills that row's icon and name from each entry;
 * every other view type is left to BaseRecyclerAdapter.
 */
package com.jalvifen.ui.info;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvifen.adapter.BaseRecyclerAdapter;
import com.jalvifen.adapter.CommonHolder;
import com.jalvifen.databinding.AppItemBinding;
import com.jalvifen.model.AppDevelop;
import com.jalvifen.utils.ImageLoader;

import jacky.nfl.stream.R;

public class AppInfoAdapter extends BaseRecyclerAdapter<AppDevelop> {
    public AppInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the item view type gets this row; the superclass builds every other type.
        if (viewType == RecyclerViewType.VIEW_TYPE_ITEM.value()) {
            AppItemBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.item_info_app, parent, false);
            return new AppInfoViewHolder(binding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class AppInfoViewHolder extends CommonHolder {
        public AppInfoViewHolder(AppItemBinding itemBinding) {
            super(itemBinding);
        }

        @Override
        public void bindData(Object item, int position) {
            // The base holder passes items as Object, so anything other than an AppDevelop here
            // throws ClassCastException.
            bindItem((AppDevelop) item, position);
        }

        public void bindItem(AppDevelop appDevelop, int position) {
            // The binding is cast to AppItemBinding, which holds because onCreateViewHolder only
            // builds this holder from an AppItemBinding.
            ImageLoader.load(getContext(), appDevelop.icon, ((AppItemBinding) getBinding()).icon);
            ((AppItemBinding) getBinding()).name.setText(appDevelop.name);
        }
    }
}
