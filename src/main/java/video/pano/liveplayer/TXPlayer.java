/*
 * Adapts V2TXLivePlayerImpl to the PanoLivePlayer API: most control calls forward to mPlayer and
 * convert its integer results to QResult through toQResult. setCallback installs the SDK observer,
 * which turns player events and enums into LivePlayerCallback calls and also renders video, so
 * frames reach the screen only once setCallback, setRenderView and startPlay have all been called.
 * Each frame arrives as a GL texture and is wrapped with a vertical-flip matrix into a VideoFrame
 * for the view, whose EglBase is rebuilt when the shared EGL context or texture ID changes.
 * mFpsCount is raised by rendering, then read and cleared by the statistics callback to give fps.
 */
package video.pano.liveplayer;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLiveDef.V2TXLiveBufferType;
import com.tencent.live2.V2TXLiveDef.V2TXLivePixelFormat;
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus;
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics;
import com.tencent.live2.V2TXLiveDef.V2TXLiveRotation;
import com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoFrame;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;

import javax.microedition.khronos.egl.EGLContext;

import video.pano.liveplayer.api.Constants.PlayStatus;
import video.pano.liveplayer.api.Constants.QResult;
import video.pano.liveplayer.api.Constants.RenderRotation;
import video.pano.liveplayer.api.Constants.StatusChangeReason;
import video.pano.liveplayer.api.LivePlayerCallback;
import video.pano.liveplayer.api.PanoLivePlayer;
import video.pano.liveplayer.api.PanoVideoView;
import video.pano.liveplayer.api.model.PlayerStats;

class TXPlayer extends PanoLivePlayer {

    /**
     * Underlying SDK player; isPlaying and every forwarding control call delegate to it.
     */
    private V2TXLivePlayerImpl mPlayer;

    /**
     * Read only by snapshot; the observer installed in setCallback reports through its own
     * captured callback instead.
     */
    private LivePlayerCallback mCallback;

    /**
     * Target for rendered frames and snapshots; while null, frames are logged and dropped.
     */
    private PanoVideoView mRenderView;
    /**
     * Texture ID of the frame that last triggered an EglBase rebuild; -1 means none, so the next
     * valid frame forces a rebuild.
     */
    private int mLastTextureId = -1;

    /**
     * EglBase handed to the render view; null after a failed creation, which keeps frames from
     * being rendered.
     */
    private EglBase mEglBase;
    /**
     * Last EGL10 context seen in a frame, compared with each new frame to detect a change.
     */
    private EGLContext mEglContext10;

    /**
     * Same role as mEglContext10, for EGL14 contexts.
     */
    private android.opengl.EGLContext mEglContext14;

    /**
     * One transform shared by every TextureBufferImpl this player creates.
     */
    private Matrix mRenderMatrix;

    TXPlayer(Context context) {
        mPlayer = new V2TXLivePlayerImpl(context);

        // Flip the texture vertically around its center
        mRenderMatrix = new Matrix();
        // The pre-calls take effect right to left: shift by -0.5, negate y, shift back, so a
        // texture coordinate (x, y) becomes (x, 1 - y); for example y = 0.25 becomes 0.75 while x
        // stays the same.
        mRenderMatrix.preTranslate(0.5f, 0.5f);
        mRenderMatrix.preScale(1.f, -1.f);
        mRenderMatrix.preTranslate(-0.5f, -0.5f);
    }

    @Override
    public void setCallback(LivePlayerCallback callback) {
        // A null callback is ignored, leaving any earlier observer and mCallback in place.
        if (callback == null) {
            return;
        }
        mCallback = callback;
        // Each call replaces the SDK observer; the anonymous observer reports through the callback
        // argument captured here.
        mPlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int error, String msg, Bundle bundle) {
                // Error and warning codes go through the same toQResult table as method return
                // values, so any code it does not list arrives as Failed.
                callback.onError(TXPlayer.this, toQResult(error), msg, bundle);
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int warn, String msg, Bundle bundle) {
                callback.onWarning(TXPlayer.this, toQResult(warn), msg, bundle);
            }

            @Override
            public void onVideoPlayStatusUpdate(V2TXLivePlayer player, V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason, Bundle bundle) {
                callback.onVideoPlayStatusUpdate(TXPlayer.this, toPlayStatus(status), toStatusChangeReason(reason), bundle);
            }

            @Override
            public void onAudioPlayStatusUpdate(V2TXLivePlayer player, V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason, Bundle bundle) {
                callback.onAudioPlayStatusUpdate(TXPlayer.this, toPlayStatus(status), toStatusChangeReason(reason), bundle);
            }

