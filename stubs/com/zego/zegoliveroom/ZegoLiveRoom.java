// Stand-in for Zego's ZegoLiveRoom (Zego LiveRoom SDK, not on any registry here): a live-video
// service with no server and no decoder. It calls back on the main thread as the service would:
// logging into a room succeeds with the room's two cameras as streams (the room id, and the room id
// with "_2" for the second camera), and fails without a room id; a stream started plays at once
// (state 0, its size, very good quality) to the player callback set at that moment; a snapshot of
// a playing stream is a placeholder picture. Nothing is drawn on the views.
package com.zego.zegoliveroom;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashSet;
import java.util.Set;

public class ZegoLiveRoom {

    /** The size every stream reports: a portrait camera picture. */
    private static final int VIDEO_WIDTH = 360;
    private static final int VIDEO_HEIGHT = 640;
    private static final int PLACEHOLDER_COLOR = 0xFF303030;
    /** The error a login without a room id gets (0 is success). */
    private static final int ERROR_NO_ROOM = 1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> mPlayingStreams = new HashSet<>();
    private IZegoLivePlayerCallback mPlayerCallback;

    private static String sUserID;
    private static String sUserName;

    /** Who the engine plays for; the service needs it before a room login. */
    public static boolean setUser(String userID, String userName) {
        sUserID = userID;
        sUserName = userName;
        return userID != null && !userID.isEmpty();
    }

    /** Sends the SDK's log to the service; this one keeps no log. */
    public static void uploadLog() {
    }

    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        if (roomID == null || roomID.isEmpty()) {
            mMainHandler.post(() -> callback.onLoginCompletion(ERROR_NO_ROOM, new ZegoStreamInfo[0]));
            return false;
        }
        ZegoStreamInfo first = new ZegoStreamInfo();
        first.streamID = roomID;
        ZegoStreamInfo second = new ZegoStreamInfo();
        second.streamID = roomID + "_2";
        ZegoStreamInfo[] streams = {first, second};
        mMainHandler.post(() -> callback.onLoginCompletion(0, streams));
        return true;
    }

    public boolean logoutRoom() {
        mPlayingStreams.clear();
        return true;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        mPlayerCallback = callback;
    }

    public boolean startPlayingStream(String streamID, SurfaceView view) {
        return startPlayingStream(streamID, view, null);
    }

    public boolean startPlayingStream(String streamID, SurfaceView view, ZegoStreamExtraPlayInfo extraInfo) {
        if (streamID == null) {
            return false;
        }
        mPlayingStreams.add(streamID);
        mMainHandler.post(() -> {
            IZegoLivePlayerCallback callback = mPlayerCallback;
            if (callback == null || !mPlayingStreams.contains(streamID)) {
                return;
            }
            callback.onPlayStateUpdate(0, streamID);
            callback.onVideoSizeChangedTo(streamID, VIDEO_WIDTH, VIDEO_HEIGHT);
            ZegoPlayStreamQuality quality = new ZegoPlayStreamQuality();
            quality.quality = 0;
            callback.onPlayQualityUpdate(streamID, quality);
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return mPlayingStreams.remove(streamID);
    }

    public boolean setViewMode(int viewMode, String streamID) {
        return mPlayingStreams.contains(streamID);
    }

    public boolean enableSpeaker(boolean enable) {
        return true;
    }

    /** 0 when the stream plays, else -1. */
    public int activateVideoPlayStream(String streamID, boolean active, int videoLayer) {
        return mPlayingStreams.contains(streamID) ? 0 : -1;
    }

    public boolean takeSnapshotOfStream(String streamID, IZegoSnapshotCompletionCallback callback) {
        mMainHandler.post(() -> {
            Bitmap picture = null;
            if (mPlayingStreams.contains(streamID)) {
                picture = Bitmap.createBitmap(VIDEO_WIDTH, VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
                picture.eraseColor(PLACEHOLDER_COLOR);
            }
            callback.onZegoSnapshotCompletion(picture);
        });
        return true;
    }
}
