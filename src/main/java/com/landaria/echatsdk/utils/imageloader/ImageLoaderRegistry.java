package com.landaria.echatsdk.utils.imageloader;

/**
 * Holds the image loader the host app gave.
 */
public final class ImageLoaderRegistry {

    private static EChatImageLoader loader;

    private ImageLoaderRegistry() {
    }

    public static void register(EChatImageLoader imageLoader) {
        loader = imageLoader;
    }

    public static EChatImageLoader getLoader() {
        return loader;
    }
}
