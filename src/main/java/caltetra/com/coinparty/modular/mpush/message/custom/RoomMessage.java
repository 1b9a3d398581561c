/*
 * Carries a room action as just a room id followed by an option byte, decoded and encoded in that
 * order. It shares Command.ROOM_OPTION with RoomResultMessage, whose fromMessage builds a reply
 * from an instance of this class.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 进出抓娃娃房间
 */

public class RoomMessage extends ByteBufMessage {

    //房间Id
    private int roomId;

    //操作类型
    private byte option;

    public RoomMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public RoomMessage(Connection connection) {
        super(new Packet(Command.ROOM_OPTION), connection);
    }

    /**
     * The body has only two fields and, unlike the egg and run-meeting room messages, no expand
     * string, so senders must not append one.
     */
    @Override
    protected void decode(ByteBuffer body) {
        roomId = decodeInt(body);
        option = decodeByte(body);
    }

    @Override
    public void encode(ByteBuf body) {
        encodeInt(body, roomId);
        encodeByte(body, option);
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

    @Override
    public String toString() {
        return "RoomMessage{" +
                "roomId=" + roomId +
                ", option=" + option +
                '}';
    }
}
