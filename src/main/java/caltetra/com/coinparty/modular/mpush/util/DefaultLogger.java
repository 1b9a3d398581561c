/*
 * Logger that prints timestamped lines to standard output, but only while enabled; it starts
 * disabled, so every call returns without output until enable(true). Each level method passes its
 * letter to print, which formats the message with String.format and adds the stack trace when a
 * throwable is given.
 */
package caltetra.com.coinparty.modular.mpush.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import caltetra.com.coinparty.modular.mpush.api.Logger;

/**
 * 未设置日志时的默认实现，输出到标准输出
 */
public final class DefaultLogger implements Logger {
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    private boolean enable = false;

    @Override
    public void enable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void d(String s, Object... args) {
        print("d", null, s, args);
    }

    @Override
    public void i(String s, Object... args) {
        print("i", null, s, args);
    }

    @Override
    public void w(String s, Object... args) {
        print("w", null, s, args);
    }

    @Override
    public void e(Throwable e, String s, Object... args) {
        print("e", e, s, args);
    }

    /**
     * Being synchronized also keeps two threads from using the shared SimpleDateFormat at once,
     * since that class is not thread-safe.
     */
    private synchronized void print(String level, Throwable e, String s, Object... args) {
        if (!enable) return;
        System.out.println(format.format(new Date()) + " " + level + " [mpush] " + String.format(s, args));
        if (e != null) e.printStackTrace(System.out);
    }
}
