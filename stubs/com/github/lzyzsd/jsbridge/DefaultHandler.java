// Stand-in for JsBridge's DefaultHandler (com.github.lzyzsd:jsbridge, not served here): takes the
// page's messages that name no handler and answers each with an empty reply, so that a callback the
// page waits on is settled.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
