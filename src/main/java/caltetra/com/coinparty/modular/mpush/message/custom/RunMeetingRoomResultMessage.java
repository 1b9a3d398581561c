/*
 * Holds the outcome of a room request carried in a packet. decode reads a result byte, two longs,
 * a string and a room id from the body in a fixed order, and the public fields give direct access
 * to what was read. An instance is built either around a received packet and its connection, or as
 * a new packet for the RUN_MEETING_IO_ROOM command.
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
 * 房间申请结果
 */
public class RunMeetingRoomResultMessage extends ByteBufMessage implements Serializable {
    public byte result;
    public long athletesId;
    public long second;
    public String expand;
    public long roomId;

    public RunMeetingRoomResultMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public RunMeetingRoomResultMessage(Connection connection) {
        super(new Packet(Command.RUN_MEETING_IO_ROOM), connection);
    }

    /**
     * Wraps the same packet object and connection as the given RoomMessage, so a body that was
     * received as a room message is read here as a result.
     */
    public static RunMeetingRoomResultMessage fromMessage(RoomMessage message) {
        return new RunMeetingRoomResultMessage(message.getPacket(), message.getConnection());
    }

    @Override
    protected void encode(ByteBuf buf) {
    }

    @Override
    public void decode(ByteBuffer body) {
        // Field order here is the wire order (byte, long, long, string, long); reading out of
        // order would shift every later field.
        result = decodeByte(body);
        athletesId = decodeLong(body);
        second = decodeLong(body);
        expand = decodeString(body);
        roomId = decodeLong(body);
    }

    @Override
    public String toString() {
        return "RunMeetingRoomResultMessage{" +
                "result=" + result +
                ", athletesId=" + athletesId +
                ", second=" + second +
                ", expand='" + expand + '\'' +
                ", roomId=" + roomId +
                '}';
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }
}
