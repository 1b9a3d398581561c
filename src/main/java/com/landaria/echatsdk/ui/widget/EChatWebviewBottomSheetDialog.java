/*
 * Shows a web page in a bottom sheet half the screen tall and, when the opening Activity asks for
 * it, exposes callEchatNative to the page. Each bridge call is checked first: the origin of the
 * page that last started loading must equal the origin recorded from the first url. Only then is
 * the JSON decoded and passed to the handle registered under its functionName. The handle's string
 * answer goes straight back to the page. The screen that shows the sheet calls loadUrl to start
 * the page and onDestroy when it is destroyed.
 */
package com.landaria.echatsdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.landaria.echatsdk.ui.common.JavaScriptModeCallback;
import com.landaria.echatsdk.ui.handle.GetVisitorId;
import com.landaria.echatsdk.ui.handle.InjectHandle;
import com.landaria.echatsdk.ui.handle.PreviewImage;
import com.landaria.echatsdk.ui.handle.UploadMediaV2;
import com.landaria.echatsdk.ui.handle.Video;
import com.landaria.echatsdk.ui.webview.AgentWeb;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A web page in a bottom sheet over the screen that opens it. When that screen asks for it
 * (JavaScriptModeCallback.getJsParams() 1), the page gets the SDK's bridge "EchatJsBridge": its
 * callEchatNative calls reach the handles by function name.
 */
public class EChatWebviewBottomSheetDialog extends BottomSheetDialog {

    private final AgentWeb agentWeb;
    private final Map<String, InjectHandle> handles = new HashMap<>();
    /**
     * Origin that bridge calls must come from; it is set by loadUrl or, failing that, by the first
     * page start. Both strings are volatile because bridge methods run on a WebView thread, not on
     * the main thread that writes them.
     */
    private volatile String allowedOrigin;
    private volatile String pageUrl;

    public EChatWebviewBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Set only while still unset, so a later navigation to another site cannot move
                // the allowed origin; only loadUrl replaces it.
                if (allowedOrigin == null) {
                    allowedOrigin = originOf(url);
                }
                // The latest page start is always recorded, so callEchatNative can compare the
                // current page with the allowed origin.
                pageUrl = url;
            }
        });
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
        agentWeb = new AgentWeb(webView);
        // The bridge and its handles exist only when the context is an Activity that also
        // implements JavaScriptModeCallback and returns 1; otherwise the page gets no bridge and
        // the handles map stays empty.
        if (context instanceof JavaScriptModeCallback && context instanceof Activity
                && ((JavaScriptModeCallback) context).getJsParams() == 1) {
            Activity activity = (Activity) context;
            handles.put(GetVisitorId.FUNCTION_NAME, new GetVisitorId(activity, agentWeb));
            handles.put(PreviewImage.FUNCTION_NAME, new PreviewImage(activity, agentWeb));
            handles.put(UploadMediaV2.FUNCTION_NAME, new UploadMediaV2(activity, agentWeb));
            handles.put(Video.HANDLE_NAME, new Video(activity, agentWeb));
            // Only the @JavascriptInterface method, callEchatNative, becomes callable from the
            // page as EchatJsBridge.
            webView.addJavascriptInterface(this, "EchatJsBridge");
        }
        setContentView(webView);
    }

    public void loadUrl(String url) {
        // Recorded before loading, so the first onPageStarted finds it already set and keeps it.
        allowedOrigin = originOf(url);
        agentWeb.getWebView().loadUrl(url);
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    /** Ends the upload handle's thread; the screen that shows this sheet calls it when destroyed. */
    public void onDestroy() {
        InjectHandle upload = handles.get(UploadMediaV2.FUNCTION_NAME);
        if (upload != null) {
            ((UploadMediaV2) upload).onDestroy();
        }
    }

    /** The page's call {"functionName": ..., "value": ...}; the handle's answer, or null. */
    @JavascriptInterface
    public String callEchatNative(String msg) {
        String origin = allowedOrigin;
        if (origin == null || !origin.equals(originOf(pageUrl))) {
            LogUtils.wTag("EChat_UI", "call from other origin ignored");
            return null;
        }
        JSONObject call = JsonUtil.fromJson(msg);
        // Bad JSON, a missing functionName or an unknown name all end with no handle, so the call
        // is logged and answered with null.
        InjectHandle handle = call == null ? null : handles.get(call.optString("functionName"));
        if (handle == null) {
            LogUtils.wTag("EChat_UI", "no handle for " + msg);
            return null;
        }
        // optString gives "" when "value" is missing, so the handle never gets null.
        return handle.handle(call.optString("value"));
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }
}
