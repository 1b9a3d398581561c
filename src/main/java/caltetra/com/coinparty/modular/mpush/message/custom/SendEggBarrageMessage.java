/*
 * Carries a bullet comment for a room under SHAKE_EGG_BARRAGE_MESSAGE and can turn it into a
 * RoomNotifyEntity for room notification. Incoming bodies are read as int room id, type byte, then
 * message string. Outgoing bodies are written as room id, message, then the extend string, so type
 * appears only on the read side and extend only on the write side. messageToResult copies the
 * decoded fields into the notification.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 弹幕消息
 */

public class SendEggBarrageMessage extends ByteBufMessage {

    private int roomId;
    private String message;
    private byte type;
    private String extend;

    public SendEggBarrageMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public SendEggBarrageMessage(Connection connection) {
        super(new Packet(Command.SHAKE_EGG_BARRAGE_MESSAGE), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // Read order is int, byte, string: the type byte sits between the room id and the text.
        roomId = decodeInt(body);
        type = decodeByte(body);
        message = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        // The written layout has no type byte, and extend follows the message.
        encodeInt(body, roomId);
        encodeString(body, message);
        encodeString(body, extend);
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

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * Builds a notification from room id, type and message. extend is not carried over, and the
     * room type is set to the constant 2.
     */
    public RoomNotifyEntity messageToResult(){
        RoomNotifyEntity roomNotifyEntity = new RoomNotifyEntity();
        roomNotifyEntity.setRoomId(roomId);
        roomNotifyEntity.setType(type);
        roomNotifyEntity.setMessage(message);
        roomNotifyEntity.setRoomType(2);
        return roomNotifyEntity;
    }

    @Override
    public String toString() {
        return "SendEggBarrageMessage{" +
                "roomId=" + roomId +
                ", type=" + type +
                ", message='" + message + '\'' +
                ", extend='" + extend + '\'' +
                '}';
    }

}
