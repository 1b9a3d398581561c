/*
 * The reply to a room operation, carrying a single result byte. decode and encode each handle only
 * that byte, and messageToResult puts it into a RoomStatusEntity. Both the new-packet constructor
 * here and RoomMessage use Command.ROOM_OPTION.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomStatusEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 房间消息结果返回
 */

public class RoomResultMessage extends ByteBufMessage {

    //对房间操作的返回结果，对应房间操作类型
    private byte result;

    public RoomResultMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public RoomResultMessage(Connection connection) {
        super(new Packet(Command.ROOM_OPTION), connection);
    }

    /**
     * Builds the reply on the request's own Packet and Connection instead of a new packet, so the
     * reply keeps the request's command and session id and is tied to the same connection.
     */
    public static RoomResultMessage fromMessage(RoomMessage message) {
        return new RoomResultMessage(message.getPacket(), message.getConnection());
    }

    @Override
    public void decode(ByteBuffer body) {
        result = decodeByte(body);
    }

    @Override
    public void encode(ByteBuf body) {
        encodeByte(body, result);
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "RoomResultMessage{" +
                "result=" + result +
                '}';
    }

    /**
     * Sets only result, so the entity's countdown, game id and expand stay at their defaults.
     */
    public RoomStatusEntity messageToResult() {
        RoomStatusEntity entity = new RoomStatusEntity();
        entity.setResult(result);
        return entity;
    }
}
