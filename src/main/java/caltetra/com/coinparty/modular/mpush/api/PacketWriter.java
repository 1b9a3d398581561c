/*
 * Declares one method that accepts a Packet to write and returns nothing.
 */
package caltetra.com.coinparty.modular.mpush.api;

import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;

public interface PacketWriter {
    void write(Packet packet);
}
