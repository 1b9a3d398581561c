/*
 * Hashes the UTF-8 bytes of a text with SHA-1 and returns the 20-byte digest as 40 lowercase hex
 * characters, two per byte, high nibble first. Every Java platform must provide SHA-1, so the
 * wrapped NoSuchAlgorithmException is not expected in practice.
 */
package caltetra.com.coinparty.modular.mpush.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具，结果为小写十六进制串（SHA-1）
 */
public final class MD5Utils {

    public static String sha1(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
