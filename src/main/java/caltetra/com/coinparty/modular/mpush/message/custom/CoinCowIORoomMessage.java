/*
 * Models one room exchange under COIN_COW_IO_ROOM. encode sends the request fields roomId, macId,
 * option and extend; decode reads the reply fields result, roomId, countDown, gameId and extend.
 * Because the two layouts differ, a decoded instance does not re-encode to the same bytes.
 * fromMessage lets a generic RoomMessage be reread as this type by handing over its packet and
 * connection.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.io.Serializable;
import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class CoinCowIORoomMessage extends ByteBufMessage implements Serializable {
    public int roomId;
    public String macId;
    public byte option;
    public String extend;

    /**
     * Reply-only fields: decode fills them and encode skips them.
     */
    public byte result;
    public int countDown;
    public long gameId;

    public CoinCowIORoomMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public CoinCowIORoomMessage(Connection connection) {
        super(new Packet(Command.COIN_COW_IO_ROOM), connection);
    }

    /**
     * Passes the given message's own packet and connection to the constructor, so no new packet or
     * command is created.
     */
    public static CoinCowIORoomMessage fromMessage(RoomMessage message) {
        return new CoinCowIORoomMessage(message.getPacket(), message.getConnection());
    }

    @Override
    public void decode(ByteBuffer body) {
        // Reply layout is byte result, int roomId, int countDown, long gameId, then the extend
        // string, 1 + 4 + 4 + 8 bytes before the string.
        result = decodeByte(body);
        roomId = decodeInt(body);
        countDown = decodeInt(body);
        gameId = decodeLong(body);
        extend = decodeString(body);
    }

    @Override
    public void encode(ByteBuf body) {
        // Request layout is roomId, macId, option, extend; macId and option are not read back by
        // decode.
        encodeInt(body, roomId);
        encodeString(body, macId);
        encodeByte(body, option);
        encodeString(body, extend);
    }

    @Override
    public String toString() {
        return "CoinCowIORoomMessage{" +
                "roomId=" + roomId +
                ", macId=" + macId +
                ", option=" + option +
                ", extend='" + extend + '\'' +
                ", result=" + result +
                ", countDown=" + countDown +
                ", gameId=" + gameId +
                '}';
    }
}
