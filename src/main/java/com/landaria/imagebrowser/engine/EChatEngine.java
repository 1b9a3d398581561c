package com.landaria.imagebrowser.engine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the browser's images, local paths and URLs alike, with Glide.
 */
public class EChatEngine {

    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
