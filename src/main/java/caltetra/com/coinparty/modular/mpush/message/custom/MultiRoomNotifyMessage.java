/*
 * Carries a room notice on the MULTI_ROOM_NOTIFY command and converts a received one into a
 * RoomNotifyEntity. encode and decode share the order roomId, type, mac, message, expand. The
 * three strings are told apart only by their position. The packet's session ID is not copied into
 * the entity.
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
 * 房间通知的报文
 */
public class MultiRoomNotifyMessage extends ByteBufMessage {
    private int roomId;//房间ID
    private byte type;//通知类型
    private String mac;//设备mac
    private String message;//广播信息
    private String expand;//扩展字段

    public MultiRoomNotifyMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public MultiRoomNotifyMessage(Connection connection) {
        super(new Packet(Command.MULTI_ROOM_NOTIFY), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // Reads the int, then the type byte, then three strings in a fixed order. If mac and
        // message were swapped on one side only, parsing would still succeed, but each string
        // would land in the other's field.
        roomId = decodeInt(body);
        type = decodeByte(body);
        mac = decodeString(body);
        message = decodeString(body);
        expand = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeInt(body, roomId);
        encodeByte(body, type);
        encodeString(body, mac);
        encodeString(body, message);
        encodeString(body, expand);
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    @Override
    public String toString() {
        return "MultiRoomNotifyMessage{" +
                "roomId=" + roomId +
                ", type=" + type +
                ", mac='" + mac + '\'' +
                ", message='" + message + '\'' +
                ", expand='" + expand + '\'' +
                '}';
    }

    /**
     * Copies all five body fields one to one into a fresh entity. Later setter calls on this
     * message replace this object's references and leave the entity's values unchanged.
     */
    public RoomNotifyEntity messageToResult() {
    	RoomNotifyEntity entity =  new RoomNotifyEntity();
    	entity.setRoomId(roomId);
    	entity.setType(type);
    	entity.setMessage(message);
    	entity.setMac(mac);
    	entity.setExpand(expand);
		return entity;
	}
}
