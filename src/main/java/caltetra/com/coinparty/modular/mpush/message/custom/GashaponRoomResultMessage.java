/*
 * Carries a gashapon room result under SHAKE_EGG_IO_ROOM. encode and decode share one order:
 * result, gameId, eggType, videoSecond, goodsName, goodsPic, expand. These are the same fields as
 * EggOptionReMessage without operate and roomId. fromMessage rereads a generic RoomMessage as this
 * type through its packet and connection, and getResult and setResult expose result alongside the
 * public field.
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
 * Serializable is declared here, but the binary body is produced only by encode.
 */
public class GashaponRoomResultMessage extends ByteBufMessage implements Serializable {
    public byte result;
    /**
     * Sent as 8 bytes straight after the 1-byte result.
     */
    public long gameId;
    public int eggType;
    public int videoSecond;
    public String goodsName;
    public String goodsPic;
    public String expand;

    public GashaponRoomResultMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public GashaponRoomResultMessage(Connection connection) {
        super(new Packet(Command.SHAKE_EGG_IO_ROOM), connection);
    }

    /**
     * Reuses the RoomMessage's packet and connection as they are; it creates no new packet.
     */
    public static GashaponRoomResultMessage fromMessage(RoomMessage message) {
        return new GashaponRoomResultMessage(message.getPacket(), message.getConnection());
    }

    @Override
    public void decode(ByteBuffer body) {
        // Layout is 1 + 8 + 4 + 4 bytes, then three strings, and encode writes the same sequence.
        result = decodeByte(body);
        gameId = decodeLong(body);
        eggType = decodeInt(body);
        videoSecond = decodeInt(body);
        goodsName = decodeString(body);
        goodsPic = decodeString(body);
        expand = decodeString(body);
    }

    @Override
    public void encode(ByteBuf body) {
        encodeByte(body, result);
        encodeLong(body, gameId);
        encodeInt(body, eggType);
        encodeInt(body, videoSecond);
        encodeString(body, goodsName);
        encodeString(body, goodsPic);
        encodeString(body, expand);
    }

    @Override
    public String toString() {
        return "GashaponRoomResultMessage{" +
                "result=" + result +
                ", gameId=" + gameId +
                ", eggType=" + eggType +
                ", videoSecond=" + videoSecond +
                ", goodsName='" + goodsName + '\'' +
                ", goodsPic='" + goodsPic + '\'' +
                ", expand='" + expand + '\'' +
                '}';
    }

    /**
     * Reads the same public field that decode sets, so this accessor and direct field access
     * always agree.
     */
    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }
}
