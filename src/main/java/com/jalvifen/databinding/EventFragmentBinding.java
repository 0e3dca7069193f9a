package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.jalvifen.widget.BaseRecyclerView;

/**
 * Views of layout {@code fragment_event}, the events tab: the event list. {@link
 * FragmentEventBinding} finds them.
 */
public abstract class EventFragmentBinding extends BaseBinding {
    public final BaseRecyclerView recyclerView;

    protected EventFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            BaseRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
