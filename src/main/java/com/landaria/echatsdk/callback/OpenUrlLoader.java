package com.landaria.echatsdk.callback;

import android.app.Activity;

/**
 * The host app's own handling of links in the chat; returns whether it opened the link.
 */
public interface OpenUrlLoader {

    boolean openUrl(Activity activity, String url);
}
