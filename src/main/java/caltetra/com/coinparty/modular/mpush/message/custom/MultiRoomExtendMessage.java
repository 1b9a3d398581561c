/*
 * Carries an option with free-form content for a room and machine on the MULTI_ROOM_EXTEND
 * command. A received message converts into a RoomExtendResultEntity. encode and decode use one
 * six-field order: mac, machineId, roomId, option, content, result. Unlike the sibling messages,
 * the packet is built from Command.MULTI_ROOM_EXTEND.cmd rather than from the constant itself.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomExtendResultEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class MultiRoomExtendMessage extends ByteBufMessage {
    private String mac;
    private long machineId;
    private int roomId;
    private byte option;
    private String content;
    private byte result;

    /**
     * Creates an outgoing message. Its fields keep Java defaults, null strings and zero numbers,
     * until the setters fill them before encode runs.
     */
    public MultiRoomExtendMessage(Connection connection) {
        super(new Packet(Command.MULTI_ROOM_EXTEND.cmd), connection);
    }

    public MultiRoomExtendMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // The order must match encode exactly. Here the mac string comes first, whereas most
        // sibling messages open with a number or byte.
        mac = decodeString(body);
        machineId = decodeLong(body);
        roomId = decodeInt(body);
        option = decodeByte(body);
        content = decodeString(body);
        result = decodeByte(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeString(body, mac);
        encodeLong(body, machineId);
        encodeInt(body, roomId);
        encodeByte(body, option);
        encodeString(body, content);
        encodeByte(body, result);
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "MultiRoomExtendMessage{" +
                "mac='" + mac + '\'' +
                ", machineId=" + machineId +
                ", roomId=" + roomId +
                ", option=" + option +
                ", content='" + content + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Builds the result from mac, roomId, option, content and result. The packet's session ID is
     * not carried over, unlike in the option messages.
     */
    public RoomExtendResultEntity messageToResult() {
    	RoomExtendResultEntity entity = new RoomExtendResultEntity();
    	entity.setMac(mac);
        entity.setRoomId(roomId);
        entity.setOption(option);
        entity.setContent(content);
        entity.setResult(result);
        entity.setContent(content);

    	return entity;
    }
}
