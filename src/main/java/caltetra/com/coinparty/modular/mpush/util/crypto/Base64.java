/*
 * Delegates to java.util.Base64's basic encoder and decoder, which use the standard alphabet
 * without line breaks and reject characters outside it.
 */
package caltetra.com.coinparty.modular.mpush.util.crypto;

/**
 * Base64编解码（RFC 4648 标准字母表）
 */
public final class Base64 {

    private Base64() {
    }

    public static java.util.Base64.Encoder getEncoder() {
        return java.util.Base64.getEncoder();
    }

    public static java.util.Base64.Decoder getDecoder() {
        return java.util.Base64.getDecoder();
    }
}
