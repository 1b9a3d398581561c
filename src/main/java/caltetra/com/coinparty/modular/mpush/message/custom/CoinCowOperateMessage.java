/*
 * Carries one player action for a room under COIN_COW_OPERATE. encode and decode use the same
 * field order (operate, macId, roomId, result, expand), so a body written by one instance reads
 * back into the same fields. operate holds one of the OPTION_ byte codes declared here.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class CoinCowOperateMessage extends ByteBufMessage {

    /**
     * Byte codes stored in operate; the peer reads the action from this single byte.
     */
    public static final byte OPTION_START_GAME = 1;//开始游戏
    public static final byte OPTION_ADD_SCORE = 2;//加分
    public static final byte OPTION_FIRE = 3;   //开火
    public static final byte OPTION_ADD_FIRE = 4;   //加倍
    public static final byte OPTION_LEFT = 5;   //左
    public static final byte OPTION_RIGHT = 6;  //右
    public static final byte OPTION_DEPLANE_FORCE = 6;
    public static final byte OPTION_TARGET = 7;//半自动
    public static final byte OPTION_TARGET_STOP = 8;//半自动断开
    public static final byte OPTION_DEPLANE = 10;//买飞机


    /**
     * Written first, so the body always begins with the action code.
     */
    public byte operate;
    public String macId;
    public int roomId;
    /**
     * Encoded as well as decoded, so an outgoing message carries whatever result holds, 0 unless
     * the caller sets it.
     */
    public byte result;
    public String expand;

    public CoinCowOperateMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public CoinCowOperateMessage(Connection connection) {
        super(new Packet(Command.COIN_COW_OPERATE), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // Must mirror encode exactly: byte, string, int, byte, string. A change to either method
        // needs the same change in the other.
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
        return "CoinCowOperateMessage{" +
                "operate=" + operate +
                ", macId='" + macId + '\'' +
                ", roomId=" + roomId +
                ", result=" + result +
                ", expand='" + expand + '\'' +
                '}';
    }
}
