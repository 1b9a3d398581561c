/*
 * Models a room exchange under DEVIL_GAME_IO_ROOM. encode sends roomId, option and extend; decode
 * reads result, roomId, four slot strings p1Info to p4Info, and extend. The STATE_RESULT_
 * constants give named values for result. fromMessage rereads a generic RoomMessage as this type
 * by reusing its packet and connection.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.io.Serializable;
import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class DevilIORoomMessage extends ByteBufMessage implements Serializable {



    /**
     * Declared as int while result is a byte; comparing them widens the byte, and values 1 to 3
     * fit either type.
     */
    public static final int STATE_RESULT_GAMING = 1;//游戏中
    public static final int STATE_RESULT_FIRE_HOLDING = 2; //長期按下發射
    public static final int STATE_RESULT_SETTLEMENT = 3;//結算

    public int roomId;
    public byte option;
    public String extend;
    public byte result;
    /**
     * Four strings read in slot order p1 to p4; encode does not send them.
     */
    public String p1Info;
    public String p2Info;
    public String p3Info;
    public String p4Info;

    public DevilIORoomMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public DevilIORoomMessage(Connection connection) {
        super(new Packet(Command.DEVIL_GAME_IO_ROOM), connection);
    }

    public static DevilIORoomMessage fromMessage(RoomMessage message) {
        return new DevilIORoomMessage(message.getPacket(), message.getConnection());
    }

    @Override
    public void decode(ByteBuffer body) {
        // Reply layout is byte result, int roomId, four strings for p1 to p4, then extend. The
        // extend string comes after all four slot strings.
        result = decodeByte(body);
        roomId = decodeInt(body);
        p1Info = decodeString(body);
        p2Info = decodeString(body);
        p3Info = decodeString(body);
        p4Info = decodeString(body);

        extend = decodeString(body);
    }

    @Override
    public void encode(ByteBuf body) {

        // Request layout is int roomId, byte option, extend string; result and the slot strings
        // are reply-only.
        encodeInt(body, roomId);
        encodeByte(body, option);
        encodeString(body, extend);
    }

    @Override
    public String toString() {
        return "DevilIORoomMessage{" +
                "roomId=" + roomId +
                ", option=" + option +
                ", extend='" + extend + '\'' +
                ", result=" + result +
                ", p1Info='" + p1Info + '\'' +
                ", p2Info='" + p2Info + '\'' +
                ", p3Info='" + p3Info + '\'' +
                ", p4Info='" + p4Info + '\'' +
                '}';
    }
}
