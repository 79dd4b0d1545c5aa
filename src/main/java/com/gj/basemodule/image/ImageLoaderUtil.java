/*
 * Singleton that loads a URL into an ImageView through Glide, tied to the given context's
 * lifecycle.
 */
package com.gj.basemodule.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoaderUtil {
    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public void loadImage(Context context, ImageView view, String url, int placeholder, int error) {
        // The placeholder shows while loading, and the error image replaces it when the load
        // fails.
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(view);
    }
}
