/*
 * Carries a run-meeting operation with fields operate, roomId, athletesId, amount, result and
 * expand. decode reads them and encode writes them in that order. The fields are public and have
 * no accessors, so callers set and read them directly. The three constructors wrap a received
 * packet, start a new RUN_MEETING_OPTION packet, or start one that also carries a given session
 * id.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class RunMeetingOptionReMessage extends ByteBufMessage {

    /**
     * The value 1 for operate, and the only operate constant this class declares.
     */
    public static final byte OPERATE_BETS = 1;

    /**
     * 操作类型
     */
    public byte operate;

    /**
     * 房间ID
     */
    public int roomId;

    /**
     * 运动员id
     */
    public long athletesId;

    /**
     * 押注类型
     */
    public byte result;

    /**
     * 押注金额
     */
    public int amount;

    /**
     * 扩展信息
     */
    public String expand;

    public RunMeetingOptionReMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public RunMeetingOptionReMessage(Connection connection) {
        super(new Packet(Command.RUN_MEETING_OPTION), connection);
    }

    /**
     * Like the one-argument constructor, but the new packet also carries sessionId.
     */
    public RunMeetingOptionReMessage(Connection connection, int sessionId) {
        super(new Packet(Command.RUN_MEETING_OPTION, sessionId), connection);
    }

    /**
     * The wire order puts amount before result even though the fields are declared the other way
     * round. encode uses the same order, so the declaration order has no effect on the format.
     */
    @Override
    protected void decode(ByteBuffer body) {
        operate = decodeByte(body);
        roomId = decodeInt(body);
        athletesId = decodeLong(body);
        amount = decodeInt(body);
        result = decodeByte(body);
        expand = decodeString(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body, operate);
        encodeInt(body, roomId);
        encodeLong(body, athletesId);
        encodeInt(body, amount);
        encodeByte(body, result);
        encodeString(body, expand);
    }

    @Override
    public String toString() {
        return "RunMeetingOptionReMessage{" +
                "operate=" + operate +
                ", roomId=" + roomId +
                ", athletesId=" + athletesId +
                ", result=" + result +
                ", amount=" + amount +
                ", expand='" + expand + '\'' +
                '}';
    }
}
