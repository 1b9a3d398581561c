/*
 * Fast-reconnect request that sends the session id, device id and heartbeat saved from an earlier
 * handshake instead of starting a new one. Fields are written and read in the order sessionId,
 * deviceId, heartbeat: the strings with a 2-byte length and heartbeat as a big-endian int. The
 * same class also decodes the reply packet.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 快速重连：用上次握手保存的会话代替握手。应答也是FAST_CONNECT，body只有心跳周期，用会话密钥加密。
 */
public final class FastConnectMessage extends ByteBufMessage {
    public String sessionId;
    public String deviceId;
    public int heartbeat;

    public FastConnectMessage(Connection connection) {
        super(new Packet(Command.FAST_CONNECT), connection);
    }

    public FastConnectMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        sessionId = decodeString(body);
        deviceId = decodeString(body);
        // The int is read last, after both strings, so a body cut short before its final 4 bytes
        // throws BufferUnderflowException here.
        heartbeat = decodeInt(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeString(body, sessionId);
        encodeString(body, deviceId);
        encodeInt(body, heartbeat);
    }

    @Override
    public String toString() {
        return "FastConnectMessage{" +
                "sessionId='" + sessionId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", heartbeat=" + heartbeat +
                '}';
    }
}
