// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd:jsbridge, not served here): when a
// page has loaded, it gives the page the bridge's JavaScript side and delivers the calls the app
// made before.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.onPageLoaded();
    }
}
