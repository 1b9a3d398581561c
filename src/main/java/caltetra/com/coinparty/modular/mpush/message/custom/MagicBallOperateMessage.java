/*
 * Carries one magic-ball machine operation on the MAGIC_BALL_OPERATE command. encode and decode
 * use the same five-field order: operate, macId, roomId, result, expand. A body written by encode
 * therefore reads back field for field through decode.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 操作的报文 魔法球
 */
public class MagicBallOperateMessage extends ByteBufMessage {
    /**
     * These are the values for operate, kept as plain bytes; neither encode nor decode checks that
     * operate is one of them.
     */
    public static final byte MAGIC_BALL_OPTION_ADD = 0X01;
    public static final byte MAGIC_BALL_OPTION_SCORE = 0X02;
    public static final byte MAGIC_BALL_OPTION_START = 0X03;
    public static final byte MAGIC_BALL_OPTION_DEPLANE = 0X04;

    public byte operate;
    public String macId;
    public int roomId;
    /**
     * result is written in both directions, so an outgoing request carries whatever result holds,
     * 0 if it was never set.
     */
    public byte result;
    public String expand;

    public MagicBallOperateMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public MagicBallOperateMessage(Connection connection) {
        super(new Packet(Command.MAGIC_BALL_OPERATE), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // Reads in the same order encode writes; changing either order without the other shifts
        // every later field.
        operate = decodeByte(body);
        macId = decodeString(body);
        roomId = decodeInt(body);
        result = decodeByte(body);
        expand = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body, operate);
        encodeString(body, macId);
        encodeInt(body, roomId);
        encodeByte(body, result);
        encodeString(body, expand);
    }

    @Override
    public String toString() {
        return "MagicBallOperateMessage{" +
                "operate=" + operate +
                ", macId='" + macId + '\'' +
                ", roomId=" + roomId +
                ", result=" + result +
                ", expand='" + expand + '\'' +
                '}';
    }
}
