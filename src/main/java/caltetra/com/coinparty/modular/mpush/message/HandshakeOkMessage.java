/*
 * Handshake reply carrying the server's key, the heartbeat, a session id for fast reconnect and
 * that session's expire time. The body order is serverKey, heartbeat, sessionId, expireTime.
 * Because it goes through ByteBufMessage, decodeBody applies the session cipher to it only when
 * the packet has FLAG_CRYPTO.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 握手应答：服务端随机key、心跳周期（毫秒）和可用于快速重连的会话，用客户端key加密
 */
public final class HandshakeOkMessage extends ByteBufMessage {
    public byte[] serverKey;
    public int heartbeat;
    public String sessionId;
    public long expireTime;

    public HandshakeOkMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public HandshakeOkMessage(Connection connection) {
        super(new Packet(Command.HANDSHAKE), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // The key's length comes from its 2-byte prefix; an absent serverKey arrives as an empty
        // array, not null.
        serverKey = decodeBytes(body);
        heartbeat = decodeInt(body);
        sessionId = decodeString(body);
        expireTime = decodeLong(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeBytes(body, serverKey);
        encodeInt(body, heartbeat);
        encodeString(body, sessionId);
        encodeLong(body, expireTime);
    }

    @Override
    public String toString() {
        return "HandshakeOkMessage{" +
                "heartbeat=" + heartbeat +
                ", sessionId='" + sessionId + '\'' +
                ", expireTime=" + expireTime +
                '}';
    }
}
