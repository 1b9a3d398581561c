/*
 * Shows a room's live video from two camera streams on stacked SurfaceViews, driven by Zego room
 * login and playback callbacks. startPlayStream logs into the room, and on success
 * zegoPlayLiveStream plays the first stream whose ID does not end in "_2" on the first surface and
 * creates the recorder for it. When that playback completes, a listener holding a soft reference
 * calls playCompleted, which starts a "_2" stream on the second, 1x1 surface. showFirstAngel and
 * showSecondAngel swap which surface gets full-size params and point the recorder at the matching
 * stream, while onPause and onDestroy stop both streams.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.lang.ref.SoftReference;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.screenRecord.ZegoRecordUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.system.utils.ZegoApiManager;
import caltetra.com.coinparty.modular.system.utils.ZegoLiveUtils;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class PlayerLayout extends BasePlayerLayout {
    private static final String TAG = PlayerLayout.class.getSimpleName();

    /**
     * Null until zegoPlayLiveStream finds a first-camera stream, so every record, snapshot and
     * angle call below checks it and does nothing before then.
     */
    private ZegoRecordUtils recordUtils;

    /**
     * Compared with the user's screen-record setting in stopRecord; only this value lets the GIF
     * be uploaded.
     */
    public static final int SHOULD_RECORD = 2;

    public PlayerLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mFirstSurfaceView = new SurfaceView(mContext);
        mSecondSurfaceView = new SurfaceView(mContext);
        // The second surface starts at 1x1 so it can render without covering the first; the angle
        // methods later swap these two param sets between the surfaces.
        unShowParams = new FrameLayout.LayoutParams(1, 1);
        showParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mFirstSurfaceView, showParams);
        addView(mSecondSurfaceView, unShowParams);
        // Both stay GONE until playback completes: videoComplete reveals the first surface and
        // playCompletedSecond the second.
        mFirstSurfaceView.setVisibility(View.GONE);
        mSecondSurfaceView.setVisibility(View.GONE);
    }

    @Override
    public void onLevelRoom() {

    }

    /**
     * isLoginSuccess marks a re-login into a room that was already entered; in that case the
     * stored streams are replaced only when the first camera has changed.
     */
    @Override
    public void startPlayStream(String live_url, boolean isLoginSuccess) {
        // 2: audience role
        ZegoApiManager.getInstance().getZegoLiveRoom().loginRoom(live_url, 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] mZegoStreams) {
                // mContext is cleared in onDestroy, so a login result that arrives after
                // destruction is dropped.
                if (mContext != null) {
                    if (errorCode == 0) {
                        if (isLoginSuccess && mContext.mZegoStreams != null) {//已经进入房间
                            if (mZegoStreams.length > 0) {
                                for (ZegoStreamInfo mZegoStreamInfo : mZegoStreams) {
                                    if (!mZegoStreamInfo.streamID.endsWith("_2")) {
                                        String streamID = mZegoStreamInfo.streamID;
                                        // Replays only when a first-camera stream differs from the
                                        // one playing, e.g. current "a" with streams ["a","a_2"]
                                        // does nothing, while ["b","b_2"] stores the list and
                                        // plays "b". An empty mFirstStreamId never triggers a
                                        // replay.
                                        if (!StringUtil.isEmpty(mFirstStreamId) && !mFirstStreamId.equals(streamID)) {
                                            mContext.mZegoStreams = mZegoStreams;
                                            zegoPlayLiveStream(mZegoStreams);
                                            return;
                                        }
                                    }
                                }
                            } else {
                                // On a re-login an empty stream list leaves the old video running
                                // and reports the room to the server.
                                Toaster.toast(mContext.getString(R.string.doll_video_load_fail_tip));
                                UserServerAPI.pusherWarnUpload(mContext, String.valueOf(mContext.mRoomId), "zegoStreamInfos===" + mZegoStreams);
                            }
                        } else {
                            // On a first login the list is stored even when empty.
                            mContext.mZegoStreams = mZegoStreams;
                            if (mZegoStreams.length > 0) {
                                zegoPlayLiveStream(mZegoStreams);
                            } else {
                                Toaster.toast(mContext.getString(R.string.doll_video_load_fail_tip));
                            }
                        }
                    } else {
                        // Any non-zero error code shows the login failure tip and uploads the
                        // code.
                        Toaster.toast(mContext.getString(R.string.doll_video_login_room_fail_tip));
                        UserServerAPI.pusherWarnUpload(mContext, String.valueOf(mContext.mRoomId), "errorCode===" + errorCode);
                    }
                }
            }
        });
    }

    @Override
    public void videoComplete() {
        // isVideoComplete is set only by playCompleted, so the first surface stays hidden until
        // the first stream has reported completion.
        if (isVideoComplete) {//视频播放完成
            if (mFirstSurfaceView != null) {
                mFirstSurfaceView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void zegoPlayLiveStream(ZegoStreamInfo[] mZegoStreams) {
        if (mZegoStreams.length > 0) {
            for (ZegoStreamInfo mZegoStreamInfo : mZegoStreams) {
                // The first stream without the "_2" suffix becomes the first camera. If every
                // stream ends in "_2", mFirstStreamId keeps its earlier value and no new recorder
                // is made.
                if (!mZegoStreamInfo.streamID.endsWith("_2")) {
                    mFirstStreamId = mZegoStreamInfo.streamID;
                    recordUtils = new ZegoRecordUtils(mContext, mFirstStreamId);//设置第一个机位
                    break;
                }
            }
            if (!TextUtils.isEmpty(mFirstStreamId)) {
                ZegoLiveUtils.play(mFirstSurfaceView, mFirstStreamId, new NoLeakListener(this, mZegoStreams));
            }
        }

    }

    /**
     * Holds the layout through a SoftReference so a pending player callback does not keep it
     * strongly reachable; get() can return null once it is cleared, hence the checks.
     */
    public static class NoLeakListener implements ZegoLiveUtils.PlayerListener {
        public boolean isFirstInit = true;
        private SoftReference<PlayerLayout> mReference;
        private ZegoStreamInfo[] mZegoStreamInfos;

        public NoLeakListener(PlayerLayout noLinkIMMDollView, ZegoStreamInfo[] mZegoStreamInfos) {
            mReference = new SoftReference<PlayerLayout>(noLinkIMMDollView);
            this.mZegoStreamInfos = mZegoStreamInfos;
        }

        @Override
        public void onCompleted() {
            if (mReference.get() != null) {
                mReference.get().playCompleted(mZegoStreamInfos);
            }
        }

        @Override
        public void onError(int result, String streamId) {
            if (mReference.get() != null && mReference.get().mContext != null) {
                UserServerAPI.pusherWarnUpload(mReference.get().mContext, String.valueOf(mReference.get().mContext.mRoomId), "playError===" + result + "==streamId==" + streamId);
            }
        }
    }

    /**
     * Marks the video complete, notifies liveCallBack, then starts the second camera only when
     * more than one stream exists. The first "_2" stream wins; if none matches, mSecondStreamId
     * keeps its previous value.
     */
    private void playCompleted(ZegoStreamInfo[] mZegoStreams) {
        isVideoComplete = true;
        if (liveCallBack != null) {
            liveCallBack.completed();
        }
        if (mZegoStreams.length > 1) {
            for (ZegoStreamInfo mZegoStreamInfo : mZegoStreams) {
                if (mZegoStreamInfo.streamID.endsWith("_2")) {
                    mSecondStreamId = mZegoStreamInfo.streamID;
                    break;

                }
            }
            if (mSecondSurfaceView != null) {
                ZegoLiveUtils.play(mSecondSurfaceView, mSecondStreamId, new NoLeakSecondListener(this));
            }
        }
    }

    /**
     * Same soft-reference pattern as NoLeakListener, but completion only reveals the second
     * surface.
     */
    public static class NoLeakSecondListener implements ZegoLiveUtils.PlayerListener {
        private SoftReference<PlayerLayout> mReference;

        public NoLeakSecondListener(PlayerLayout noLinkIMMDollView) {
            mReference = new SoftReference<PlayerLayout>(noLinkIMMDollView);
        }

        @Override
        public void onCompleted() {
            if (mReference.get() != null) {
                mReference.get().playCompletedSecond();
            }
        }

        @Override
        public void onError(int result, String streamId) {
            if (mReference.get() != null && mReference.get().mContext != null) {
                UserServerAPI.pusherWarnUpload(mReference.get().mContext, String.valueOf(mReference.get().mContext.mRoomId), "playError==second==" + result + "==streamId==" + streamId);
            }
        }
    }

    private void playCompletedSecond() {
        if (mSecondSurfaceView != null) {
            // The second surface becomes visible yet stays at 1x1; only showSecondAngel enlarges
            // it.
            mSecondSurfaceView.setLayoutParams(unShowParams);
            mSecondSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFirstAngel() {
        // Swapping params keeps both streams rendering while only one fills the layout; the
        // recorder follows the visible camera so captures match what the user sees.
        mSecondSurfaceView.setLayoutParams(unShowParams);
        mFirstSurfaceView.setLayoutParams(showParams);
        if (recordUtils != null) {
            recordUtils.setCurrentStreamId(mFirstStreamId);
        }
    }

    @Override
    public void showSecondAngel() {
        mFirstSurfaceView.setLayoutParams(unShowParams);
        mSecondSurfaceView.setLayoutParams(showParams);
        if (recordUtils != null) {
            recordUtils.setCurrentStreamId(mSecondStreamId);
        }
    }

    @Override
    public void startScreenRecord(String liveStreamId) {
        if (recordUtils != null) {
            recordUtils.startRecord(liveStreamId);
        }
    }

    @Override
    public void getCurrentBitmap(Handler.Callback callback) {
        if (recordUtils != null) {
            recordUtils.getCurrentBitmap(callback);
        }
    }

    @Override
    public void stopRecord(String liveStreamId) {
        // The GIF is uploaded only when the setting equals SHOULD_RECORD and the room is not a
        // push-coin room; liveStreamId is not used here.
        if (recordUtils != null && UserUtils.getScreenRecord(mContext) == SHOULD_RECORD && mContext.mRoomType != GrabDollDetailActivity.ROOM_PUSH_COIN) {
            recordUtils.stopAnUpLoadGIF();
        }
    }

    @Override
    public void onResume() {
        // Replays both streams with a null listener, so completion handling and surface reveals
        // from the first start do not run again.
        ZegoLiveUtils.play(mFirstSurfaceView, mFirstStreamId, null);
        ZegoLiveUtils.play(mSecondSurfaceView, mSecondStreamId, null);
    }

    @Override
    public void onPause() {
        // Exceptions from stopping playback are printed and swallowed so pausing cannot crash the
        // screen.
        try {
            onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onStop() {
        if (mFirstStreamId != null) {
            ZegoApiManager.getInstance().getZegoLiveRoom().stopPlayingStream(mFirstStreamId);
        }
        if (mSecondStreamId != null) {
            ZegoApiManager.getInstance().getZegoLiveRoom().stopPlayingStream(mSecondStreamId);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // mContext is cleared first so late login and player callbacks that check it do
            // nothing.
            mContext = null;
            if (mFirstSurfaceView != null) {
                mFirstSurfaceView.getHolder().getSurface().release();
            }
            if (mSecondSurfaceView != null) {
                mSecondSurfaceView.getHolder().getSurface().release();
            }
            mFirstSurfaceView = null;
            mSecondSurfaceView = null;
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so both streams are stopped even if releasing the surfaces
        // throws.
        onStop();
    }

    @Override
    public void savePushRecord(long l, GetCurrentSnapShotCallBack getCurrentSnapShotCallBack) {
        if (recordUtils != null) {
            // Delegates the snapshot with l passed through unchanged; nothing happens before a
            // recorder exists.
            recordUtils.pathGetCurrentPic(l, getCurrentSnapShotCallBack);
        }
    }
}
