/*
 * Plays live streams through one shared ZegoLiveRoom, fetched once in the static initializer, and
 * passes the SDK's playback events on to app listeners. play and playRtmp each start a stream and
 * then install a fresh player callback on that shared room, so the callback from the latest call
 * handles events for every stream. The quality and size listeners are kept in static fields set by
 * the setters, and whichever callback is active reads them. setOnVideoSizeChangedListener clears
 * the stored size, so the next reported size becomes a new baseline rather than a change.
 */
package caltetra.com.coinparty.modular.system.utils;

import android.text.TextUtils;
import android.view.SurfaceView;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;

public class ZegoLiveUtils {

    /**
     * Shared by every method here; it is assigned once when the class loads.
     */
    private static ZegoLiveRoom mZegoLiveRoom;
    /**
     * Holds the last video width seen by play's callback, together with mHeight; zero means no
     * baseline has been recorded yet.
     */
    private static int mWidth;
    private static int mHeight;
    private static OnVideoSizeChangedListener onVideoSizeChangedListener;
    private static VideoQualityCallback videoQualityCallback;
    private static WifiLevelCallback wifiLevelCallback;

    /** Zego提供的：视频质量-很好 */
    public static final int ZEGO_STREAM_QUALITY_VERY_GOOD = 0;
    /** Zego提供的：视频质量-好 */
    public static final int ZEGO_STREAM_QUALITY_GOOD = 1;
    /** Zego提供的：视频质量-正常 */
    public static final int ZEGO_STREAM_QUALITY_NORMAL = 2;
    /** Zego提供的：视频质量-差 */
    public static final int ZEGO_STREAM_QUALITY_BAD = 3;

    /** Zego提供的：功能-开关 */
    public static final boolean ZEGO_STREAM_QUALITY_SWITCH = true;

    static {
        mZegoLiveRoom = ZegoApiManager.getInstance().getZegoLiveRoom();
    }

