// Stand-in for the Getui push SDK's GTTransmitMessage (com.igexin.sdk, not served here): a pushed
// message as the app's GTIntentService receives it.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
