/*
 * Loads an image from a url into a view with Glide, tied to the context's lifecycle.
 */
package com.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoad {

    public static void glideL(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }
}