    /**
     * Sets the view mode before and after playback starts, because the state callback applies it
     * again once the stream is actually playing.
     */
    public static void play(final SurfaceView surfaceView, final String playStreamID, final PlayerListener playerListener) {

        mZegoLiveRoom.setViewMode(1, playStreamID);
        mZegoLiveRoom.startPlayingStream(playStreamID, surfaceView);

        mZegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {

            @Override
            public void onInviteJoinLiveRequest(int requestSeq, String fromUserID, String fromUserName, String roomID) {

            }

            @Override
            public void onPlayStateUpdate(int state, String streamID) {

                // A state of zero is treated as success; any other value is sent to onError along
                // with the stream id.
                if (state == 0) {
                    mZegoLiveRoom.setViewMode(1, streamID);

                    if (playerListener != null) {
                        playerListener.onCompleted();
                    }
                    Log.v("zego", "onPlayStateUpdate  " + streamID);
                    if (ZEGO_STREAM_QUALITY_SWITCH&&!TextUtils.isEmpty(streamID)) { //打开一个播流
                        // Calls activateVideoPlayStream with stream type 1 only when the switch is
                        // on and the SDK reported a non-empty stream id.
                        activateVideoPlayStream(streamID, true, 1);
                    }
                } else {
                    if (playerListener != null) {
                        playerListener.onError(state, streamID);
                    }
                }
            }

            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality streamQuality) {
                if (videoQualityCallback != null) {
                    videoQualityCallback.videoQuality(streamID, streamQuality.quality);
                }
            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {

                Log.v("zego", "streamID: " + streamID + "  width: " + width + "  height: " + height);
                //根据横竖屏发送变化
                if (mWidth == 0) {
                    mWidth = width;
                    mHeight = height;
                } else {
                    // Both dimensions must differ: 640x360 to 360x640 fires the listener, but
                    // 640x360 to 640x480 is ignored and not stored either.
                    if (mWidth != width && mHeight != height) {
                        mWidth = width;
                        mHeight = height;
                        if (onVideoSizeChangedListener != null) {
                            onVideoSizeChangedListener.onVideoSizeChanged(true);
                        }
                    }
                }
            }


            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

            }
        });
    }

    /**
     * Uses the same callback contract as play, but reports onCompleted from size updates rather
     * than from the playing state.
     */
    public static void playRtmp(final SurfaceView videoView, String playStreamID, final PlayerListener playerListener) {

        ZegoStreamExtraPlayInfo extraPlayInfo = new ZegoStreamExtraPlayInfo();
        String baseStreamUrl = SPUtil.getString(ApplicationEntrance.getInstance(), "SP_DEVIL_GAME_URL_BASE_STREAM");
        String defaultUrl = StringUtil.isEmpty(baseStreamUrl)?"rtmp://203.0.113.10:1935/YOUR_ZEGO_APP_ID/":baseStreamUrl;
        extraPlayInfo.rtmpUrls = new String[]{defaultUrl + playStreamID};
        mZegoLiveRoom.startPlayingStream(playStreamID, videoView, extraPlayInfo);
        mZegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

            }

            @Override
            public void onPlayStateUpdate(int state, String streamID) {

                if (state == 0) {

                    mZegoLiveRoom.setViewMode(2, streamID);
                    // The speaker is enabled or muted from the background-music setting, read each
                    // time playback starts.
                    boolean flag = SettingUtils.getMusicBgmSwitch(ApplicationEntrance.getInstance());
                    mZegoLiveRoom.enableSpeaker(flag);
                } else {
                    if (playerListener != null) {
                        playerListener.onError(state, streamID);
                    }
                }
            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {
                if (videoQualityCallback != null) {
                    videoQualityCallback.videoQuality(s, zegoPlayStreamQuality.quality);
                }
            }

            // onCompleted runs on every size report, so a listener may receive it more than once
            // per stream.
            @Override
            public void onVideoSizeChangedTo(String s, int i2, int i3) {
                if (playerListener != null) {
                    playerListener.onCompleted();
                }
            }

            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

            }
        });
    }

    /**
     * Stops both streams in turn; a caller that plays only one stream can pass the same id twice.
     */
    public static void stopPlay(String leftID, String rightID) {
        mZegoLiveRoom.stopPlayingStream(leftID);
        mZegoLiveRoom.stopPlayingStream(rightID);
    }

    /**
     * 打开或关闭视频流
     *
     * @param streamID 流名
     * @param active true：表示打开流 false：表示关闭流
     * @param streamType 流类型
     *
     * @return SDK返回值
     */
    public static int activateVideoPlayStream(String streamID, boolean active, int streamType) {
        // Returns the SDK's result unchanged, so callers must interpret the return code
        // themselves.
        return mZegoLiveRoom.activateVideoPlayStream(streamID, active, streamType);
    }


    /**
     * 获取ZegoLiveRoom对象
     */
    public static ZegoLiveRoom getZegoLiveRoom() {
        return mZegoLiveRoom;
    }


    /****************************************单独独立的设置模块*****************************************/
    /**
     * 对视频的回调 - 可以观看视频的情况
     */
    public interface VideoQualityCallback {
        void videoQuality(String streamID, int quality);
    }

    /**
     * 对WiFi的回调 - 可以观看WiFi强度
     */
    public interface WifiLevelCallback {
        void wifiLevelCallback(Level level);
    }

    /**
     * 视频尺寸发送变化
     */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(boolean flag);
    }

    /**
     * WiFi信号强度
     */
    public enum Level {
        GOOD, MIDDLE, LOW
    }

    public static void setVideoQualityCallback(VideoQualityCallback videoQualityCallback) {
        ZegoLiveUtils.videoQualityCallback = videoQualityCallback;
    }

    public static void setWifiLevelCallback(WifiLevelCallback wifiLevelCallback) {
        ZegoLiveUtils.wifiLevelCallback = wifiLevelCallback;
    }

    /**
     * Clears the stored size so the next size reported after the listener is replaced sets a fresh
     * baseline.
     */
    public static void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChanged) {
        mWidth = 0;
        mHeight = 0;
        ZegoLiveUtils.onVideoSizeChangedListener = onVideoSizeChanged;
    }

    /**
     * Listener for play and playRtmp; onError receives the SDK's non-zero state code.
     */
    public interface PlayerListener {
        void onCompleted();

        void onError(int error, String streamID);
    }
}
