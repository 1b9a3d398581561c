package com.landaria.echatsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.landaria.echatsdk.model.SDKMessage;

/**
 * The host app's side of the chat's notices: the local unread count, the time and text of the
 * last message, and the notification that shows them.
 */
public class EChatPushManager {

    private static final EChatPushManager INSTANCE = new EChatPushManager();

    private int localCount;
    private long msgLastTimestamp;
    private SDKMessage lastMessage;
    private SDKMessage pending;

    public static EChatPushManager getInstance() {
        return INSTANCE;
    }

    public synchronized EChatPushManager clear() {
        localCount = 0;
        msgLastTimestamp = 0;
        pending = null;
        return this;
    }

    public synchronized EChatPushManager setLocalCount(int localCount) {
        this.localCount = localCount;
        return this;
    }

    public synchronized EChatPushManager setMsgLastTimestamp(long msgLastTimestamp) {
        this.msgLastTimestamp = msgLastTimestamp;
        return this;
    }

    public synchronized int getLocalCount() {
        return localCount;
    }

    public synchronized long getMsgLastTimestamp() {
        return msgLastTimestamp;
    }

    public synchronized SDKMessage getLastMessage() {
        return lastMessage;
    }

    /** Takes in a new message: its count and time, and a notification if it asks for one. */
    public synchronized EChatPushManager handleLocalPush(SDKMessage message) {
        if (message == null) {
            return this;
        }
        if (message.isNeedRecordCount()) {
            localCount = message.getCurrentCount();
        }
        msgLastTimestamp = message.getTimestamp();
        lastMessage = message;
        if (message.isNeedNotification()) {
            pending = message;
        }
        return this;
    }

    public synchronized void updateLastMessage(SDKMessage message) {
        if (message != null && !TextUtils.isEmpty(message.getContent())) {
            lastMessage = message;
            if (message.getTimestamp() > 0) {
                msgLastTimestamp = message.getTimestamp();
            }
        }
    }

    /** Shows the pending message, or cancels the notification when nothing is unread. */
    public synchronized void notifyChange(Context context) {
        EChatNotification2Utils notification = EChatNotification2Utils.getInstance(context);
        if (pending != null) {
            notification.setCount(localCount).showNotification(pending.getTitle(), pending.getContent());
            pending = null;
        } else if (localCount == 0) {
            notification.cancel();
        }
    }
}
