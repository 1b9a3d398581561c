/*
 * Carries a magic-ball room request out and its answer back on the MAGIC_BALL_IO_ROOM command.
 * encode writes only roomId, option and extend. decode reads result, roomId, countDown, gameId and
 * extend. So the outgoing and incoming body layouts differ: option is only ever written, and
 * result, countDown and gameId are only ever read.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.io.Serializable;
import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 进房间的报文
 */
public class MagicBallIORoomMessage extends ByteBufMessage implements Serializable {

    public int roomId;
    public byte option;
    public String extend;
    public byte result;
    public int countDown;
    public long gameId;

    public MagicBallIORoomMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public MagicBallIORoomMessage(Connection connection) {
        super(new Packet(Command.MAGIC_BALL_IO_ROOM), connection);
    }

    /**
     * Builds a message over the RoomMessage's own packet and connection instead of copying any
     * fields, so work done through it uses that same packet and connection.
     */
    public static MagicBallIORoomMessage fromMessage(RoomMessage message) {
        return new MagicBallIORoomMessage(message.getPacket(), message.getConnection());
    }

    @Override
    public void decode(ByteBuffer body) {
        // The order must match the sender exactly: the result byte first, then roomId, countDown,
        // gameId, and the extend string last.
        result = decodeByte(body);
        roomId = decodeInt(body);
        countDown = decodeInt(body);
        gameId = decodeLong(body);
        extend = decodeString(body);
    }

    @Override
    public void encode(ByteBuf body) {
        encodeInt(body, roomId);
        encodeByte(body, option);
        encodeString(body, extend);
    }

    @Override
    public String toString() {
        return "MagicBallIORoomMessage{" +
                "roomId=" + roomId +
                ", option=" + option +
                ", extend='" + extend + '\'' +
                ", result=" + result +
                ", countDown=" + countDown +
                ", gameId=" + gameId +
                '}';
    }
}
