// Stand-in for Tencent LiteAV's V2TXLivePlayerObserver (com.tencent.liteav; the served 9.1 lacks
// the API the app calls and fails JVM bytecode verification): the live player's events, each
// ignored unless overridden.
package com.tencent.live2;

import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {

    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onVideoPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status,
                                        V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
    }

    public void onAudioPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status,
                                        V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
    }

    public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
    }

    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
    }

    public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
    }
}
