/*
 * Carries a room barrage message as a binary packet body under the COIN_COW_BARRAGE_MESSAGE
 * command. Reading and writing use different layouts: decode takes roomId, type and message, while
 * encode writes roomId, message and extend. As a result, type is not written and extend is not
 * read.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class CoinCowBarrageMessage extends ByteBufMessage {
    public int roomId;
    public byte type;
    public String message;
    public String extend;

    public CoinCowBarrageMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    /**
     * Creates a fresh packet tagged with COIN_COW_BARRAGE_MESSAGE; fill the public fields before
     * encoding.
     */
    public CoinCowBarrageMessage(Connection connection) {
        super(new Packet(Command.COIN_COW_BARRAGE_MESSAGE), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // Wire order is int, byte, string, so the peer must write fields in exactly this order.
        roomId = decodeInt(body);
        type = decodeByte(body);
        message = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        // Outgoing order is int, string, string, with no type byte between roomId and message.
        encodeInt(body, roomId);
        encodeString(body, message);
        encodeString(body, extend);
    }

    @Override
    public String toString() {
        return "CoinCowBarrageMessage{" +
                "roomId=" + roomId +
                ", type=" + type +
                ", message='" + message + '\'' +
                ", extend='" + extend + '\'' +
                '}';
    }
}
