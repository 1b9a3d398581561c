/*
 * A general room extension message whose body holds roomId, option, content and result, in that
 * order. decode and encode handle the body, and messageToResult copies all four fields into a
 * RoomExtendResultEntity. One constructor wraps a received packet, and the other creates a new
 * ROOM_EXTEND packet.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomExtendResultEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 扩展协议，理论上可作为其他扩展功能协议，服务器转发
 */

public class RoomExtendMessage extends ByteBufMessage {

    /**
     * 房间Id
     */
    private int roomId;

    /**
     * 房间内动作，针对具体房间和游戏时采用，离开，稍微等
     */
    private byte option;

    /**
     * 透传动作，根据协议要求，结果由服务器结果
     */
    private String content;

    /**
     * 指令执行结果
     */
    private byte result;

    @Override
    public String toString() {
        return "RoomExtendMessage{" +
                "roomId=" + roomId +
                ", option=" + option +
                ", content=" + content +
                ", result='" + result + '\'' +
                '}';
    }

    public RoomExtendMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public RoomExtendMessage(Connection connection) {
        super(new Packet(Command.ROOM_EXTEND), connection);
    }

    /**
     * The string content sits between the two byte fields, so the trailing result byte is reached
     * only after content has been consumed. Moving result ahead of content would change the format
     * for every sender.
     */
    @Override
    protected void decode(ByteBuffer body) {
        roomId = decodeInt(body);
        option = decodeByte(body);
        content = decodeString(body);
        result = decodeByte(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeInt(body, roomId);
        encodeByte(body, option);
        encodeString(body, content);
        encodeByte(body, result);
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public byte getOption() {
        return option;
    }

    public void setOption(byte option) {
        this.option = option;
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Maps the fields one-to-one onto the entity. Unlike the notify messages, it sets no room type
     * and reads nothing from the packet header.
     */
    public RoomExtendResultEntity messageToResult() {
        RoomExtendResultEntity entity = new RoomExtendResultEntity();
        entity.setRoomId(roomId);
        entity.setOption(option);
        entity.setResult(result);
        entity.setContent(content);
        return entity;
    }
}
