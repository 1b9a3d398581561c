/*
 * Opens a video that the page asks to show. handle parses the message and, when it has a URL,
 * either passes it to playVideo or opens VideoPlayerActivity, depending on the mode fixed at
 * construction. playVideo runs on the UI thread and prefers a player loader registered with the
 * SDK. Without one, it uses ijkplayer if its classes and native libraries load, or the system
 * player otherwise, and starts a fullscreen player with a data source built from the URL.
 */
package com.landaria.echatsdk.ui.handle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.echat.jzvd.JZDataSource;
import com.echat.jzvd.JZVideoPlayer;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.VideoMessage;
import com.landaria.echatsdk.ui.activity.VideoPlayerActivity;
import com.landaria.echatsdk.ui.base.CustomVideoPlayerStandard;
import com.landaria.echatsdk.ui.webview.AgentWeb;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.customMediaPlayer.JZCustomMediaSystem;
import com.landaria.echatsdk.utils.customMediaPlayer.JZMediaIjkplayer;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.io.FileDescriptor;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 查看视频
 */
public class Video extends BaseHandle {

    public static final String HANDLE_NAME = "video";
    public static final int TYPE_VIDEO = 4;
    /**
     * 使用播放器加载器或内置播放器播放
     */
    public static final int MODE_DOWNLOAD = 1;
    /**
     * 只做播放
     */
    public static final int MODE_PLAYER = 2;
    /**
     * Fixed per instance; a value other than MODE_DOWNLOAD or MODE_PLAYER makes handle do nothing.
     */
    private final int playMode;

    public Video(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
        // The two-argument constructor defaults to MODE_DOWNLOAD.
        playMode = MODE_DOWNLOAD;
    }

    public Video(Activity activity, AgentWeb agentWeb, int playMode) {
        super(activity, agentWeb);
        this.playMode = playMode;
    }

    @Override
    public int getHandleType() {
        return TYPE_VIDEO;
    }

    @Override
    public String handle(String jsonData) {
        try {
            // An empty url is ignored. Any exception from parsing or launching is logged and
            // swallowed, and the page gets no reply.
            VideoMessage msg = VideoMessage.parseObject(jsonData);

            if (!TextUtils.isEmpty(msg.url)) {
                if (playMode == MODE_DOWNLOAD) {
                    playVideo(msg.url, msg.title, msg.fileName, msg.downloadUrl);
                } else if (playMode == MODE_PLAYER) {
                    VideoPlayerActivity.open(getActivity(), msg.url);
                }
            }
        } catch (Exception e) {
            LogUtils.eTag("EChat_Handle", e);
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void playVideo(final String url, final String title, final String fileName, final String downloadUrl) {
        if (getActivity() == null) return;
        EChatUtils.runInUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShort(I18nUtils.getInstance(getActivity())
                            .getString("playVideoFail"));
                    return;
                }
                // A host-supplied loader takes over playback entirely, and its exceptions are only
                // logged.
                if (EChatSDK.getInstance().getPlayerLoader() != null) {
                    try {
                        EChatSDK.getInstance().getPlayerLoader().playerVideo(getActivity(), title, url, fileName, downloadUrl);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_Handle", e);
                    }
                } else {
                    // The system-backed interface is set first so that it stays in effect when the
                    // ijkplayer classes or its native libraries are missing and the constructor
                    // below throws.
                    JZVideoPlayer.setMediaInterface(new JZCustomMediaSystem());
                    boolean isIjkPlayer = false;
                    try {
                        // 检查 ijkplayer 是否可用
                        new IjkMediaPlayer().release();
                        JZVideoPlayer.setMediaInterface(new JZMediaIjkplayer());
                        isIjkPlayer = true;
                    } catch (NoClassDefFoundError | UnsatisfiedLinkError error) {

                    }

                    try {
                        JZDataSource jzDataSource;
                        // Content URIs are opened as a file descriptor for ijkplayer, but are
                        // handed to the system player as the URI string.
                        if (EChatUtils.isContent(url)) {
                            if (isIjkPlayer) {
                                FileDescriptor id = EChatUtils.getUri2Fd(getActivity(), Uri.parse(url));
                                jzDataSource = new JZDataSource(id);
                            } else {
                                jzDataSource = new JZDataSource(url);
                            }
                        } else {
                            jzDataSource = new JZDataSource(url);
                            // For other URLs, a non-empty fileName attaches {fileName, sourceUrl}
                            // to the source. sourceUrl falls back to url only when downloadUrl is
                            // null, so an empty downloadUrl is kept as it is.
                            if (!TextUtils.isEmpty(fileName)) {
                                String sourceUrl = downloadUrl;
                                if (downloadUrl == null) {
                                    sourceUrl = url;
                                }
                                jzDataSource.objects = new Object[]{fileName, sourceUrl};
                            }

                        }
                        // The fullscreen player's orientation comes from the core's route mode and
                        // is set globally on JZVideoPlayer.
                        JZVideoPlayer.NORMAL_ORIENTATION = EChatCore.getInstance().getRouteMode();
                        JZVideoPlayer.startFullscreen(getActivity(), CustomVideoPlayerStandard.class, jzDataSource);

                    } catch (Throwable e) {
                        // Any failure while building the source or starting playback, errors
                        // included, ends in a log entry and a playVideoFail toast.
                        LogUtils.eTag("EChat_Handle", e);
                        ToastUtils.showShort(I18nUtils.getInstance(getActivity())
                                .getString("playVideoFail"));
                    }

                }
            }
        });
    }
}
