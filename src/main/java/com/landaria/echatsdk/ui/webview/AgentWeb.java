package com.landaria.echatsdk.ui.webview;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Wraps the WebView of a page the SDK shows outside the chat screen: handleKeyEvent() hands it
 * the back key, getLifeCycle() its lifecycle, getJsAccess() calls into its JavaScript.
 */
public class AgentWeb {

    private final WebView webView;
    private final LifeCycle lifeCycle = new LifeCycle();
    private final JsAccess jsAccess = new JsAccess();

    public AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    /** Goes back in the page's history on the back key; true when it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public LifeCycle getLifeCycle() {
        return lifeCycle;
    }

    public JsAccess getJsAccess() {
        return jsAccess;
    }

    public class LifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            webView.destroy();
        }
    }

    public class JsAccess {
        /** Calls the page's function with the given string arguments, on the main thread. */
        public void callJs(String functionName, String... params) {
            StringBuilder script = new StringBuilder(functionName).append('(');
            for (int i = 0; i < params.length; i++) {
                script.append(i == 0 ? "" : ",").append(params[i] == null ? "null" : JSONObject.quote(params[i]));
            }
            final String js = script.append(')').toString();
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(js, null);
                }
            });
        }
    }
}
