// Stand-in for Zego's IZegoSnapshotCompletionCallback (Zego LiveRoom SDK, not on any registry here).
package com.zego.zegoliveroom.callback;

import android.graphics.Bitmap;

public interface IZegoSnapshotCompletionCallback {

    /** The stream's current picture, or null when the stream is not playing. */
    void onZegoSnapshotCompletion(Bitmap bitmap);
}
