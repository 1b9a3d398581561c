/*
 * Holds the options that the ImageBrowser setters write and show() reads. Its defaults are a
 * Glide-based engine, no forced orientation, position 0 and an empty image list.
 */
package com.landaria.imagebrowser.model;

import android.view.View;

import com.landaria.imagebrowser.engine.EChatEngine;
import com.landaria.imagebrowser.listeners.OnPageChangeListener;

/**
 * How a browser shows its images.
 */
public class ImageBrowserConfig {

    public enum ScreenOrientationType {
        Screenorientation_Default, ScreenOrientation_Portrait, Screenorientation_Landscape
    }

    public boolean indicatorHide;
    public View customShadeView;
    public int currentPosition;
    public EChatEngine imageEngine = new EChatEngine();
    /**
     * Only the Portrait and Landscape values lock the activity while the browser shows.
     */
    public ScreenOrientationType screenOrientationType = ScreenOrientationType.Screenorientation_Default;
    public OnPageChangeListener onPageChangeListener;
    public ImagesModel imagesModel = new ImagesModel();
}
