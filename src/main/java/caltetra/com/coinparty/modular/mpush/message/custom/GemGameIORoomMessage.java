/*
 * Models a room exchange under GEM_GAME_IO_ROOM. encode sends roomId, option and extend; decode
 * reads result, roomId, countDown, gameId and extend. Since the layouts differ, decoded fields do
 * not re-encode to the same body. fromMessage rereads a RoomMessage as this type through its
 * packet and connection.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.io.Serializable;
import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class GemGameIORoomMessage extends ByteBufMessage implements Serializable {
    public int roomId;
    public byte option;
    public String extend;

    /**
     * Reply-only fields that decode fills and encode leaves out.
     */
    public byte result;
    public int countDown;
    public long gameId;

    public GemGameIORoomMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public GemGameIORoomMessage(Connection connection) {
        super(new Packet(Command.GEM_GAME_IO_ROOM), connection);
    }

    public static GemGameIORoomMessage fromMessage(RoomMessage message) {
        return new GemGameIORoomMessage(message.getPacket(), message.getConnection());
    }

    @Override
    public void decode(ByteBuffer body) {
        // Reply layout is 1 + 4 + 4 + 8 bytes, then the extend string.
        result = decodeByte(body);
        roomId = decodeInt(body);
        countDown = decodeInt(body);
        gameId = decodeLong(body);
        extend = decodeString(body);
    }

    @Override
    public void encode(ByteBuf body) {
        // Request layout is int roomId, byte option, extend; there is no machine id, unlike the
        // coin-cow request.
        encodeInt(body, roomId);
        encodeByte(body, option);
        encodeString(body, extend);
    }

    @Override
    public String toString() {
        return "GemGameIORoomMessage{" +
                "roomId=" + roomId +
                ", option=" + option +
                ", extend='" + extend + '\'' +
                ", result=" + result +
                ", countDown=" + countDown +
                ", gameId=" + gameId +
                '}';
    }
}
