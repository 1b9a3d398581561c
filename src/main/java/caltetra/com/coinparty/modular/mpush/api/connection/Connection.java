/*
 * Declares a connection built on a java.nio SocketChannel. It covers connect, reconnect and close,
 * packet sending, read and write activity timestamps with timeout checks, and access to its
 * session context and owning Client.
 */
package caltetra.com.coinparty.modular.mpush.api.connection;

import java.nio.channels.SocketChannel;

import caltetra.com.coinparty.modular.mpush.api.Client;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;

public interface Connection {

    boolean isConnected();

    void connect();

    void reconnect();

    void close();

    void send(Packet packet);

    void setLastReadTime();

    void setLastWriteTime();

    void resetTimeout();

    boolean isReadTimeout();

    boolean isWriteTimeout();

    SocketChannel getChannel();

    SessionContext getSessionContext();

    boolean isAutoConnect();

    Client getClient();

    void setDisConnect();
}
