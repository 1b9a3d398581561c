/*
 * Wraps a shared audio recording manager for a chat screen: it checks or requests microphone
 * permission, sets where and how long to record, and relays recorder events to the caller. The
 * expected order is requestRecordPermission, then startRecord to set duration, save path and
 * listener, then prepareRecord to begin capture, ending with stopRecord, cancelRecord or
 * pauseRecord. The static recordPath is shared by every instance and resolved only once. Timeout
 * and volume events reach the caller as JSON strings, and a finished recording arrives as a URI
 * plus duration.
 */
package com.landaria.echatsdk.ui.activity.chat;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.echat.audio.AudioRecordManager;
import com.echat.audio.IAudioRecordListener;
import com.landaria.echatsdk.utils.ArgChecker;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.helper.PermissionHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:录音事件相关辅助类<br>
 */
public class RecordEvent {

    /**
     * Static, so the directory resolved by the first startRecord call is reused by all later calls
     * and instances; an empty value means not yet resolved.
     */
    public static String recordPath = "";
    /**
     * Maximum recording length used when startRecord receives a timeout of 0.
     */
    public final static int DEFAULT_TIMEOUT = 60;
    public static final String TAG = "EChat_UI";

    /**
     * Receives recorder output: onEvent gets a JSON string for timeout and volume events, and
     * onRecordFinished gets the saved recording.
     */
    public interface OnEventCallback {
        void onEvent(String json);

        void onRecordFinished(Uri uri, int duration);
    }

    public void requestRecordPermission(Activity activity,
                                        OnPermissionCallback callback) {
        boolean hasPermission = PermissionUtils.isGranted("android.permission.RECORD_AUDIO");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permissions are not enforced before M, so probe the microphone directly
            hasPermission = canRecordAudio();
        }
        // Granted access is reported at once and no request or dialog follows.
        if (hasPermission && callback != null) {
            callback.onPermissionGranted();
            return;
        }
        if (callback != null) {
            // Fires before the system request so the caller can react while the request is
            // pending.
            callback.onPermissionRequesting();
        }
        PermissionUtils.permission("android.permission-group.MICROPHONE").rationale(new PermissionUtils.PermissionRationale() {
            @Override
            public void rationale(PermissionUtils.PermissionRationale.RationaleRequest request) {
                // The rationale path reports denial first and then shows the explanation dialog
                // from the given activity.
                if (callback != null) {
                    callback.onPermissionDenied();
                }
                PermissionHelper.showRationaleDialog(request, activity);
            }
        }).callback(new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                if (callback != null) {
                    callback.onPermissionGranted();
                }
            }

            @Override
            public void onDenied() {
                if (callback != null) {
                    callback.onPermissionDenied();
                }
                PermissionHelper.showDeniedDialog(activity);
            }
        }).request();
    }

    public void startRecord(Activity activity, int timeout,
                            final OnEventCallback callback) {
        ArgChecker.requireNonNull(activity, callback);
        // A timeout of 0 becomes DEFAULT_TIMEOUT, so startRecord(activity, 0, cb) sets a 60
        // maximum; any other value, negative included, is passed through unchanged.
        AudioRecordManager.getInstance(activity).setMaxDuration(timeout == 0 ? DEFAULT_TIMEOUT : timeout);
        if (TextUtils.isEmpty(recordPath)) {
            File file = new File(EChatUtils.getDir("voice"));
            // Creates the voice directory on first use so the recorder has an existing folder to
            // save into.
            if (!file.exists()) {
                file.mkdirs();
            }
            recordPath = file.getAbsolutePath();
            LogUtils.iTag(TAG, "Record path: " + recordPath);
        }
        // Applied on every call, so the manager always gets the cached path even after another
        // component changed it.
        AudioRecordManager.getInstance(activity).setSavePath(recordPath);
        // Only onFinish, onTimeout and onVolumeChanged are forwarded; the other recorder events
        // are ignored.
        AudioRecordManager.getInstance(activity).setRecordListener(new IAudioRecordListener() {
            @Override
            public void onStartRecord() {
            }

            @Override
            public void onRecording() {
            }

            @Override
            public void onRecordError() {
            }

            @Override
            public void onTooShort() {
            }

            @Override
            public void onLoadTempFileFailed() {
            }

            @Override
            public void onFinish(Uri uri, int duration) {
                callback.onRecordFinished(uri, duration);
            }

            @Override
            public void onRecordEnd() {
            }

            @Override
            public void onTimeout(int timeout) {
                // Builds {"functionName":"voice","value":{"timeout":N}}; if a put fails, the error
                // is logged and the partly built object is still sent.
                JSONObject root = new JSONObject();
                JSONObject valueObj = new JSONObject();
                try {
                    root.put("functionName", "voice");
                    valueObj.put("timeout", timeout);
                    root.put("value", valueObj);
                } catch (JSONException e) {
                    LogUtils.eTag(TAG, e);
                }
                callback.onEvent(root.toString());
            }

            @Override
            public void onVolumeChanged(int volume) {
                // 录音音量
                JSONObject root = new JSONObject();
                JSONObject valueObj = new JSONObject();
                try {
                    root.put("functionName", "voice");
                    // Same shape as the timeout event, but the value object carries "db" instead
                    // of "timeout".
                    valueObj.put("db", volume);
                    root.put("value", valueObj);
                } catch (JSONException e) {
                    LogUtils.eTag(TAG, e);
                }
                callback.onEvent(root.toString());
            }
        });
    }

    public void prepareRecord(Activity activity) {
        // Capture only begins when RECORD_AUDIO is granted; otherwise this returns silently, so
        // startRecord must already have set the listener and path.
        if (PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
            AudioRecordManager.getInstance(activity).startRecord();
        }
    }

    public void cancelRecord(Activity activity) {
        AudioRecordManager.getInstance(activity).cancelRecord();
    }

    public void pauseRecord(Activity activity) {
        AudioRecordManager.getInstance(activity).pauseRecord();
    }

    public void stopRecord(Activity activity) {
        // Stops and then destroys, so a new recording needs prepareRecord again after this.
        AudioRecordManager.getInstance(activity).stopRecord();
        AudioRecordManager.getInstance(activity).destroyRecord();
    }

    public interface OnPermissionCallback {

        void onPermissionRequesting();

        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Checks the microphone by opening it at 8000 Hz mono 16-bit PCM and reading one buffer;
     * returns false if construction or start throws, the recorder is not in the recording state,
     * or the read returns no data.
     */
    private static boolean canRecordAudio() {
        boolean canRecord = true;
        int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 640 bytes are 320 16-bit samples, which is 40 ms of audio at 8000 Hz.
        byte[] data = new byte[640];
        AudioRecord audioRecord = null;

        try {
            audioRecord = new AudioRecord(MediaRecorder.
                    AudioSource.DEFAULT, 8000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();

        } catch (Exception e) {

            if (audioRecord != null) {
                audioRecord.release();
            }
            return false;
        }

        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            return false;
        }

        // A read of zero or a negative error code means no audio is reaching the app.
        int pulsesize = audioRecord.read(data, 0, data.length);
        if (pulsesize <= 0) {
            audioRecord.stop();
            audioRecord.release();
            return false;
        }
        // Every path that got past construction stops and releases the recorder, so the microphone
        // is freed before returning.
        audioRecord.stop();
        audioRecord.release();
        return canRecord;
    }
}
