/*
 * Wraps a received push-coin room notification. decode pulls a room id, an event type byte and a
 * message string from the body, and messageToResult turns them into a RoomNotifyEntity marked with
 * room type 1. The single constructor takes an existing Packet, so the command is whatever that
 * packet carries.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 推币房间消息推送
 */

public class PushCoinRoomNotifyMessage extends ByteBufMessage {

    /**
     * 房间ID
     */
    private int roomId;

    /**
     * 事件ID
     */
    private byte type;

    /**
     * 具体消息内容
     */
    private String message;

    public PushCoinRoomNotifyMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    /**
     * The order roomId, type, message must agree with encode and with the sender, because the
     * string comes last and every earlier field is read from a fixed position.
     */
    @Override
    protected void decode(ByteBuffer body) {
        roomId = decodeInt(body);
        type = decodeByte(body);
        message = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeInt(body, roomId);
        encodeByte(body, type);
        encodeString(body, message);
    }


    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PushCoinRoomNotifyMessage{" +
                "roomId=" + roomId +
                ", type=" + type +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Builds a RoomNotifyEntity from the decoded fields and hard-codes room type 1.
     * RoomNotifyMessge fills the same entity type with 0, so entities made by the two classes
     * carry different room types.
     */
    public RoomNotifyEntity messageToResult() {
        RoomNotifyEntity entity = new RoomNotifyEntity();
        entity.setRoomId(roomId);
        entity.setType(type);
        entity.setMessage(message);
        entity.setRoomType(1);
        return entity;
    }
}
