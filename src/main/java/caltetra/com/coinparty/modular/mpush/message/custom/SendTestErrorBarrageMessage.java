/*
 * Holds a bullet-comment packet for BARRAGE_MESSAGE with an extra errorMsg field. Incoming bodies
 * are read like SendBarrageMessage, as an int room id then the message string. Outgoing bodies are
 * three strings, with the message placed between two writes of errorMsg.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 弹幕消息
 */

public class SendTestErrorBarrageMessage extends ByteBufMessage {
    public int roomId;
    public String message;
    public String errorMsg;

    public SendTestErrorBarrageMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public SendTestErrorBarrageMessage(Connection connection) {
        super(new Packet(Command.BARRAGE_MESSAGE), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        roomId = decodeInt(body);
        message = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeString(body, errorMsg);
        encodeString(body, message);
        encodeString(body, errorMsg);
    }
}
