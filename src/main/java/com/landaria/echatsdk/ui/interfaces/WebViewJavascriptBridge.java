package com.landaria.echatsdk.ui.interfaces;

/**
 * What the chat page calls on the object the screen adds to its WebView as "EchatJsBridge". Each
 * call carries a JSON text {"functionName": ..., "value": ...}.
 */
public interface WebViewJavascriptBridge {

    /**
     * Page requests the screen answers itself (title, dialogs, media, files...); the answer, if
     * any, is returned as text.
     */
    String callEchatNative(String msg);

    /**
     * Page requests for the chat connection (start, send, history, disconnect...); false when
     * the chat service refused the request.
     */
    boolean callEchatNativeConnect(String msg);
}
