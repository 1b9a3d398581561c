/*
 * Carries a user id and tags for a bind or unbind request; the command given to the first
 * constructor decides which, and the second constructor wraps a received packet. Both strings go
 * through ByteBufMessage's length-prefixed codec in the order userId then tags, so decode must
 * read them in the order encode writes them.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 绑定（BIND）或解绑（UNBIND）用户，服务端以OK或ERROR应答
 */
public final class BindUserMessage extends ByteBufMessage {
    public String userId;
    public String tags;

    public BindUserMessage(Command cmd, int sessionId, Connection connection) {
        super(new Packet(cmd, sessionId), connection);
    }

    public BindUserMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        userId = decodeString(body);
        tags = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        // A null userId or tags is written as length 0 and comes back on the other side as an
        // empty string, not null.
        encodeString(body, userId);
        encodeString(body, tags);
    }

    @Override
    public String toString() {
        return "BindUserMessage{" +
                "cmd=" + Command.toCMD(packet.cmd) +
                ", userId='" + userId + '\'' +
                ", tags='" + tags + '\'' +
                '}';
    }
}
