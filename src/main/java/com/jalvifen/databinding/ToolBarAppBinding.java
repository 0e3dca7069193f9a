package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jacky.nfl.stream.R;

/**
 * Binding of layout {@code tool_bar_app}, the app toolbar: left icon, title and right icon. The
 * layout has no variables, so there is nothing to bind.
 */
public class ToolBarAppBinding extends BaseBinding {
    public final ImageView ivLeft;
    public final TextView tvTitle;
    public final ImageView ivRight;

    public ToolBarAppBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.ivLeft = (ImageView) root.findViewById(R.id.ivLeft);
        this.tvTitle = (TextView) root.findViewById(R.id.tvTitle);
        this.ivRight = (ImageView) root.findViewById(R.id.ivRight);
    }
}
