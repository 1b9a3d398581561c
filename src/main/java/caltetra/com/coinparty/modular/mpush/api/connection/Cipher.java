/*
 * Declares encrypt and decrypt operations, each mapping a body byte array to another byte array.
 */
package caltetra.com.coinparty.modular.mpush.api.connection;

public interface Cipher {
    byte[] encrypt(byte[] body);

    byte[] decrypt(byte[] body);
}
