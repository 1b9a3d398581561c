/*
 * Sets up jsbridge BridgeWebView instances for H5 pages and tears WebViews down. initWebView
 * applies JavaScript, zoom, storage, cache, file-access and user-agent settings and installs a
 * fallback bridge handler. initWebJS registers the one named handler a page can call into.
 * onDestroy detaches, blanks and destroys any WebView, which leaves the view unusable, so it
 * belongs after every other call on that view.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import caltetra.com.coinparty.common.base.BaseActivity;

public class WebUtils {

    /**
     * 注册WebView的Js
     */
    public static void initWebJS(BridgeWebView mWebView, Context mContext, BaseActivity baseActivity) {
        //客服H5回调
        mWebView.registerHandler("js_call_service", new BridgeHandler() {
            // The page's data string goes to CustomerUtils.goCustomer unchanged. The
            // CallBackFunction is never invoked, so the page gets no reply.
            @Override
            public void handler(String data, CallBackFunction function) {
                CustomerUtils.goCustomer(mContext, baseActivity, data);
            }
        });
    }

    /**
     * 设置WebView
     */
    public static void initWebView(BridgeWebView mWebView) {
        try {
            // Any exception from a settings call is caught below and ignored, so every setting
            // after the failing one stays unapplied.
            WebSettings webSetting = mWebView.getSettings();
            webSetting.setJavaScriptEnabled(true);//支持js
            webSetting.setSupportZoom(true);//支持缩放
            webSetting.setBuiltInZoomControls(false);// 不使用内置缩放组件
            webSetting.setUseWideViewPort(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setDomStorageEnabled(true);
            // 开启DatabaseStorage API功能
            webSetting.setDatabaseEnabled(true);
            // 不显示缩放控件
            webSetting.setDisplayZoomControls(false);
            webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

            webSetting.setLoadsImagesAutomatically(true);
            webSetting.setAppCacheEnabled(false);
            // Settings apply in order, so this false replaces the true set a few lines above.
            webSetting.setDatabaseEnabled(false);
            // With LOAD_NO_CACHE, every load goes to the network and no cached copy is used.
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            // With both flags false, a page loaded from a file URL cannot read other files or
            // other origins through script.
            webSetting.setAllowUniversalAccessFromFileURLs(false);
            webSetting.setAllowFileAccessFromFileURLs(false);
            // The stock user-agent string is kept, and a fixed suffix is appended, so the server
            // and the page see both parts.
            String userAgent = webSetting.getUserAgentString();
            userAgent += ";wawalip";
            webSetting.setUserAgentString(userAgent);            // 设置用户代理
            // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // DefaultHandler answers bridge messages that name no registered handler.
            mWebView.setDefaultHandler(new DefaultHandler());
        } catch (Exception e) {
        }
    }

    public static void onDestroy(WebView webView) {
        if (webView != null) {
            // removeAllViews on the parent takes out the WebView and also every sibling it has
            // there.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeAllViews();
            }
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            // Loading empty HTML blanks the page before loading stops and the view is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
