package com.landaria.echatsdk.ui.common;

import android.content.Context;
import android.content.Intent;

import com.landaria.echatsdk.core.MessageReceiver;
import com.landaria.echatsdk.ui.webview.AgentWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards what the SDK broadcasts for the chat page to a page shown outside the chat (the
 * bottom sheet), through the same page functions the chat page has.
 */
public class EChatNoChatForwardMessageReceiver extends MessageReceiver {

    private final AgentWeb agentWeb;

    public EChatNoChatForwardMessageReceiver(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (agentWeb != null) {
            super.onReceive(context, intent);
        }
    }

    @Override
    protected void dispatchToWeb(String message, String sourceConversationId) {
        agentWeb.getJsAccess().callJs("callEchatJsConnect", message);
    }

    @Override
    protected void dispatchJsonToWeb(String name, String value) {
        JSONObject message = new JSONObject();
        try {
            message.put("functionName", name);
            message.put("value", value);
        } catch (JSONException e) {
            return;
        }
        agentWeb.getJsAccess().callJs("callEchatJsConnect", message.toString());
    }

    @Override
    protected void handleNativeCommand(String name, String value) {
    }
}
