/*
 * Routes chat events from the SDK to listeners as Android broadcasts, some through
 * LocalBroadcastManager inside the process and others as system broadcasts limited to the host
 * package, all reached through the Application held by EChatCore. One shared instance holds a
 * READY or PAUSED state and a queue of server messages. While PAUSED, dispatchMessageFromServer
 * queues messages instead of sending them. Setting the state back to READY replays the queue in
 * arrival order through sendMessageFromServer before the new state is stored. Both dispatch and
 * setState hold the instance lock and the class lock, so queueing and replay never overlap.
 */
package com.landaria.echatsdk.core;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatHandler {

    private static final String TAG = "EChat_ChatHandler";

    /**
     * Created lazily by getInstance; volatile so the double-checked lock there never hands another
     * thread a partly built object.
     */
    private volatile static ChatHandler instance = null;

    /**
     * Written only by setState and read by getState and dispatchMessageFromServer; volatile so a
     * write is seen by readers on other threads.
     */
    private volatile int state = ChatState.READY;

    /**
     * Server messages received while PAUSED, in arrival order; the queue uses the default
     * capacity, so put does not wait for space in practice.
     */
    private final LinkedBlockingQueue<String> pendingMessages = new LinkedBlockingQueue<>();

    private ChatHandler() {
    }

    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two
     * threads that both saw null from building two instances.
     */
    public static ChatHandler getInstance() {
        if (instance == null) {
            synchronized (ChatHandler.class) {
                if (instance == null) {
                    instance = new ChatHandler();
                }
            }
        }

        return instance;
    }


    /**
     * Announces a new service on the local broadcast channel; there is no try/catch here, so an
     * exception from the broadcast reaches the caller.
     */
    public void sendNewServiceBroadcast(String name, String message) {
        Intent intent = new Intent("com.landaria.echatsdk.action.new_service_received");
        intent.putExtra("extra_name", name);
        intent.putExtra("extra_message", message);
        //noinspection ConstantConditions
        LocalBroadcastManager.getInstance(EChatCore.getInstance().getApplication().getApplicationContext())
                .sendBroadcast(intent);
    }

    public synchronized void sendNewMessageBroadcast(String name, String message) {
        Intent intent = new Intent("com.landaria.echatsdk.action.new_msg_received");
        intent.putExtra("extra_sdk_messge", message);
        intent.putExtra("extra_sdk_name", name);
        try {
            //noinspection ConstantConditions
            LocalBroadcastManager.getInstance(EChatCore.getInstance().getApplication().getApplicationContext())
                    .sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.wTag(TAG, e);
        }
    }

    /**
     * Same action and extras as sendNewMessageBroadcast, but sent as a system broadcast that
     * setPackage restricts to the host app, so receivers registered on a Context rather than on
     * LocalBroadcastManager get it.
     */
    public synchronized void sendPackageMessageBroadcast(String name, String message) {
        Intent intent = new Intent("com.landaria.echatsdk.action.new_msg_received");
        intent.putExtra("extra_sdk_messge", message);
        intent.putExtra("extra_sdk_name", name);
        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
        try {
            EChatCore.getInstance().getApplication().sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.wTag(TAG, e);
        }
    }

    /**
     * Shares the new-message action but puts the values under the native keys, so a receiver tells
     * the two kinds apart by which extras are present.
     */
    public synchronized void sendNativeMessageBroadcast(String name, String message) {
        Intent intent = new Intent("com.landaria.echatsdk.action.new_msg_received");
        intent.putExtra("extra_sdk_native_message", message);
        intent.putExtra("extra_sdk_native_name", name);
        try {
            //noinspection ConstantConditions
            LocalBroadcastManager.getInstance(EChatCore.getInstance().getApplication().getApplicationContext())
                    .sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.wTag(TAG, e);
        }
    }

    /**
     * Entry point for server messages: while PAUSED the message is queued for setState to replay
     * later, otherwise it is broadcast at once with its visitorCode.
     */
    public synchronized void dispatchMessageFromServer(String message, String visitorCode) {
        // setState holds this same class lock, so a message cannot be queued while the queue is
        // being drained.
        synchronized (ChatHandler.class) {
            if (state == ChatState.PAUSED) {
                try {
                    pendingMessages.put(message);
                } catch (InterruptedException ex) {
                    // interrupted while queueing: the message is dropped
                }
            } else {
                sendMessageFromServer(message, visitorCode);
            }
        }
    }

    /**
     * Wraps the message as a JSON object with functionName "msgFromServer" and value set to
     * JsonUtil.fromJson(message), then sends its text as extra_message with visitorCode as
     * extra_message_type, which is null for replayed messages.
     */
    public void sendMessageFromServer(String message, String visitorCode) {
        Intent intent = new Intent("com.landaria.echatsdk.action.new_msg_received");
        JSONObject msg = new JSONObject();
        try {
            msg.put("functionName", "msgFromServer");
            msg.put("value", JsonUtil.fromJson(message));
        } catch (JSONException ex) {
            LogUtils.eTag(TAG, ex);
        }
        intent.putExtra("extra_message", msg.toString());
        intent.putExtra("extra_message_type", visitorCode);
        try {
            //noinspection ConstantConditions
            LocalBroadcastManager.getInstance(EChatCore.getInstance().getApplication().getApplicationContext())
                    .sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.wTag(TAG, e);
        }
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Switching to READY with a non-empty queue first replays the pending messages and then stores
     * the state; any other value, PAUSED included, is just stored.
     */
    public synchronized void setState(int state) {
        synchronized (ChatHandler.class) {
            if (state == ChatState.READY) {
                if (!pendingMessages.isEmpty()) {
                    boolean processing = true;
                    while (processing) {
                        String message = pendingMessages.poll();
                        // A null poll means the queue is empty, but an empty string also ends the
                        // loop, and clear() below then drops what is left; for example, a queue of
                        // "a", "", "b" sends "a" and discards "b".
                        if (TextUtils.isEmpty(message)) {
                            processing = false;
                        } else {
                            sendMessageFromServer(message, null);
                        }

                        // The new state is stored only after the loop ends, that is, after every
                        // replayed broadcast has been sent.
                        if (!processing) {
                            this.state = state;
                        }
                    }
                    pendingMessages.clear();
                    return;
                }
            }

            this.state = state;
        }
    }

    /**
     * Uses a separate sdknative action, restricted to the host package, with no try/catch, so a
     * failed send reaches the caller.
     */
    public synchronized void sendSdkNativeBroadcast(String name, String message) {
        Intent intent = new Intent("com.landaria.echatsdk.action.sdknative");
        intent.putExtra("extra_sdk_native_message", message);
        intent.putExtra("extra_sdk_native_name", name);
        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
        EChatCore.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * Same channel and name key as sendSdkNativeBroadcast, but the payload is a Parcelable under
     * its own key.
     */
    public synchronized void sendSdkNativeParcelable(String name, Parcelable parcelable) {
        Intent intent = new Intent("com.landaria.echatsdk.action.sdknative");
        intent.putExtra("extra_sdk_native_message_serializable", parcelable);
        intent.putExtra("extra_sdk_native_name", name);
        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
        EChatCore.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * State values: READY is 0 and PAUSED is 1. setState accepts any int, but only READY triggers
     * a replay and only PAUSED makes dispatch queue.
     */
    public interface ChatState {
        int READY = 0, PAUSED = 1;
    }

}
