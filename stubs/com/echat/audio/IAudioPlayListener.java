// Stand-in for the chat SDK's audio library (com.echat.audio, unpublished): the events of playing
// one voice message.
package com.echat.audio;

import android.net.Uri;

public interface IAudioPlayListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
