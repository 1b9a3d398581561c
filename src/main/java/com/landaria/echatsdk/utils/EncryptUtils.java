/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 upper-case hex
 * characters.
 */
package com.landaria.echatsdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests, as upper-case hex.
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String data) {
        if (data == null) {
            // Null input gives an empty string rather than a digest.
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // For a Byte, %02X adds 256 to a negative value, so -1 prints as "FF" and every
                // byte gives exactly two characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
