/*
 * Carries one egg-machine operation under SHAKE_EGG_OPTION, using the same nine-field layout for
 * encode and decode. The layout is operate, roomId, gameId, result, eggType, videoSecond,
 * goodsName, goodsPic, expand, so a written body reads back into identical fields. The
 * three-argument constructor also passes a requestId into the new packet alongside the command.
 * operate holds one of the OPERATE_SHAKE_EGG_ codes.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class EggOptionReMessage extends ByteBufMessage {
    //扭蛋机操作
    public static final byte OPERATE_SHAKE_EGG_SINGLE = 1;//抽一次
    /**
     * SINGLE and MULTI come in pairs, 1 and 2 plus the UNSEE variants 5 and 6, so single and
     * multi-draw handling must check both pairs.
     */
    public static final byte OPERATE_SHAKE_EGG_MULTI = 2;//抽十次
    public static final byte OPERATE_SHAKE_EGG_CONTINUE = 3;//重试
    public static final byte OPERATE_SHAKE_EGG_DEPLAN = 4;//停止游戏重新玩(包括关闭链接)
    public static final byte OPERATE_SHAKE_EGG_UNSEE_SINGLE = 5;//不看重播，单个
    public static final byte OPERATE_SHAKE_EGG_UNSEE_MULTI = 6;//不看重播，十个

    public byte operate;
    public int roomId;
    /**
     * Encoded as 8 bytes, unlike the 4-byte roomId before it.
     */
    public long gameId;
    public byte result;
    public int eggType;
    public int videoSecond;
    public String goodsName;
    public String goodsPic;
    public String expand;

    public EggOptionReMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public EggOptionReMessage(Connection connection) {
        super(new Packet(Command.SHAKE_EGG_OPTION), connection);
    }

    /**
     * Use this constructor when the packet must carry a requestId; the other two give the packet
     * only a command, or reuse an existing one.
     */
    public EggOptionReMessage(Connection connection, int requestId) {
        super(new Packet(Command.SHAKE_EGG_OPTION, requestId), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // Fixed order of 1 + 4 + 8 + 1 + 4 + 4 bytes, then three strings; encode must write the
        // same sequence.
        operate = decodeByte(body);
        roomId = decodeInt(body);
        gameId = decodeLong(body);
        result = decodeByte(body);
        eggType = decodeInt(body);
        videoSecond = decodeInt(body);
        goodsName = decodeString(body);
        goodsPic = decodeString(body);
        expand = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body, operate);
        encodeInt(body, roomId);
        encodeLong(body, gameId);
        encodeByte(body, result);
        encodeInt(body, eggType);
        encodeInt(body, videoSecond);
        encodeString(body, goodsName);
        encodeString(body, goodsPic);
        encodeString(body, expand);
    }

    @Override
    public String toString() {
        return "EggOptionReMessage{" +
                "operate=" + operate +
                ", roomId=" + roomId +
                ", gameId=" + gameId +
                ", result=" + result +
                ", eggType=" + eggType +
                ", videoSecond=" + videoSecond +
                ", goodsName='" + goodsName + '\'' +
                ", goodsPic='" + goodsPic + '\'' +
                ", expand='" + expand + '\'' +
                '}';
    }
}
