// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, not served here): a WebView
// that joins the app's handlers and the page's window.WebViewJavascriptBridge through a JavaScript
// interface. The page calls WebViewJavascriptBridge.callHandler(name, data, callback) (or send(data,
// callback) for the default handler) and registerHandler(name, fn); the app calls
// registerHandler, setDefaultHandler and callHandler. Data crosses as strings; every handler runs on
// the main thread.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** The name the page sees the app's side under. */
    static final String NATIVE_OBJECT = "WebViewJavascriptBridgeNative";

    private static final String BRIDGE_JS = "(function () {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var nativeSide = window." + NATIVE_OBJECT + ";\n"
            + "  var handlers = {}, callbacks = {}, seq = 0, defaultHandler = null;\n"
            + "  function str(d) { return d == null ? null : (typeof d === 'string' ? d : JSON.stringify(d)); }\n"
            + "  function callHandler(name, data, callback) {\n"
            + "    var id = null;\n"
            + "    if (callback) { id = 'js_cb_' + (++seq); callbacks[id] = callback; }\n"
            + "    nativeSide.send(name == null ? null : String(name), str(data), id);\n"
            + "  }\n"
            + "  window.WebViewJavascriptBridge = {\n"
            + "    init: function (handler) { defaultHandler = handler; },\n"
            + "    send: function (data, callback) { callHandler(null, data, callback); },\n"
            + "    registerHandler: function (name, handler) { handlers[name] = handler; },\n"
            + "    callHandler: callHandler,\n"
            + "    _handleMessageFromNative: function (m) {\n"
            + "      var handler = handlers[m.handlerName] || defaultHandler;\n"
            + "      var respond = function (d) { if (m.callbackId) { nativeSide.response(m.callbackId, str(d)); } };\n"
            + "      if (handler) { handler(m.data, respond); }\n"
            + "    },\n"
            + "    _handleResponseFromNative: function (id, data) {\n"
            + "      var callback = callbacks[id];\n"
            + "      delete callbacks[id];\n"
            + "      if (callback) { callback(data); }\n"
            + "    }\n"
            + "  };\n"
            + "  var e = document.createEvent('Events');\n"
            + "  e.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  e.bridge = window.WebViewJavascriptBridge;\n"
            + "  document.dispatchEvent(e);\n"
            + "})();";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    private BridgeHandler mDefaultHandler;
    /** Messages to the page until its first load finishes; null after. */
    private List<String> mStartupMessages = new ArrayList<>();
    private long mSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    /** Calls the page's handler of that name with data; callBack, if given, receives its answer. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "native_cb_" + (++mSeq);
                mResponseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (mStartupMessages != null) {
            mStartupMessages.add(message.toString());
        } else {
            runJs("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
        }
    }

    /** Gives a freshly loaded page the bridge, then the messages that waited for it. */
    void onPageLoaded() {
        runJs(BRIDGE_JS);
        List<String> waiting = mStartupMessages;
        mStartupMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                runJs("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
            }
        }
    }

    private void runJs(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mMainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /**
     * A message from the page: to the handler of that name, one without a name to the default
     * handler; a name the app has not registered gets no answer.
     */
    private void handleFromPage(String handlerName, String data, String callbackId) {
        BridgeHandler handler = handlerName == null ? mDefaultHandler : mHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, answer -> {
            if (callbackId != null) {
                runJs("WebViewJavascriptBridge._handleResponseFromNative(" + JSONObject.quote(callbackId)
                        + ", " + (answer == null ? "null" : JSONObject.quote(answer)) + ");");
            }
        });
    }

    /** The app's side as the page sees it; its methods run on a binder thread. */
    public class NativeSide {

        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            mMainHandler.post(() -> handleFromPage(handlerName, data, callbackId));
        }

        @JavascriptInterface
        public void response(String callbackId, String data) {
            mMainHandler.post(() -> {
                CallBackFunction callBack = mResponseCallbacks.remove(callbackId);
                if (callBack != null) {
                    callBack.onCallBack(data);
                }
            });
        }
    }
}
