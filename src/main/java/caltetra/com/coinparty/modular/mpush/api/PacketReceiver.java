/*
 * Declares one callback taking a Packet and a Connection, the same signature as MessageHandler's
 * handle.
 */
package caltetra.com.coinparty.modular.mpush.api;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;

public interface PacketReceiver {
    void onReceive(Packet packet, Connection connection);
}
