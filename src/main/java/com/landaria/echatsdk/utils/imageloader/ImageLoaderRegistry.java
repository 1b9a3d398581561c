package com.landaria.echatsdk.utils.imageloader;

import com.echat.matisse.engine.ImageEngine;

/**
 * Holds the image loader the host app gave.
 */
public final class ImageLoaderRegistry {

    private static EChatImageLoader loader;

    /** The media picker's thumbnail loader; the system picker draws its own thumbnails. */
    private static final ImageEngine IMAGE_ENGINE = new ImageEngine() {
    };

    private ImageLoaderRegistry() {
    }

    public static void register(EChatImageLoader imageLoader) {
        loader = imageLoader;
    }

    public static EChatImageLoader getLoader() {
        return loader;
    }

    public static ImageEngine getImageEngine() {
        return IMAGE_ENGINE;
    }
}
