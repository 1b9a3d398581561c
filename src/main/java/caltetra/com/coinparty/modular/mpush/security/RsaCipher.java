/*
 * Encrypts a byte array with an RSA public key given as Base64 text. It splits the data into
 * blocks that fit PKCS#1 padding and concatenates the ciphertexts. The key is decoded and parsed
 * on every call, and any failure is wrapped in an IllegalStateException.
 */
package caltetra.com.coinparty.modular.mpush.security;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import caltetra.com.coinparty.modular.mpush.util.crypto.Base64;

/**
 * 握手加密：用服务端的RSA公钥（X.509、Base64，即Constans.MPUSH_PUBLIC_KEY）加密，
 * RSA/ECB/PKCS1Padding，按块加密，每块明文最多 key字节数-11。
 */
public final class RsaCipher {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encrypt(byte[] data, String publicKey) {
        try {
            byte[] encoded = Base64.getDecoder().decode(publicKey);
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // For a 1024-bit key, 128 - 11 = 117 bytes fit in a block. A 300-byte body becomes
            // blocks of 117, 117 and 66 bytes and 3 × 128 = 384 output bytes; empty data yields an
            // empty array.
            int blockSize = key.getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt ex", e);
        }
    }
}
