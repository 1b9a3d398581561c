package com.landaria.echatsdk.ui.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * A web screen that talks to its page: the page's navigation, title and file-chooser events come
 * to the overridable methods below, and the screen calls the page's JavaScript functions with
 * callJs. Calls to the page may come from any thread; they run on the main thread in order.
 */
public abstract class EWebviewActivity extends WebViewActivity {

    private Bundle savedState;
    private boolean webviewRestored;
    private boolean clientsSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public WebView getWebView() {
        WebView webView = super.getWebView();
        if (!clientsSet) {
            clientsSet = true;
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return EWebviewActivity.this.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return EWebviewActivity.this.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    EWebviewActivity.this.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    EWebviewActivity.this.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    EWebviewActivity.this.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    EWebviewActivity.this.onReceivedTitle(view, title);
                }

                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    return EWebviewActivity.this.onShowFileChooser(view, filePathCallback, fileChooserParams);
                }

                public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                    EWebviewActivity.this.openFileChooser(valueCallback, acceptType, capture);
                }
            });
            if (savedState != null) {
                webviewRestored = webView.restoreState(savedState) != null;
            }
        }
        return webView;
    }

    /** True when the page came back from the state saved before the screen was re-created. */
    protected boolean isWebviewRestored() {
        return webviewRestored;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getWebView().saveState(outState);
    }

    public void loadUrl(String url) {
        getWebView().loadUrl(url);
    }

    /** Hands a message to the page's callEchatJs. */
    public void loadJSFun(String json) {
        callJs("callEchatJs", json);
    }

    /** Hands a connection message to the page's callEchatJsConnect. */
    public void loadJSConnectionFun(String json) {
        callJs("callEchatJsConnect", json);
    }

    public void exceJSFunction(String functionName, String params) {
        callJs(functionName, params);
    }

    /**
     * Calls the page's function with value as its one string argument, or with none when value is
     * null.
     */
    public void callJs(String functionName, String value) {
        final String script = functionName + "(" + (value == null ? "" : JSONObject.quote(value)) + ")";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isInvalidContext()) {
                    getWebView().evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String result) {
                            onScriptResult(result);
                        }
                    });
                }
            }
        });
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** The file chooser of pages before Android 5. */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    /** The value the page's function returned. */
    public void onScriptResult(String result) {
    }
}
