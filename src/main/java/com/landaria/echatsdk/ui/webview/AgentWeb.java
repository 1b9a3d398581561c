package com.landaria.echatsdk.ui.webview;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Wraps the WebView of a page the SDK shows outside the chat screen: a() hands it the back key,
 * b() its lifecycle, c() calls into its JavaScript.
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
    public boolean a(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public LifeCycle b() {
        return lifeCycle;
    }

    public JsAccess c() {
        return jsAccess;
    }

    /** a(): resume, b(): pause, c(): destroy. */
    public class LifeCycle {
        public void a() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void b() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void c() {
            webView.destroy();
        }
    }

    public class JsAccess {
        /** Calls the page's function with the given string arguments, on the main thread. */
        public void a(String functionName, String... params) {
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
