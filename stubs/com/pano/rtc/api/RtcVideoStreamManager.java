// Stand-in for the Pano RTC SDK's video stream manager (video.pano:rtc, not served here): the other
// users' streams in the channel. Subscribing to a stream of the machine succeeds and, once a view
// is set for it, delivers its first frame (of VIDEO_WIDTH x VIDEO_HEIGHT) to that view; a snapshot
// of a subscribed stream is a placeholder JPEG written into the given folder (or to the given .jpg
// file).
package com.pano.rtc.api;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the views and subscriptions under a "userId/streamId" key and decodes nothing. A
 * subscription reports its first frame once, from the posted callback, and only if a view for that
 * key was set by the time that callback runs; a view set later gets no frame, while the SDK
 * renders the stream's frames into its view. A snapshot writes a solid-colour JPEG instead of a
 * frame of the video.
 */
public class RtcVideoStreamManager {

    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;
    private static final int PLACEHOLDER_COLOR = 0xFF2A2A40;

    private final RtcEngine mEngine;
    private final Map<String, RtcView> mRenders = new HashMap<>();
    private final Set<String> mSubscribed = new HashSet<>();

    RtcVideoStreamManager(RtcEngine engine) {
        mEngine = engine;
    }

    private static String key(long userId, int streamId) {
        return userId + "/" + streamId;
    }

    private static boolean isPublished(long userId, int streamId) {
        return userId == RtcEngine.MACHINE_USER_ID && (streamId == 1 || streamId == 2);
    }

    public Constants.QResult setRemoteVideoRender(long userId, int streamId, RtcView view) {
        if (view == null) {
            mRenders.remove(key(userId, streamId));
        } else {
            mRenders.put(key(userId, streamId), view);
        }
        return Constants.QResult.OK;
    }

    public Constants.QResult subscribeVideo(long userId, int streamId, Constants.VideoProfileType profile) {
        if (!mEngine.isJoined()) {
            return Constants.QResult.InvalidState;
        }
        if (!isPublished(userId, streamId)) {
            return Constants.QResult.InvalidArgs;
        }
        String key = key(userId, streamId);
        mSubscribed.add(key);
        mEngine.post(() -> {
            mEngine.getCallback().onUserVideoSubscribe(userId, streamId, Constants.MediaSubscribeResult.Success);
            RtcView view = mRenders.get(key);
            if (view != null && mSubscribed.contains(key)) {
                view.onFirstFrame(VIDEO_WIDTH, VIDEO_HEIGHT);
                mEngine.getCallback().onFirstVideoFrameRendered(userId, streamId);
            }
        });
        return Constants.QResult.OK;
    }

    public Constants.QResult unsubscribeVideo(long userId, int streamId) {
        mSubscribed.remove(key(userId, streamId));
        return Constants.QResult.OK;
    }

    public Constants.QResult snapshotVideo(long userId, int streamId, String path, RtcSnapshotVideoOption option) {
        boolean succeed = false;
        File file = new File(path);
        if (mSubscribed.contains(key(userId, streamId))) {
            if (!path.endsWith(".jpg")) {
                file = new File(file, System.currentTimeMillis() + ".jpg");
            }
            succeed = writePlaceholder(file);
        }
        String filePath = file.getPath();
        boolean result = succeed;
        mEngine.post(() -> mEngine.getCallback().onVideoSnapshotCompleted(userId, streamId, result, filePath));
        return Constants.QResult.OK;
    }

    void clear() {
        mRenders.clear();
        mSubscribed.clear();
    }

    private static boolean writePlaceholder(File file) {
        Bitmap picture = Bitmap.createBitmap(VIDEO_WIDTH, VIDEO_HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PLACEHOLDER_COLOR);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            picture.recycle();
        }
    }
}
