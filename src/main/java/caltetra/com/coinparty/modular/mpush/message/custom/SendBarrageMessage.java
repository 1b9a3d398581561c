/*
 * Carries a bullet comment for one room under the BARRAGE_MESSAGE command. The body is an int room
 * id followed by the message string. decode and encode use the same order, so a message encoded
 * here decodes back into the same two fields.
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

public class SendBarrageMessage extends ByteBufMessage {
    private int roomId;
    private String message;

    public SendBarrageMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public SendBarrageMessage(Connection connection) {
        super(new Packet(Command.BARRAGE_MESSAGE), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // The room id must come first, because both directions rely on this int-then-string
        // layout.
        roomId = decodeInt(body);
        message = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeInt(body, roomId);
        encodeString(body, message);
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BarrageMessage{" +
                "roomId=" + roomId +
                ", message='" + message + '\'' +
                '}';
    }
}
