/*
 * Delivers SDK messages to app callbacks through a broadcast round trip confined to the app's own
 * package. registerListener pairs each callback with a new SubscriptionReceiver registered for
 * SUBSCRIPTION_ACTION. A sendBroadcastSubscribeMsg overload wraps the message in an SDKMessage and
 * broadcasts it to this package. Each receiver then checks the package extra and copies the fields
 * into a Message, and handleCallback passes it to the entry owning that receiver if its msgType
 * shares a bit with the mask set by subscribe. Messages are dropped until subscribe is called,
 * since the mask starts at 0.
 */
package com.landaria.echatsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Keep;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.SDKMessage;

import java.util.LinkedList;

/**
 * 提供消息订阅的功能
 */
@Keep
public class EChatMessageSubscription {

    private static final String TAG = "EChatMessageSubscription";

    /**
     * volatile lets the double-checked getInstance publish a fully built instance, so a thread
     * that skips the lock never sees a half-constructed one.
     */
    private static volatile EChatMessageSubscription instance;

    /**
     * Holds one entry per registration: registering the same callback twice adds two entries, each
     * with its own receiver, and that callback then gets every message twice.
     */
    private LinkedList<ManagerEntry> managerList = new LinkedList<>();

    /**
     * This bitmask is set by subscribe and starts at 0, so no message reaches any callback until
     * subscribe supplies a shared bit.
     */
    private int msgTypes;

    private OnChatUICallback onChatUICallback;

    @Keep
    public static EChatMessageSubscription getInstance() {
        if (instance == null) {
            synchronized (EChatPushManager.class) {
                if (instance == null) {
                    instance = new EChatMessageSubscription();
                }
            }
        }
        return instance;
    }

    private EChatMessageSubscription() {
    }

