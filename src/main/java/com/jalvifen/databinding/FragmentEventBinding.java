package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.jalvifen.widget.BaseRecyclerView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code fragment_event}: finds the views of {@link EventFragmentBinding} by id.
 * The layout has no variables, so there is nothing to bind.
 */
public class FragmentEventBinding extends EventFragmentBinding {

    public FragmentEventBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (BaseRecyclerView) root.findViewById(R.id.recyclerView));
    }
}
