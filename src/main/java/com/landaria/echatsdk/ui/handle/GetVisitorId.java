/*
 * Answers a page request for visitor identity. It reads the callback name from the request JSON
 * and collects company, visitor, encrypted visitor, meta, custom data and tag values from the
 * EChatCore singleton into one JSON object. It then calls the named JS callback with that object
 * on the UI thread, and always returns null.
 */
package com.landaria.echatsdk.ui.handle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.ui.webview.AgentWeb;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVisitorId extends BaseHandle {
    public final static int HANDLE_TYPE = 1;
    public final static String FUNCTION_NAME = "getVisitorId";

    public GetVisitorId(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String content) {
        JSONObject js = JsonUtil.fromJson(content);
        // A missing callback key gives an empty string, which makes sendVisitorInfo return without
        // calling any JS.
        String ff = js.optString("callback");
        sendVisitorInfo(ff);
        return null;
    }

    private void sendVisitorInfo(String callback) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        final JSONObject info = new JSONObject();
        try {
            // putOpt leaves out any key whose value is null, so the page receives only the fields
            // that are set.
            info.putOpt("companyId", EChatCore.getInstance().getCompanyId());
            info.putOpt("encryptVID", EChatCore.getInstance().getEncryptVisitorId());
            info.putOpt("visitorId", EChatCore.getInstance().getVisitorId());
            info.putOpt("metaData", EChatCore.getInstance().getMetaData());
            info.putOpt("myData", EChatCore.getInstance().getMyData());
            info.putOpt("echatTag", EChatCore.getInstance().getChatParamConfig().getEchatTag());
        } catch (JSONException ignored) {
        }

        // WebView script calls belong on the UI thread, so the call is posted there; info is final
        // so the runnable can capture it.
        EChatUtils.runInUiThread(new Runnable() {
            @Override
            public void run() {
                callJs(callback,info.toString());
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public int getHandleType() {
        return HANDLE_TYPE;
    }
}
