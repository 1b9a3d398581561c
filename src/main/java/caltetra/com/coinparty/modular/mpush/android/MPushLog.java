/*
 * Sends MPush logging to Android logcat under one tag, dropping every call while the flag is off.
 * ClientConfig.setLogEnabled and create turn the flag on or off through enable().
 */
package caltetra.com.coinparty.modular.mpush.android;

import android.util.Log;

import caltetra.com.coinparty.modular.mpush.api.Logger;

/**
 * MPush日志，输出到logcat，默认关闭
 */
public final class MPushLog implements Logger {
    private static final String TAG = "MPush";
    private boolean enable = false;

    @Override
    public void enable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void d(String s, Object... args) {
        // The string is formatted only when logging is enabled, so a disabled logger spends
        // nothing on formatting.
        if (enable) Log.d(TAG, String.format(s, args));
    }

    @Override
    public void i(String s, Object... args) {
        if (enable) Log.i(TAG, String.format(s, args));
    }

    @Override
    public void w(String s, Object... args) {
        if (enable) Log.w(TAG, String.format(s, args));
    }

    @Override
    public void e(Throwable e, String s, Object... args) {
        if (enable) Log.e(TAG, String.format(s, args), e);
    }
}
