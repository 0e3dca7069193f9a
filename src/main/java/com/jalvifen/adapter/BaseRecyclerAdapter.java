package com.jalvifen.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvifen.databinding.ItemStatusNetworkBinding;
import com.jalvifen.listener.ItemClickListener;

import jacky.nfl.stream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every list adapter. Holds the data list, binds each CommonHolder with its item and
 * position, and while more data is flagged adds a loading footer row after the items.
 * Subclasses build the holders of their own view types and call super for any other type.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum RecyclerViewType {
        VIEW_TYPE_ITEM(0),
        VIEW_TYPE_ITEM_TITLE(1),
        VIEW_TYPE_LOAD_MORE(2);

        private final int value;

        RecyclerViewType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    protected Context context;
    private final LayoutInflater inflater;
    private List<T> dataList = new ArrayList<>();
    private boolean moreData;
    private ItemClickListener<T> itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Never null.
     */
    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Replaces the items; null empties the list.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : new ArrayList<>(dataList);
        notifyDataSetChanged();
    }

    /**
     * While true, a loading footer row follows the items.
     */
    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size() + (moreData ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < dataList.size() ? RecyclerViewType.VIEW_TYPE_ITEM.value() : RecyclerViewType.VIEW_TYPE_LOAD_MORE.value();
    }

    /**
     * Builds the loading footer row; subclasses handle their own view types first.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemStatusNetworkBinding footerBinding = DataBindingUtil.inflate(inflater, R.layout.item_status_network, parent, false);
        return new CommonHolder(footerBinding) {
            @Override
            public void bindData(Object item, int position) {
            }
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CommonHolder) || position >= dataList.size()) {
            return;
        }
        ((CommonHolder) holder).bindData(dataList.get(position), position);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int clicked = holder.getAdapterPosition();
                    if (itemClickListener != null && clicked != RecyclerView.NO_POSITION && clicked < dataList.size()) {
                        itemClickListener.onItemClick(dataList.get(clicked), clicked);
                    }
                }
            });
        }
    }
}
