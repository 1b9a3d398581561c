/*
 * Carries the device id and user id of a kick. Received packets go through the packet constructor,
 * while the connection-only constructor builds a KICK packet for sending. Both strings use the
 * 2-byte-length codec in the order deviceId then userId; a null field is written as length 0 and
 * decodes as an empty string.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 服务端踢下线：同一用户在别的设备上绑定了
 */
public final class KickUserMessage extends ByteBufMessage {
    public String deviceId;
    public String userId;

    public KickUserMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public KickUserMessage(Connection connection) {
        super(new Packet(Command.KICK), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        deviceId = decodeString(body);
        userId = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeString(body, deviceId);
        encodeString(body, userId);
    }

    @Override
    public String toString() {
        return "KickUserMessage{" +
                "deviceId='" + deviceId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
