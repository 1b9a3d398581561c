package com.landaria.echatsdk.utils.imageloader;

/**
 * The host app's image loader, handed to the SDK at init.
 */
public interface EChatImageLoader {
}
