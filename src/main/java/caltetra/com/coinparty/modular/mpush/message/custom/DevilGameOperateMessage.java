/*
 * Carries one action for a room under DEVIL_GAME_OPERATE. encode and decode share the order
 * operate, position, roomId, result, expand, so fields survive a write followed by a read. In
 * place of a machine id, this message sends a position string. operate holds one of the OPTION_
 * codes below.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class DevilGameOperateMessage extends ByteBufMessage {

    /**
     * The numbers do not follow the order of the actions: START_GAME is 12 while ADD_POINT is 1
     * and UP is 13. Compare operate against these constants by equality, not by range.
     */
    public static final byte OPTION_START_GAME = 12;//开始游戏
    public static final byte OPTION_ADD_POINT = 1;//加分
    public static final byte OPTION_FIRE = 2;   //发射
    public static final byte OPTION_CHANGE_FILE = 3;   //换目标
    public static final byte OPTION_LEFT = 4;   //左
    public static final byte OPTION_RIGHT = 5;  //右
    public static final byte OPTION_DOWN = 6;//下移
    public static final byte OPTION_AUTOMATIC_FIRE = 7;//自动发射
    public static final byte OPTION_AUTOMATIC_FIRE_STOP = 8;//自动发射断开
    /**
     * Each _STOP code sits one above the start code it is named after, for example 9 and 10 or 7
     * and 8.
     */
    public static final byte OPTION_ON_HOOK = 9;//挂机
    public static final byte OPTION_ON_HOOK_STOP = 10;//挂机断开
    public static final byte OPTION_SETTLE = 11;//结算
    public static final byte OPTION_UP = 13;//上移
    public static final byte OPTION_FORCE_GAME_OVER= 14;//强制结束游戏
    public static final byte OPTION_KEEP_MOVING_LEFT = 16;   //一直向左移动
    public static final byte OPTION_KEEP_MOVING_RIGHT = 17;  //一直向右移动
    public static final byte OPTION_KEEP_MOVING_STOP = 18;//移动断开



    public byte operate;
    /**
     * Occupies the slot that holds macId in the other operate messages, so the byte layout matches
     * theirs even though the meaning differs.
     */
    public String position;
    public int roomId;
    /**
     * Encoded too, so a request sends 0 here unless the caller sets it.
     */
    public byte result;
    public String expand;

    public DevilGameOperateMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public DevilGameOperateMessage(Connection connection) {
        super(new Packet(Command.DEVIL_GAME_OPERATE), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // Mirrors encode: byte, string, int, byte, string. Reordering either method alone would
        // make the two sides misread each other.
        operate = decodeByte(body);
        position = decodeString(body);
        roomId = decodeInt(body);
        result = decodeByte(body);
        expand = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body, operate);
        encodeString(body, position);
        encodeInt(body, roomId);
        encodeByte(body, result);
        encodeString(body, expand);
    }

    @Override
    public String toString() {
        return "DevilGameOperateMessage{" +
                "operate=" + operate +
                ", position='" + position + '\'' +
                ", roomId=" + roomId +
                ", result=" + result +
                ", expand='" + expand + '\'' +
                '}';
    }
}
