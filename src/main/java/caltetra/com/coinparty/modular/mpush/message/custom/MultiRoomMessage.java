/*
 * Carries a room request of roomId, roomType, option and expand on the MULTI_IO_ROOM command.
 * encode and decode share that order, so a body written here reads back field for field.
 * MultiRoomResultMessage builds its packets on the same command with a different body layout, so
 * the command alone does not tell which class fits a body.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 进房间的报文
 */
public class MultiRoomMessage extends ByteBufMessage {
    private int roomId;//房间ID
    private byte roomType;//房间类型
    private byte option;//操作选项
    private String expand;//扩展字段

    public MultiRoomMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public MultiRoomMessage(Connection connection) {
        super(new Packet(Command.MULTI_IO_ROOM), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        roomId = decodeInt(body);
        roomType = decodeByte(body);
        option = decodeByte(body);
        expand = decodeString(body);
    }

    /**
     * encode is public while decode is protected, so code outside the package and its subclasses
     * can write a body through this class but not read one.
     */
    @Override
    public void encode(ByteBuf body) {
        encodeInt(body, roomId);
        encodeByte(body, roomType);
        encodeByte(body, option);
        encodeString(body, expand);
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public byte getOption() {
        return option;
    }

    public void setOption(byte option) {
        this.option = option;
    }

    public byte getRoomType() {
        return roomType;
    }

    public void setRoomType(byte roomType) {
        this.roomType = roomType;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    @Override
    public String toString() {
        return "MultiRoomMessage{" +
                "roomId=" + roomId +
                ", roomType=" + roomType +
                ", option=" + option +
                ", expand='" + expand + '\'' +
                '}';
    }
}
