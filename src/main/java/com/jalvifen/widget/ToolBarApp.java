/*
 * The app's title bar: it inflates tool_bar_app into this LinearLayout and offers setters for the
 * title and each icon, each icon setter also making that icon visible. One ToolBarClickListener
 * receives taps on both icons.
 */
package com.jalvifen.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvifen.databinding.ToolBarAppBinding;

import jacky.nfl.stream.R;

/**
 * The app's title bar: a left icon, a title and a right icon (layout tool_bar_app).
 */
public class ToolBarApp extends LinearLayout {

    /**
     * Receives taps on the two icons.
     */
    public interface ToolBarClickListener {
        void onRightIconClick();

        void onLeftIconClick();
    }

    private final ToolBarAppBinding binding;

    public ToolBarApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tool_bar_app, this, true);
    }

    public void setIconToolBarLeft(Drawable icon) {
        // The icon is made visible even for a null drawable, leaving an empty view that can still
        // be tapped.
        binding.ivLeft.setImageDrawable(icon);
        binding.ivLeft.setVisibility(View.VISIBLE);
    }

    public void setIconToolBarRight(Drawable icon) {
        binding.ivRight.setImageDrawable(icon);
        binding.ivRight.setVisibility(View.VISIBLE);
    }

    public void setTitleApp(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * The listener must not be null; each call replaces the listener on both icons, and before the
     * first call taps do nothing here.
     */
    public void setOnClickItemIconToolBar(final ToolBarClickListener listener) {
        binding.ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLeftIconClick();
            }
        });
        binding.ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightIconClick();
            }
        });
    }
}
