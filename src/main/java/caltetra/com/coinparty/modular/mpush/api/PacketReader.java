/*
 * Declares start and stop controls for reading packets, neither returning a value.
 */
package caltetra.com.coinparty.modular.mpush.api;

public interface PacketReader {
    void startRead();

    void stopRead();
}
