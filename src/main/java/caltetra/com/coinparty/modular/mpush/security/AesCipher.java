/*
 * AES session cipher built from a 16-byte key and iv, with helpers to make random keys, combine
 * two keys, and convert keys to hex text and back. Each encrypt or decrypt builds a fresh
 * javax.crypto.Cipher with the same key and iv, so no state carries between calls and the same
 * plaintext always gives the same ciphertext. toString(byte[]) and toArray are inverses for
 * 16-byte arrays.
 */
package caltetra.com.coinparty.modular.mpush.security;

import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import caltetra.com.coinparty.modular.mpush.api.connection.Cipher;

/**
 * 会话加密：AES/CBC/PKCS5Padding，16字节key和iv。
 * toString()为"key,iv"（十六进制），PersistentSession据此保存和恢复会话。
 */
public final class AesCipher implements Cipher {
    public static final int KEY_LEN = 16;
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();

    public final byte[] key;
    public final byte[] iv;

    public AesCipher(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    @Override
    public byte[] encrypt(byte[] body) {
        return doFinal(javax.crypto.Cipher.ENCRYPT_MODE, body);
    }

    /**
     * key不对或数据被截断时抛出异常，不返回错误的明文
     */
    @Override
    public byte[] decrypt(byte[] body) {
        return doFinal(javax.crypto.Cipher.DECRYPT_MODE, body);
    }

    private byte[] doFinal(int mode, byte[] data) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any JCE failure, including bad padding on decrypt, becomes an IllegalStateException
            // that names the direction.
            throw new IllegalStateException("AES " + (mode == javax.crypto.Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " ex", e);
        }
    }

    public static byte[] randomKey() {
        byte[] bytes = new byte[KEY_LEN];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /**
     * 握手后的会话key：客户端key和服务端key逐字节异或
     */
    public static byte[] mixKey(byte[] clientKey, byte[] serverKey) {
        byte[] sessionKey = new byte[KEY_LEN];
        for (int i = 0; i < KEY_LEN; i++) {
            // Example: 0x0F ^ 0xF0 = 0xFF. Each input must have at least KEY_LEN bytes, and bytes
            // past the sixteenth are ignored.
            sessionKey[i] = (byte) (clientKey[i] ^ serverKey[i]);
        }
        return sessionKey;
    }

    @Override
    public String toString() {
        return toString(key) + "," + toString(iv);
    }

    public static String toString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble then the low nibble in lowercase, so byte -1 (0xFF) gives
            // "ff" and byte 10 gives "0a".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /**
     * toString(byte[])的逆过程；不是KEY_LEN字节的十六进制串时返回null
     */
    public static byte[] toArray(String str) {
        if (str == null || str.length() != KEY_LEN * 2) return null;
        byte[] bytes = new byte[KEY_LEN];
        for (int i = 0; i < KEY_LEN; i++) {
            int high = Character.digit(str.charAt(2 * i), 16);
            int low = Character.digit(str.charAt(2 * i + 1), 16);
            // Character.digit returns -1 for a non-hex character, which makes the whole result
            // null; upper- and lowercase digits both parse.
            if (high < 0 || low < 0) return null;
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
