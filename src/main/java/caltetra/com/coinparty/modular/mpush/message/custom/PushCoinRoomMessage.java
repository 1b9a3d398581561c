/*
 * Describes entering or leaving a push-coin room with three body fields, a room id, an option byte
 * and a free-form expand string, which decode reads and encode writes in that order. The only
 * constructor builds a fresh PUSH_COIN_IO_ROOM packet on the given connection, so each instance
 * starts from a new outgoing packet rather than wrapping a received one.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 进出推币房间
 */

public class PushCoinRoomMessage extends ByteBufMessage {

    // 房间ID
    private int roomId;

    // 操作类型
    private byte option;

    //扩展信息 string形式
    private String expand;

    public PushCoinRoomMessage(Connection connection) {
        super(new Packet(Command.PUSH_COIN_IO_ROOM), connection);
    }

    /**
     * The order roomId, option, expand is the wire format. encode mirrors it, and changing one
     * side alone shifts every following field.
     */
    @Override
    protected void decode(ByteBuffer body) {
        roomId = decodeInt(body);
        option = decodeByte(body);
        expand = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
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
        return "PushCoinRoomMessage{" + "roomId=" + roomId + ", option=" + option + ", expand='" + expand + '\'' + '}';
    }


}
