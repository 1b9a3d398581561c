package com.landaria.echatsdk.ui.common;

/**
 * How a screen that shows a web page outside the chat talks to it: getMode() 2 is the bottom
 * sheet; getJsParams() 1 gives the page the SDK's JS bridge.
 */
public interface JavaScriptModeCallback {

    int getMode();

    int getJsParams();
}
