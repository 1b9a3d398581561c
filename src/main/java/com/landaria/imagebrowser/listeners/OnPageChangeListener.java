package com.landaria.imagebrowser.listeners;

/**
 * Hears which image the browser shows.
 */
public interface OnPageChangeListener {
    void onPageSelected(int position);
}
