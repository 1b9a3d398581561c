/*
 * Reads a room barrage message under DEVIL_GAME_BARRAGE_MESSAGE, whose body is an int roomId, a
 * byte type and a message string. fromMessage reuses a RoomMessage's packet and connection so the
 * same body can be decoded as this type. The two-argument constructor wraps an existing packet,
 * and the one-argument constructor builds a new packet tagged with the barrage command.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.io.Serializable;
import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class DevilBarrageMessage extends ByteBufMessage implements Serializable {
    public int roomId;
    public byte type;
    public String message;


    public DevilBarrageMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public DevilBarrageMessage(Connection connection) {
        super(new Packet(Command.DEVIL_GAME_BARRAGE_MESSAGE), connection);
    }

    /**
     * Hands the given message's packet and connection to the constructor unchanged, without
     * building a new packet.
     */
    public static DevilBarrageMessage fromMessage(RoomMessage message) {
        return new DevilBarrageMessage(message.getPacket(), message.getConnection());
    }

    @Override
    public void decode(ByteBuffer body) {
        // Order is fixed: 4-byte roomId, 1-byte type, then the string.
        roomId = decodeInt(body);
        type = decodeByte(body);
        message = decodeString(body);
    }

    @Override
    public void encode(ByteBuf body) {

    }

    @Override
    public String toString() {
        return "DevilBarrageMessage{" +
                "roomId=" + roomId +
                ", type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}
