/*
 * Answers a request with OK or ERROR and names the request it answers. from() copies the request's
 * session id into the new packet and the request's command into the body field cmd, leaving code
 * and data for the caller to set. The body holds the cmd byte, the code byte, then a
 * length-prefixed data string.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 请求的应答：包头指令为OK或ERROR，sessionId与请求相同；body里cmd为被应答的指令，
 * data在OK时是结果（如绑定的用户），在ERROR时是原因
 */
public final class ReplyMessage extends ByteBufMessage {
    public byte cmd;
    public byte code;
    public String data;

    public ReplyMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public static ReplyMessage from(Command reply, Packet request, Connection connection) {
        ReplyMessage message = new ReplyMessage(new Packet(reply, request.sessionId), connection);
        message.cmd = request.cmd;
        return message;
    }

    @Override
    protected void decode(ByteBuffer body) {
        cmd = decodeByte(body);
        code = decodeByte(body);
        data = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body, cmd);
        encodeByte(body, code);
        // If data is left null it goes out as length 0 and the receiver sees an empty string, so
        // an empty reason and a missing one look the same.
        encodeString(body, data);
    }

    @Override
    public String toString() {
        return "ReplyMessage{" +
                "reply=" + Command.toCMD(packet.cmd) +
                ", cmd=" + Command.toCMD(cmd) +
                ", code=" + code +
                ", data='" + data + '\'' +
                '}';
    }
}
