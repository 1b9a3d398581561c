/*
 * Shows a short or long toast from any thread. On the main thread the toast is shown at once; from
 * any other thread it is posted to the main looper. The Safe variants behave exactly like the
 * plain ones.
 */
package com.landaria.echatsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts on the main thread.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void show(final CharSequence text, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextProvider.getApplication(), text, duration).show();
            }
        };
        // Comparing loopers skips the post when the caller is already on the main thread, so the
        // toast is created within the same call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showShortSafe(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongSafe(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }
}
