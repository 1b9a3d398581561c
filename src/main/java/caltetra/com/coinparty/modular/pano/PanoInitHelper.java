/*
 * Keeps one process-wide instance that owns the Pano RTC engine and serves as its callback,
 * passing each callback on to every listener registered at that moment. initPanoEngine must run
 * before getPanoEngine returns anything but null. Listener lists are CopyOnWriteArrayList, so
 * registering or removing a listener while a callback is being dispatched does not disturb the
 * loop in progress.
 */
package caltetra.com.coinparty.modular.pano;

import com.pano.rtc.api.Constants;
import com.pano.rtc.api.RtcEngine;
import com.pano.rtc.api.RtcEngineCallback;
import com.pano.rtc.api.RtcEngineConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the one Pano RTC engine of the app and hands its events on: channel and user events to
 * the registered PanoEventHandlers, video stream events to the registered PanoStreamHandlers.
 */
public class PanoInitHelper implements RtcEngineCallback {

    private static final String PANO_APP_ID = "YOUR_PANO_APP_ID";

    /**
     * volatile makes the double-checked locking in getInstance work: a thread that sees a non-null
     * value also sees a fully built object.
     */
    private static volatile PanoInitHelper sInstance;

    private final List<PanoEventHandler> mEventHandlers = new CopyOnWriteArrayList<>();
    private final List<PanoStreamHandler> mStreamHandlers = new CopyOnWriteArrayList<>();
    private RtcEngine mRtcEngine;

    private PanoInitHelper() {
    }

    /**
     * The unlocked first check avoids taking the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static PanoInitHelper getInstance() {
        if (sInstance == null) {
            synchronized (PanoInitHelper.class) {
                if (sInstance == null) {
                    sInstance = new PanoInitHelper();
                }
            }
        }
        return sInstance;
    }

    public static String getPanoAppId() {
        return PANO_APP_ID;
    }

    /**
     * Creates the engine on first use; later calls keep it.
     */
    public synchronized void initPanoEngine() {
        // The synchronized method plus the null check means concurrent first calls create a single
        // engine, and later calls keep it.
        if (mRtcEngine == null) {
            RtcEngineConfig config = new RtcEngineConfig();
            config.callback = this;
            mRtcEngine = RtcEngine.create(config);
        }
    }

    public RtcEngine getPanoEngine() {
        return mRtcEngine;
    }

    public void registerEventHandler(PanoEventHandler handler) {
        // A handler already in the list (by equals) is not added again, so registering twice still
        // gives one call per event.
        if (!mEventHandlers.contains(handler)) {
            mEventHandlers.add(handler);
        }
    }

    public void removeEventHandler(PanoEventHandler handler) {
        // Removing a handler that was never registered does nothing.
        mEventHandlers.remove(handler);
    }

    public void registerStreamHandler(PanoStreamHandler handler) {
        if (!mStreamHandlers.contains(handler)) {
            mStreamHandlers.add(handler);
        }
    }

    public void removeStreamHandler(PanoStreamHandler handler) {
        mStreamHandlers.remove(handler);
    }

    @Override
    public void onChannelJoinConfirm(Constants.QResult result) {
        // Each loop runs over a snapshot of the list taken when it starts. A handler removed
        // during dispatch may still get this event, and one added during it waits for the next
        // event.
        for (PanoEventHandler handler : mEventHandlers) handler.onChannelJoinConfirm(result);
    }

    @Override
    public void onChannelLeaveIndication(Constants.QResult result) {
        for (PanoEventHandler handler : mEventHandlers) handler.onChannelLeaveIndication(result);
    }

    @Override
    public void onChannelCountDown(long remain) {
        for (PanoEventHandler handler : mEventHandlers) handler.onChannelCountDown(remain);
    }

    @Override
    public void onUserJoinIndication(long userId, String userName) {
        for (PanoEventHandler handler : mEventHandlers) handler.onUserJoinIndication(userId, userName);
    }

    @Override
    public void onUserLeaveIndication(long userId, Constants.UserLeaveReason reason) {
        for (PanoEventHandler handler : mEventHandlers) handler.onUserLeaveIndication(userId, reason);
    }

    @Override
    public void onNetworkQuality(long userId, Constants.QualityRating quality) {
        for (PanoEventHandler handler : mEventHandlers) handler.onNetworkQuality(userId, quality);
    }

    @Override
    public void onUserVideoStart(long userId, int streamId, Constants.VideoProfileType maxProfile) {
        // Video stream callbacks go only to the stream handlers, never to the event handlers.
        for (PanoStreamHandler handler : mStreamHandlers) handler.onUserVideoStart(userId, streamId, maxProfile);
    }

    @Override
    public void onUserVideoStop(long userId, int streamId) {
        for (PanoStreamHandler handler : mStreamHandlers) handler.onUserVideoStop(userId, streamId);
    }

    @Override
    public void onUserVideoMute(long userId, int streamId) {
        for (PanoStreamHandler handler : mStreamHandlers) handler.onUserVideoMute(userId, streamId);
    }

    @Override
    public void onUserVideoUnmute(long userId, int streamId) {
        for (PanoStreamHandler handler : mStreamHandlers) handler.onUserVideoUnmute(userId, streamId);
    }

    @Override
    public void onUserVideoSubscribe(long userId, int streamId, Constants.MediaSubscribeResult result) {
        for (PanoStreamHandler handler : mStreamHandlers) handler.onUserVideoSubscribe(userId, streamId, result);
    }

    @Override
    public void onVideoSnapshotCompleted(long userId, int streamId, boolean succeed, String filePath) {
        for (PanoStreamHandler handler : mStreamHandlers) handler.onVideoSnapshotCompleted(userId, streamId, succeed, filePath);
    }

    @Override
    public void onFirstVideoFrameRendered(long userId, int streamId) {
        for (PanoStreamHandler handler : mStreamHandlers) handler.onFirstVideoFrameRendered(userId, streamId);
    }
}
