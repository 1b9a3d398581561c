/*
 * Declares a switchable logger whose four single-letter methods take a format string and varargs.
 */
package caltetra.com.coinparty.modular.mpush.api;

public interface Logger {
    void enable(boolean enable);

    void i(String format, Object... args);

    void w(String format, Object... args);

    void e(Throwable e, String format, Object... args);

    void d(String format, Object... args);
}
