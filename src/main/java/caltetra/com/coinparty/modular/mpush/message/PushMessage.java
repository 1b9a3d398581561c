/*
 * Wraps a push whose body is the raw content bytes, with no length prefix or other fields.
 * Decoding takes every byte left after any decryption, and encoding writes the array as it is or
 * skips it when null. An empty or null content therefore yields an empty body, which is sent
 * without encryption.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 推送消息，body即内容；包头带AUTO_ACK时收到即回ACK，带BIZ_ACK时由业务调用ack回复
 */
public final class PushMessage extends ByteBufMessage {
    public byte[] content;

    public PushMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public PushMessage(byte[] content, Connection connection) {
        super(new Packet(Command.PUSH), connection);
        this.content = content;
    }

    @Override
    protected void decode(ByteBuffer body) {
        content = new byte[body.remaining()];
        body.get(content);
    }

    @Override
    protected void encode(ByteBuf body) {
        if (content != null) body.put(content);
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "sessionId=" + packet.sessionId +
                ", contentLength=" + (content == null ? 0 : content.length) +
                '}';
    }
}
