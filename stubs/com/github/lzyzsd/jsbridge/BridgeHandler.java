// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd:jsbridge, not served here): the app's
// side of one named bridge call from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** Handles the page's data; function answers the page's callback, if it gave one. */
    void handler(String data, CallBackFunction function);
}
