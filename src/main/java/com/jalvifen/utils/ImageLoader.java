package com.jalvifen.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    /**
     * Loads the image at url into view; nothing for an empty url.
     */
    public static void load(Context context, String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Picasso.with(context).load(url).into(view);
    }
}
