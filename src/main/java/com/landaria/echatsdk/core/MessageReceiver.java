package com.landaria.echatsdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives what the SDK broadcasts for the chat page ("com.landaria.echatsdk.action.new_msg_received",
 * see ChatHandler) and hands each kind on: a message from the server, already in the page's form
 * ("extra_message"); a named value for the page ("extra_sdk_name"/"extra_sdk_messge"); a command
 * for the screen itself ("extra_sdk_native_name"/"extra_sdk_native_message").
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("extra_message")) {
            dispatchToWeb(intent.getStringExtra("extra_message"), intent.getStringExtra("extra_message_type"));
        } else if (intent.hasExtra("extra_sdk_name")) {
            dispatchJsonToWeb(intent.getStringExtra("extra_sdk_name"), intent.getStringExtra("extra_sdk_messge"));
        } else if (intent.hasExtra("extra_sdk_native_name")) {
            handleNativeCommand(intent.getStringExtra("extra_sdk_native_name"),
                    intent.getStringExtra("extra_sdk_native_message"));
        }
    }

    protected abstract void dispatchToWeb(String message, String sourceConversationId);

    protected abstract void dispatchJsonToWeb(String name, String value);

    protected abstract void handleNativeCommand(String name, String value);
}
