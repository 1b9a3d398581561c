/*
 * Represents entering or leaving a run-meeting room as roomId, option and expand, and decode and
 * encode both use that wire order. One constructor wraps a received packet, and the other starts a
 * new RUN_MEETING_IO_ROOM packet. encode is public, as in the egg and plain room messages.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 进出运动会房间
 */

public class RoomRunMeetingMessage extends ByteBufMessage {

    //房间Id
    private int roomId;

    //操作类型
    private byte option;

    //扩展信息
    private String expand;

    public RoomRunMeetingMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public RoomRunMeetingMessage(Connection connection) {
        super(new Packet(Command.RUN_MEETING_IO_ROOM), connection);
    }

    /**
     * Reads the fields in the same order encode writes them. Reordering either method alone shifts
     * the expand string onto the wrong bytes.
     */
    @Override
    protected void decode(ByteBuffer body) {
        roomId = decodeInt(body);
        option = decodeByte(body);
        expand = decodeString(body);
    }

    @Override
    public void encode(ByteBuf body) {
        encodeInt(body, roomId);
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

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    @Override
    public String toString() {
        return "RoomRunMeetingMessage{" +
                "roomId=" + roomId +
                ", option=" + option +
                ", expand='" + expand + '\'' +
                '}';
    }
}
