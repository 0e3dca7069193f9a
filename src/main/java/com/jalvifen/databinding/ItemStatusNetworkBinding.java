package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code item_status_network}, the footer row shown while more data is loading.
 * The layout has no variables, so there is nothing to bind.
 */
public class ItemStatusNetworkBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public ItemStatusNetworkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
