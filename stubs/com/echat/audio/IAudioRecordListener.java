// Stand-in for the chat SDK's audio library (com.echat.audio, unpublished): the events of
// recording one voice message.
package com.echat.audio;

import android.net.Uri;

public interface IAudioRecordListener {

    void onStartRecord();

    void onRecording();

    void onRecordError();

    void onTooShort();

    void onLoadTempFileFailed();

    /** The recording is saved at uri and lasts duration seconds. */
    void onFinish(Uri uri, int duration);

    void onRecordEnd();

    /** The recording reached its maximum length of timeout seconds. */
    void onTimeout(int timeout);

    void onVolumeChanged(int volume);
}