    @Keep
    public EChatMessageSubscription registerListener(Context context, OnSubscribeCallback callback) {
        // registerListener and unregisterListener lock on the same class object, so their edits to
        // managerList never interleave.
        synchronized (EChatMessageSubscription.class) {
            LogUtils.iTag(TAG, "registerListener content hashCode: " + context.hashCode());
            if (callback == null) return this;
            ManagerEntry entry = new ManagerEntry();
            entry.callback = callback;
            entry.receiver = new SubscriptionReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter(EChatConstants.LocalBroadcastActions.SUBSCRIPTION_ACTION);
                // RECEIVER_NOT_EXPORTED exists from API 33, and with it broadcasts from other apps
                // cannot reach this receiver. Older versions ask the sender for the app's own
                // signature permission (declared in the manifest), which other apps cannot hold.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(entry.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(entry.receiver, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
                }
            } catch (Exception ignored) {
            }
            // The entry is added even when registerReceiver threw and the exception was swallowed.
            // Such an entry's receiver never fires, and a later unregisterListener's failing
            // unregisterReceiver call is swallowed too.
            managerList.add(entry);
            return this;
        }
    }

    @Keep
    public EChatMessageSubscription unregisterListener(Context context, OnSubscribeCallback callback) {
        synchronized (EChatMessageSubscription.class) {
            LogUtils.iTag(TAG, "unregisterListener content hashCode: " + context.hashCode());
            if (callback == null) return this;
            // Removes every entry holding this callback, compared by reference. Decrementing i
            // after a removal revisits the slot the next element shifted into: with [A, A, B] and
            // callback A, index 0 is removed twice, leaving [B].
            for (int i = 0; i < managerList.size(); i++) {
                ManagerEntry entry = managerList.get(i);
                if (entry.callback == callback) {
                    try {
                        // This must be the context the receiver was registered on; Android throws
                        // IllegalArgumentException for an unknown receiver, and that is caught
                        // here.
                        context.unregisterReceiver(entry.receiver);
                    } catch (Exception ignored) {
                    }
                    entry.receiver = null;
                    managerList.remove(i);
                    i--;
                }
            }
            return this;
        }
    }

    /**
     * 设置UI回调
     */
    @Keep
    public EChatMessageSubscription setChatUICallback(OnChatUICallback onChatUICallback) {
        this.onChatUICallback = onChatUICallback;
        return this;
    }

    public OnChatUICallback getChatUICallback() {
        return onChatUICallback;
    }

    /**
     * 开启订阅
     */
    public void subscribe(int msgTypes) {
        // Replaces the previous mask rather than adding to it; subscribe(WAIT_POSTION_MSG |
        // TEXT_MSG) passes 3 and lets both types through.
        this.msgTypes = msgTypes;
    }

    private boolean isSubscribe(int msgType) {
        // With msgTypes 2 (TEXT_MSG), msgType 1 gives 1 & 2 = 0 and is dropped, while msgType 3
        // gives 2 and passes.
        return (msgType & msgTypes) > 0;
    }

    private void handleCallback(Message message, SubscriptionReceiver receiver) {
        try {
            LinkedList<ManagerEntry> managerList = EChatMessageSubscription.this.managerList;
            if (managerList != null) {
                for (ManagerEntry manager : managerList) {
                    // Each registered receiver calls this with itself, so matching on receiver
                    // identity delivers a broadcast once per registration.
                    if (manager.receiver == receiver && isSubscribe(message.msgType)) {
                        manager.callback.onMessage(message);
                    }
                }
            }
        } catch (Exception e) {
            // Because the try wraps the whole loop, a callback that throws is logged under the
            // PUSH tag and ends delivery for this broadcast on this receiver, instead of
            // propagating out of onReceive.
            LogUtils.eTag("PUSH", e);
        }
    }

    /**
     * 发送订阅消息
     */
    public static void sendBroadcastSubscribeMsg(String title, String content, int msgType, long timestamp) {
        LogUtils.iTag(TAG, String.format("sub :%s, msgType:%d, tm:%d", content, msgType, timestamp));
        SDKMessage sdkMessage = new SDKMessage();
        sdkMessage.setTitle(title);
        sdkMessage.setContent(content);
        sdkMessage.setMsgType(msgType);
        sdkMessage.setTimestamp(timestamp);
        sendBroadcastSubscribeMsg(sdkMessage);
    }

    public static void sendBroadcastSubscribeMsg(String title, String content, int postion, int msgType, long timestamp) {
        LogUtils.iTag(TAG, String.format("sub :%s, postion: %d, msgType:%d, tm:%d", content, postion, msgType, timestamp));
        SDKMessage sdkMessage = new SDKMessage();
        sdkMessage.setTitle(title);
        sdkMessage.setContent(content);
        sdkMessage.setPostion(postion);
        sdkMessage.setMsgType(msgType);
        sdkMessage.setTimestamp(timestamp);
        sendBroadcastSubscribeMsg(sdkMessage);
    }

    /**
     * The package extra and setPackage both carry the app's own package name: setPackage confines
     * delivery to this app, and SubscriptionReceiver drops any intent whose extra differs.
     */
    public static void sendBroadcastSubscribeMsg(SDKMessage sdkMessage) {
        Intent intent = new Intent();
        intent.setAction(EChatConstants.LocalBroadcastActions.SUBSCRIPTION_ACTION);
        intent.putExtra(EChatConstants.MessageExtraKeys.SUBSCRIPTION_MESSAGE_KEY, sdkMessage);
        intent.putExtra(EChatConstants.EXTRA_SDK_PACKAGE_NAME, EChatCore.getInstance().getApplication().getPackageName());
        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
        EChatCore.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * Pairs a callback with the receiver registered for it; handleCallback matches entries by that
     * receiver reference, while unregisterListener matches by the callback.
     */
    class ManagerEntry {
        private OnSubscribeCallback callback;
        private SubscriptionReceiver receiver;


        public OnSubscribeCallback getCallback() {
            return callback;
        }

        public void setCallback(OnSubscribeCallback callback) {
            this.callback = callback;
        }

        public SubscriptionReceiver getReceiver() {
            return receiver;
        }

        public void setReceiver(SubscriptionReceiver receiver) {
            this.receiver = receiver;
        }
    }

    /**
     * As a non-static inner class, the receiver can call handleCallback on the enclosing singleton
     * and pass itself as the identity that handleCallback matches.
     */
    class SubscriptionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getStringExtra(EChatConstants.EXTRA_SDK_PACKAGE_NAME);
            // A missing package extra gives null, which equals no package name, so such a
            // broadcast is dropped.
            if (!context.getPackageName().equals(packageName)) {
                LogUtils.iTag(TAG, "PackageName different, not work");
                return;
            }
            if (EChatConstants.LocalBroadcastActions.SUBSCRIPTION_ACTION.equals(intent.getAction())) {
                // Every sendBroadcastSubscribeMsg overload sets the message extra; a broadcast
                // without it is dropped.
                SDKMessage sdkMessage = intent.getParcelableExtra(EChatConstants.MessageExtraKeys.SUBSCRIPTION_MESSAGE_KEY);
                if (sdkMessage == null) return;
                // Message is a non-static inner class, so this instance is bound to the enclosing
                // singleton; code elsewhere would need an outer instance, as in getInstance().new
                // Message().
                Message message = new Message();
                message.title = sdkMessage.getTitle();
                message.content = sdkMessage.getContent();
                message.msgType = sdkMessage.getMsgType();
                message.postion = sdkMessage.getPostion();
                message.timestamp = sdkMessage.getTimestamp();
                handleCallback(message, this);
            }
        }
    }

    @Keep
    public interface OnSubscribeCallback {
        //两种消息来源 msgtype：2 文本提示消息   msgtype:1 等待人工消息
        void onMessage(Message message);
    }

    @Keep
    public interface OnChatUICallback {
        public void onMessage(Context context, Message message);
    }

    @Keep
    public class Message {
        private int postion;
        private long timestamp;
        private String title;
        private String content;
        private int msgType;


        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }
    }

    /**
     * These are bit values for subscribe: WAIT_POSTION_MSG is 1 and TEXT_MSG is 1 << 1 = 2, so
     * ORing them gives 3.
     */
    public static final int WAIT_POSTION_MSG = 1;

    public static final int TEXT_MSG = 1 << 1;
}
