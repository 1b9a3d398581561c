package com.landaria.echatsdk.ui.handle;

import android.app.Activity;
import android.content.Intent;

/**
 * One function a web page in the SDK's bottom sheet may call by name: it handles the call's value
 * and talks back to the page through its JavaScript functions.
 */
public interface InjectHandle {

    Activity getActivity();

    /** Calls the page's callEchatJs with {"functionName": functionName, "value": params}. */
    void callJsFunction(String functionName, Object params);

    /** Calls the page's function with value as its argument. */
    void callJs(String functionName, String value);

    /** Handles the page's call; the answer to hand back, or null. */
    String handle(String content);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    int getHandleType();
}
