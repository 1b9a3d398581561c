/*
 * Carries one hardware operation for a room and machine on the MULTI_HARDWARE_OPTION command. A
 * received message is turned into an OptionResultEntity. encode and decode share one seven-field
 * order, so the same layout serves both directions. The session ID does not travel in the body: it
 * sits on the packet, and one constructor sets it there.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.OptionResultEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 方向、开始、抓等操作
 */
public class MultiOptionMessage extends ByteBufMessage {
    private byte operate;//操作类型
    private int roomId;//房间ID
    private String mac;//机器的MAC地址
    private long grabId;//抓取ID
    private long machineId;//机器ID
    private String expand;//扩展字段
    private byte result;//返回结果

    public MultiOptionMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public MultiOptionMessage(Connection connection) {
        super(new Packet(Command.MULTI_HARDWARE_OPTION), connection);
    }

    /**
     * Puts sessionId on the new packet, where messageToResult later reads it. A message built with
     * 42 yields an entity whose session ID is 42.
     */
    public MultiOptionMessage(Connection connection, int sessionId) {
		super(new Packet(Command.MULTI_HARDWARE_OPTION, sessionId), connection);
	}

    @Override
    protected void decode(ByteBuffer body) {
        // The order must mirror encode: operate, roomId, mac, grabId, machineId, expand, result.
        // Moving one field shifts every read after it, so a long read in the wrong place would
        // also swallow bytes meant for the next field.
        operate = decodeByte(body);
        roomId = decodeInt(body);
        mac = decodeString(body);
        grabId = decodeLong(body);
        machineId = decodeLong(body);
        expand = decodeString(body);
        result = decodeByte(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body, operate);
        encodeInt(body, roomId);
        encodeString(body, mac);
        encodeLong(body, grabId);
        encodeLong(body, machineId);
        encodeString(body, expand);
        encodeByte(body, result);
    }

    public byte getOperate() {
        return operate;
    }

    public void setOperate(byte operate) {
        this.operate = operate;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getGrabId() {
        return grabId;
    }

    public void setGrabId(long grabId) {
        this.grabId = grabId;
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "MultiOptionMessage{" +
                "operate=" + operate +
                ", roomId=" + roomId +
                ", mac='" + mac + '\'' +
                ", grabId=" + grabId +
                ", machineId=" + machineId +
                ", expand='" + expand + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Copies all seven body fields into a new entity. It takes the session ID from the packet
     * header, because the body carries none.
     */
    public OptionResultEntity messageToResult() {
    	OptionResultEntity entity = new OptionResultEntity();
    	entity.setMac(mac);
    	entity.setOption(operate);
    	entity.setResult(result);
    	entity.setSessionID(getPacket().sessionId);
    	entity.setRoomId(roomId);
    	entity.setGrabId(grabId);
        entity.setMachineId(machineId);
        entity.setExpand(expand);
    	
    	return entity;
    }
}
