// Stand-in for Zego's IZegoLoginCompletionCallback (Zego LiveRoom SDK, not on any registry here).
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {

    /** errorCode 0 means logged in; streams are the ones the room publishes. */
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams);
}
