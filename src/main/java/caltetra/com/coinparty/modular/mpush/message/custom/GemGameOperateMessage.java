/*
 * Carries one action for a room under GEM_GAME_OPERATE. encode and decode both use the order
 * operate, macId, roomId, result, expand, so a body read back yields the same fields. operate
 * holds one of the OPTION_ codes declared here.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class GemGameOperateMessage extends ByteBufMessage {

    /**
     * Values are 1 to 5 and then 8; compare operate against these constants by equality.
     */
    public static final byte OPTION_START_GAME = 1;//开始游戏
    public static final byte OPTION_ADD_SCORE = 2;//加分
    public static final byte OPTION_GO = 3;   //游戏方向
    public static final byte OPTION_ADD_FIRE = 4;   //加倍
    public static final byte OPTION_GAME_DES= 5;//游戏结束
    public static final byte OPTION_DEPLANE = 8;//买飞机

    public byte operate;
    public String macId;
    public int roomId;
    /**
     * Sent in both directions, so a request carries 0 here unless the caller sets it.
     */
    public byte result;
    public String expand;


    public GemGameOperateMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public GemGameOperateMessage(Connection connection) {
        super(new Packet(Command.GEM_GAME_OPERATE), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // Mirrors encode field for field: byte, string, int, byte, string.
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
        return "GemGameOperateMessage{" +
                "operate=" + operate +
                ", macId='" + macId + '\'' +
                ", roomId=" + roomId +
                ", result=" + result +
                ", expand='" + expand + '\'' +
                '}';
    }
}
