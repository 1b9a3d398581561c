package com.landaria.echatsdk.callback;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Map;

/**
 * The host app's own media picker and camera, used instead of the SDK's when set; each open
 * returns false to fall back to the SDK's.
 */
public interface MeidaLoader {

    boolean openGallery(Activity activity, int requestCode);

    boolean openCamera(Activity activity, int requestCode);

    /** The picked media, one map each (e.g. its path and type), or null when none. */
    List<Map<String, String>> handleMediaResult(Activity activity, int requestCode, int resultCode, Intent data);
}
