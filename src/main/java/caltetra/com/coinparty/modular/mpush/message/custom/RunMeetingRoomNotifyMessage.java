/*
 * A run-meeting room notification whose public fields are roomId, type, message and extend. decode
 * reads roomId, type and message from the body, and encode writes roomId, message and extend. One
 * constructor wraps a received packet, and the other starts a new RUN_MEETING_BARRAGE_MESSAGE
 * packet.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 运动会房间消息通知
 */

public class RunMeetingRoomNotifyMessage extends ByteBufMessage {

    /**
     * 房间ID
     */
    public int roomId;

    /**
     * 消息类型
     */
    public byte type;

    /**
     * 消息内容
     */
    public String message;

    /**
     * 扩展信息
     */
    public String extend;

    public RunMeetingRoomNotifyMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public RunMeetingRoomNotifyMessage(Connection connection) {
        super(new Packet(Command.RUN_MEETING_BARRAGE_MESSAGE), connection);
    }

    /**
     * Reads three fields in order. extend is not read here, so on a freshly built instance it
     * stays null.
     */
    @Override
    protected void decode(ByteBuffer body) {
        roomId = decodeInt(body);
        type = decodeByte(body);
        message = decodeString(body);
    }

    /**
     * Writes roomId, message and extend in that order. type is not written, so a value set on type
     * is not sent.
     */
    @Override
    protected void encode(ByteBuf body) {
        encodeInt(body, roomId);
        encodeString(body, message);
        encodeString(body, extend);
    }

    @Override
    public String toString() {
        return "RunMeetingRoomNotifyMessage{" +
                "roomId=" + roomId +
                ", type=" + type +
                ", message='" + message + '\'' +
                ", extend='" + extend + '\'' +
                '}';
    }
}