            @Override
            public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
                callback.onPlayoutVolumeUpdate(TXPlayer.this, volume);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLivePlayerStatistics statistics) {
                // CPU load, frame size and bitrates are copied from the SDK statistics, but fps is
                // not.
                PlayerStats stats = new PlayerStats();
                stats.appCpu = statistics.appCpu;
                stats.systemCpu = statistics.systemCpu;
                stats.width = statistics.width;
                stats.height = statistics.height;
                // fps counts frames actually rendered by onRenderVideoFrame since the previous
                // statistics update, rather than the SDK's own figure.
                stats.fps = calculateFps();
                stats.videoBitrate = statistics.videoBitrate;
                stats.audioBitrate = statistics.audioBitrate;

                callback.onStatsUpdate(TXPlayer.this, stats);
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveVideoFrame videoFrame) {
                // Each guard below drops the frame without rendering it or counting it toward fps.
                if (videoFrame == null) {
                    logE("Empty frame!");
                    return;
                }
                if (videoFrame.texture == null || videoFrame.texture.textureId == -1) {
                    logE("Invalid texture!");
                    return;
                }

                if (videoFrame.texture.eglContext10 == null && videoFrame.texture.eglContext14 == null) {
                    logE("Empty eglContext!");
                    return;
                }

                if (mRenderView == null) {
                    logE("Empty RenderView!");
                    return;
                }

                // Drops frames that arrive while the SDK reports it is not playing, such as after
                // stopPlay.
                if (!isPlaying()) {
                    return;
                }

                TextureBufferImpl buffer =
                        new TextureBufferImpl(videoFrame.width, videoFrame.height,
                                VideoFrame.TextureBuffer.Type.RGB, videoFrame.texture.textureId,
                                mRenderMatrix, null);
                VideoFrame frame = new VideoFrame(buffer, 0, 0L);

                // Recreate the EGL base when the shared context or texture changes
                if (videoFrame.texture.eglContext14 != null) {
                    // EGL14 is used when a frame carries both contexts. A rebuild happens when the
                    // context differs from the last one or the texture ID changed; stopPlay resets
                    // mLastTextureId to -1, so the first frame of a new play always rebuilds.
                    if (!videoFrame.texture.eglContext14.equals(mEglContext14) || mLastTextureId != videoFrame.texture.textureId) {
                        // Context and ID are recorded before creation, so if creation throws,
                        // later frames with the same context and ID do not retry and stay
                        // unrendered.
                        mEglContext14 = videoFrame.texture.eglContext14;
                        mLastTextureId = videoFrame.texture.textureId;
                        try {
                            mEglBase = EglBase.createEgl14(videoFrame.texture.eglContext14, EglBase.CONFIG_PLAIN);
                            mRenderView.changeEglBase(mEglBase);
                        } catch (Exception e) {
                            mEglBase = null;
                            logE("createEgl14 failed : " + e.getMessage());
                        }
                    }
                } else if (videoFrame.texture.eglContext10 != null) {
                    // Path for frames that carry only an EGL10 context, with the same rebuild
                    // rule.
                    if (!videoFrame.texture.eglContext10.equals(mEglContext10) || mLastTextureId != videoFrame.texture.textureId) {
                        mEglContext10 = videoFrame.texture.eglContext10;
                        mLastTextureId = videoFrame.texture.textureId;
                        try {
                            mEglBase = EglBase.createEgl10(videoFrame.texture.eglContext10, EglBase.CONFIG_PLAIN);
                            mRenderView.changeEglBase(mEglBase);
                        } catch (Exception e) {
                            mEglBase = null;
                            logE("createEgl10 failed : " + e.getMessage());
                        }
                    }
                }
                // Frames are rendered and counted only while a usable EglBase exists.
                if (mEglBase != null) {
                    mRenderView.onFrame(frame);
                    mFpsCount++;
                }
            }

        });
    }

    @Override
    public QResult setRenderView(PanoVideoView videoView) {
        // A new view does not get an EglBase until the next rebuild, which needs a context or
        // texture ID change or a stopPlay; passing null stops rendering.
        mRenderView = videoView;
        return QResult.OK;
    }

    @Override
    public QResult setRenderRotation(RenderRotation rotation) {
        return toQResult(mPlayer.setRenderRotation(toV2TXLiveRotation(rotation)));
    }

    @Override
    public QResult startPlay(String url) {
        // The start result is returned as is, but frame observation is enabled even when starting
        // fails.
        QResult result = toQResult(mPlayer.startPlay(url));

        // Requests 2D textures, the form onRenderVideoFrame expects to find in videoFrame.texture.
        mPlayer.enableObserveVideoFrame(true, V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveBufferType.V2TXLiveBufferTypeTexture);

        return result;
    }

    @Override
    public QResult stopPlay() {
        // Clearing the texture ID forces an EglBase rebuild on the first frame of the next play.
        mLastTextureId = -1;
        return toQResult(mPlayer.stopPlay());
    }

    @Override
    public boolean isPlaying() {
        // The SDK reports playing as the int 1; any other value counts as not playing.
        return mPlayer.isPlaying() == 1;
    }

    @Override
    public QResult pauseAudio() {
        return toQResult(mPlayer.pauseAudio());
    }

    @Override
    public QResult resumeAudio() {
        return toQResult(mPlayer.resumeAudio());
    }

    @Override
    public QResult pauseVideo() {
        return toQResult(mPlayer.pauseVideo());
    }

    @Override
    public QResult resumeVideo() {
        return toQResult(mPlayer.resumeVideo());
    }

    @Override
    public QResult setPlayoutVolume(int volume) {
        return toQResult(mPlayer.setPlayoutVolume(volume));
    }

    @Override
    public QResult setCacheParams(float minTime, float maxTime) {
        return toQResult(mPlayer.setCacheParams(minTime, maxTime));
    }

    @Override
    public QResult enableVolumeEvaluation(int interval) {
        return toQResult(mPlayer.enableVolumeEvaluation(interval));
    }

    @Override
    public QResult snapshot() {
        // The bitmap comes later through the view's frame listener and is passed to
        // onSnapshotComplete, or dropped if no callback is set; OK only means the listener was
        // added.
        if (isPlaying() && mRenderView != null) {
            mRenderView.addFrameListener(bitmap -> {
                if (mCallback != null) {
                    mCallback.onSnapshotComplete(TXPlayer.this, bitmap);
                }
            }, 1f);

            return QResult.OK;
        } else {
            return QResult.InvalidState;
        }
    }

    /**
     * 0 maps to OK and six listed codes to specific results; every other value, positive or
     * negative, becomes Failed.
     */
    private QResult toQResult(int error) {
        switch (error) {
            case -2:
                return QResult.InvalidArgs;
            case -4:
                return QResult.NotSupported;
            case -3:
                return QResult.InvalidState;
            case -6:
                return QResult.Timeout;
            case 1101:
                return QResult.NetworkError;
            case 2105:
                return QResult.VideoBlock;
            case 0:
                return QResult.OK;
            default:
                return QResult.Failed;
        }
    }

    private V2TXLiveRotation toV2TXLiveRotation(RenderRotation rotation) {
        // Unlisted rotations fall back to 0; a null argument makes the enum switch throw
        // NullPointerException.
        switch (rotation) {
            case Rotation_90:
                return V2TXLiveRotation.V2TXLiveRotation90;
            case Rotation_180:
                return V2TXLiveRotation.V2TXLiveRotation180;
            case Rotation_270:
                return V2TXLiveRotation.V2TXLiveRotation270;
            case Rotation_0:
            default:
                return V2TXLiveRotation.V2TXLiveRotation0;
        }
    }

    private PlayStatus toPlayStatus(V2TXLiveDef.V2TXLivePlayStatus status) {
        // Any state not listed is reported as Stopped.
        switch (status) {
            case V2TXLivePlayStatusStopped:
                return PlayStatus.Stopped;
            case V2TXLivePlayStatusPlaying:
                return PlayStatus.Playing;
            case V2TXLivePlayStatusLoading:
                return PlayStatus.Loading;
            default:
                return PlayStatus.Stopped;
        }
    }

    private StatusChangeReason toStatusChangeReason(V2TXLiveDef.V2TXLiveStatusChangeReason reason) {
        // Any reason not listed is reported as Internal.
        switch (reason) {
            case V2TXLiveStatusChangeReasonInternal:
                return StatusChangeReason.Internal;
            case V2TXLiveStatusChangeReasonBufferingBegin:
                return StatusChangeReason.BufferingBegin;
            case V2TXLiveStatusChangeReasonBufferingEnd:
                return StatusChangeReason.BufferingEnd;
            case V2TXLiveStatusChangeReasonLocalStarted:
                return StatusChangeReason.LocalStarted;
            case V2TXLiveStatusChangeReasonLocalStopped:
                return StatusChangeReason.LocalStopped;
            case V2TXLiveStatusChangeReasonRemoteStarted:
                return StatusChangeReason.RemoteStarted;
            case V2TXLiveStatusChangeReasonRemoteStopped:
                return StatusChangeReason.RemoteStopped;
            case V2TXLiveStatusChangeReasonRemoteOffline:
                return StatusChangeReason.RemoteOffline;
            default:
                return StatusChangeReason.Internal;
        }
    }

    /**
     * Time of the previous fps calculation; starting at 0 means the first calculation divides by
     * the whole current epoch time and rounds to 0.
     */
    private long mLastStaticTime = 0;
    /**
     * Frames rendered since the last calculation; raised on the frame path and cleared by
     * calculateFps.
     */
    private int mFpsCount = 0;

    private int calculateFps() {
        long currentTime = System.currentTimeMillis();
        // Example: 45 frames over 1500 ms gives round(45000 / 1500) = 30. With no elapsed time, 0
        // frames give NaN, which rounds to 0, and any frames give Infinity, which rounds to
        // Integer.MAX_VALUE.
        int fps = Math.round(1000f * mFpsCount / (currentTime - mLastStaticTime));
        mFpsCount = 0;
        mLastStaticTime = currentTime;
        return fps;
    }

    /**
     * All errors here are logged under the PanoLivePlayer tag.
     */
    private void logE(String s) {
        Log.e("PanoLivePlayer", s);
    }
}
