// Stand-in for RxPermissions 0.9 for RxJava 1 (com.tbruyelle.rxpermissions, not served here):
// request() answers from the permissions the app holds, true only when every one asked for is
// granted.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import rx.Observable;

public class RxPermissions {

    private static RxPermissions sInstance;

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static synchronized RxPermissions getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxPermissions(context.getApplicationContext());
        }
        return sInstance;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
