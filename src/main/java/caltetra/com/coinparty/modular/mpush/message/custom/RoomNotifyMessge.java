/*
 * A room notification made of a room id, a type byte and a message string, decoded and encoded in
 * that order. messageToResult produces a RoomNotifyEntity with room type 0. One constructor wraps
 * a received packet, and the other creates a new ROOM_NOTIFY packet, so the class covers both
 * receiving and sending.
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
 * 消息推送
 */

public class RoomNotifyMessge extends ByteBufMessage {

    /**
     * 房间Id
     */
    private int roomId;

    /**
     * 事件Id
     */
    private byte type;

    /**
     * 具体消息内容，尝试保持json格式
     */
    private String message;

    @Override
    public String toString() {
        return "RoomNotifyMessge{" +
                "roomId=" + roomId +
                ", type=" + type +
                ", message='" + message + '\'' +
                '}';
    }

    public RoomNotifyMessge(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public RoomNotifyMessge(Connection connection) {
        super(new Packet(Command.ROOM_NOTIFY), connection);
    }

    /**
     * The order roomId, type, message has to match encode and the peer. The string is read last,
     * after the fixed-size fields.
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

    /**
     * Room type 0 marks entities built here, while PushCoinRoomNotifyMessage fills the same entity
     * type with 1.
     */
    public RoomNotifyEntity messageToResult() {
        RoomNotifyEntity entity = new RoomNotifyEntity();
        entity.setRoomId(roomId);
        entity.setType(type);
        entity.setMessage(message);
        entity.setRoomType(0);
        return entity;
    }
}
