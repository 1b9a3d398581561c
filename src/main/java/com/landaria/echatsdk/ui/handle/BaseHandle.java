/*
 * Base for handlers that answer requests from the web page. It holds the host activity and the
 * AgentWeb used to send results back into the page's JavaScript. Subclasses either call a named JS
 * function directly or wrap a function name and value into one JSON envelope for a single
 * dispatcher.
 */
package com.landaria.echatsdk.ui.handle;

import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.ui.webview.AgentWeb;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class BaseHandle implements InjectHandle {

    protected AgentWeb agentWeb;
    protected static final String TAG = "EChat_Handle";
    /**
     * Weak, so a handler does not keep the activity alive; getActivity returns null once the
     * activity has been collected.
     */
    protected WeakReference<Activity> activityRef = null;

    public BaseHandle(Activity activity, AgentWeb agentWeb) {
        this.activityRef = new WeakReference<>(activity);
        this.agentWeb = agentWeb;
    }

    @Override
    public Activity getActivity() {
        if (activityRef == null) {

            return null;
        }
        return activityRef.get();
    }

    @Override
    public void callJsFunction(String functionName, Object params) {
        try {
            // Builds {"functionName": name, "value": params} and passes it as a string to the
            // page's callEchatJs. "value" is left out when params is null, and any failure is
            // swallowed.
            JSONObject resultJson = new JSONObject();
            resultJson.put("functionName", functionName);
            if (params != null) {
                resultJson.put("value", params);
            }
            if (agentWeb != null) {
                agentWeb.getJsAccess().callJs("callEchatJs", resultJson.toString());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void callJs(String functionName, String value) {
        try {
            if (TextUtils.isEmpty(functionName)) {
                return;
            }
            if (agentWeb != null) {
                agentWeb.getJsAccess().callJs(functionName, value);
            }
        } catch (Exception ignored) {
        }
    }
}
