/*
 * Declares a single callback that handles one Packet together with a Connection.
 */
package caltetra.com.coinparty.modular.mpush.api;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;

public interface MessageHandler {
    void handle(Packet packet, Connection connection);
}
