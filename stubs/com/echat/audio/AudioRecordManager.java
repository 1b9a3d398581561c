// Stand-in for the chat SDK's audio library (com.echat.audio, unpublished): records voice messages
// with no microphone. startRecord starts (or, after pauseRecord, resumes) the clock; stopRecord
// saves the recording as a silent AMR file in the save path and reports it with its length in
// seconds, or reports it too short under one second; reaching the maximum length reports the
// timeout and saves it the same way; cancelRecord drops it. Events come on the main thread.
package com.echat.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class AudioRecordManager {

    /** The header of an AMR file; with no frames after it, it holds silence. */
    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);

    private static AudioRecordManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mMaxDurationSeconds = 60;
    private String mSavePath;
    private IAudioRecordListener mListener;
    private boolean mRecording;
    /** Uptime the clock last started at, or -1 while paused or idle. */
    private long mStartedAt = -1;
    private long mRecordedMs;

    private final Runnable mTimeoutTask = () -> {
        if (mListener != null) {
            mListener.onTimeout(mMaxDurationSeconds);
        }
        stopRecord();
    };

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioRecordManager();
        }
        return sInstance;
    }

    /** The longest recording, in seconds. */
    public void setMaxDuration(int seconds) {
        mMaxDurationSeconds = seconds;
    }

    public void setSavePath(String savePath) {
        mSavePath = savePath;
    }

    public void setRecordListener(IAudioRecordListener listener) {
        mListener = listener;
    }

    public void startRecord() {
        if (mStartedAt >= 0) {
            return;
        }
        if (!mRecording) {
            mRecording = true;
            mRecordedMs = 0;
            if (mListener != null) {
                mListener.onStartRecord();
            }
        }
        mStartedAt = SystemClock.uptimeMillis();
        if (mListener != null) {
            mListener.onRecording();
        }
        mMainHandler.postDelayed(mTimeoutTask, Math.max(0, mMaxDurationSeconds * 1000L - mRecordedMs));
    }

    public void pauseRecord() {
        if (mStartedAt >= 0) {
            mRecordedMs += SystemClock.uptimeMillis() - mStartedAt;
            mStartedAt = -1;
            mMainHandler.removeCallbacks(mTimeoutTask);
        }
    }

    public void stopRecord() {
        if (!mRecording) {
            return;
        }
        pauseRecord();
        mRecording = false;
        IAudioRecordListener listener = mListener;
        if (listener == null) {
            return;
        }
        int seconds = (int) (mRecordedMs / 1000);
        if (seconds < 1) {
            listener.onTooShort();
        } else {
            File file = new File(mSavePath, "voice_" + System.currentTimeMillis() + ".amr");
            if (writeSilence(file)) {
                listener.onFinish(Uri.fromFile(file), seconds);
            } else {
                listener.onRecordError();
            }
        }
        listener.onRecordEnd();
    }

    public void cancelRecord() {
        if (!mRecording) {
            return;
        }
        pauseRecord();
        mRecording = false;
        if (mListener != null) {
            mListener.onRecordEnd();
        }
    }

    /** Ends any recording without a result and forgets the listener. */
    public void destroyRecord() {
        pauseRecord();
        mRecording = false;
        mListener = null;
    }

    private static boolean writeSilence(File file) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(AMR_HEADER);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
