package com.landaria.echatsdk.callback;

import com.landaria.echatsdk.model.BaseMessage;

/**
 * Told whether a message was handed to the connection.
 */
public interface OnMessageSendCallback {

    void onSuccess(BaseMessage message);

    void onFailure(BaseMessage message);
}
