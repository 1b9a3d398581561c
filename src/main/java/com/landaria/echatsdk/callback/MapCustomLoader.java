package com.landaria.echatsdk.callback;

import android.app.Activity;
import android.content.Intent;

import com.landaria.echatsdk.model.MapPoi;

/**
 * The host app's own map for sending a location, used instead of the SDK's when set.
 */
public interface MapCustomLoader {

    void openMap(Activity activity, int requestCode);

    /** The place picked on the map, or null. */
    MapPoi handleMapResult(int requestCode, int resultCode, Intent data);
}
