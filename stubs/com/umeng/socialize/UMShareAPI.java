// Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core, not served here): the share
// service's per-app entry point. It holds no pending share or sign-in, so it saves and releases
// nothing.
package com.umeng.socialize;

import android.content.Context;
import android.os.Bundle;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
