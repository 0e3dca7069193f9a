package com.jalvifen.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A list row built from a binding. BaseRecyclerAdapter hands it the row's item through bindData.
 */
public abstract class CommonHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public CommonHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public abstract void bindData(Object item, int position);
}
