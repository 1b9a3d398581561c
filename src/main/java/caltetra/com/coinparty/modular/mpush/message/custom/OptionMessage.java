/*
 * Carries a single hardware option for a room and machine MAC on the HARDWARE_OPTION command. A
 * received message converts into an OptionResultEntity. encode and decode use the order option,
 * roomId, mac, result. It is the four-field counterpart of MultiOptionMessage, which adds grabId,
 * machineId and expand and fills the same entity type.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.OptionResultEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class OptionMessage extends ByteBufMessage {
    private byte option;
    private int roomId;
    private String mac;
    private byte result;

    public OptionMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public OptionMessage(Connection connection) {
        super(new Packet(Command.HARDWARE_OPTION), connection);
    }

    /**
     * Puts sessionId on the packet, where messageToResult reads it back. A message built with 9
     * gives an entity whose session ID is 9.
     */
    public OptionMessage(Connection connection, int sessionId) {
		super(new Packet(Command.HARDWARE_OPTION, sessionId), connection);
	}

    @Override
    public void decode(ByteBuffer body) {
        option = decodeByte(body);
        roomId = decodeInt(body);
        mac = decodeString(body);
        result = decodeByte(body);
    }

    @Override
    public void encode(ByteBuf body) {
        encodeByte(body, option);
        encodeInt(body, roomId);
        encodeString(body, mac);
        encodeByte(body, result);
    }

    public byte getOption() {
        return option;
    }

    public void setOption(byte option) {
        this.option = option;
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

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "OptionMessage{" +
                "option=" + option +
                ", roomId=" + roomId +
                ", mac='" + mac + '\'' +
				", result=" + result +
                '}';
    }

    /**
     * Fills mac, option, result, roomId and the packet's session ID. The entity's grab id, machine
     * id and expand are not set here, so they keep whatever values a new OptionResultEntity starts
     * with.
     */
    public OptionResultEntity messageToResult() {
    	OptionResultEntity entity = new OptionResultEntity();
    	entity.setMac(mac);
    	entity.setOption(option);
    	entity.setResult(result);
    	entity.setSessionID(getPacket().sessionId);
    	entity.setRoomId(roomId);
    	
    	return entity;
    }
}
