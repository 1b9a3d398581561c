/*
 * Declares a message tied to a Connection and wrapping a Packet, with body encode and decode steps
 * and two send forms.
 */
package caltetra.com.coinparty.modular.mpush.api;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;

public interface Message {
    Connection getConnection();
    Packet getPacket();
    void decodeBody();
    void encodeBody();
    void send();
    void sendRaw();
}
