/*
 * Defines the long-connection frame and converts it to and from bytes. A packet is a command byte,
 * flag bits, a session id and an optional body. encodePacket appends the 10-byte header and the
 * body to a ByteBuf. decodePacket takes one whole frame from a ByteBuffer that is in read mode and
 * leaves partial data for the next call. The reader thread decodes in a loop, and the writer
 * encodes one packet per buffer.
 */
package caltetra.com.coinparty.modular.mpush.api.protocol;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 长连接的数据包
 * <pre>
 * 包头10字节：bodyLength(int) + cmd(byte) + flags(byte) + sessionId(int)，之后是body
 * </pre>
 * 心跳是没有body的HEARTBEAT包。
 */
public final class Packet {
    /**
     * 4 bytes of body length, 1 command byte, 1 flags byte and 4 bytes of session id.
     */
    public static final int HEADER_LEN = 10;
    /**
     * 1024 * 1024 = 1,048,576 bytes; decodePacket rejects any declared length above this.
     */
    public static final int MAX_BODY_LEN = 1024 * 1024;

    public static final byte FLAG_CRYPTO = 0x01;//body经过AES加密
    public static final byte FLAG_BIZ_ACK = 0x04;//同AckModel.BIZ_ACK
    public static final byte FLAG_AUTO_ACK = 0x08;//同AckModel.AUTO_ACK

    public byte cmd;
    public byte flags;
    public int sessionId;
    public byte[] body;

    public Packet(byte cmd) {
        this.cmd = cmd;
    }

    public Packet(byte cmd, int sessionId) {
        this.cmd = cmd;
        this.sessionId = sessionId;
    }

    public Packet(Command cmd) {
        this.cmd = cmd.cmd;
    }

    public Packet(Command cmd, int sessionId) {
        this.cmd = cmd.cmd;
        this.sessionId = sessionId;
    }

    public int getBodyLength() {
        return body == null ? 0 : body.length;
    }

    public void addFlag(byte flag) {
        // Flags combine by OR, so FLAG_CRYPTO (0x01) plus FLAG_AUTO_ACK (0x08) gives 0x09, and
        // each can still be tested with hasFlag.
        this.flags |= flag;
    }

    public boolean hasFlag(byte flag) {
        return (flags & flag) != 0;
    }

    public static void encodePacket(Packet packet, ByteBuf out) {
        // The length comes from getBodyLength, so a null body is written as length 0 with no body
        // bytes after the header.
        out.putInt(packet.getBodyLength());
        out.put(packet.cmd);
        out.put(packet.flags);
        out.putInt(packet.sessionId);
        if (packet.body != null) {
            out.put(packet.body);
        }
    }

    /**
     * 从读缓冲里取出一个完整的包；数据还不够一个包时返回null，缓冲位置不变，等后续数据到来。
     * body长度为负或超过MAX_BODY_LEN说明数据已错乱，抛出异常，由调用方断开连接。
     */
    public static Packet decodePacket(ByteBuffer in) {
        if (in.remaining() < HEADER_LEN) return null;
        // Marks the start of the frame so that reset can rewind over the length field already
        // read.
        in.mark();
        int bodyLength = in.getInt();
        if (bodyLength < 0 || bodyLength > MAX_BODY_LEN) {
            throw new IllegalStateException("invalid packet body length " + bodyLength);
        }
        // After the 4-byte length, 6 more header bytes plus the body must be present. For example,
        // bodyLength 20 needs 26 bytes remaining; with 25 the buffer is rewound and null is
        // returned.
        if (in.remaining() < HEADER_LEN - 4 + bodyLength) {
            in.reset();
            return null;
        }
        Packet packet = new Packet(in.get());
        packet.flags = in.get();
        packet.sessionId = in.getInt();
        // A zero length leaves body null, which is how a heartbeat arrives.
        if (bodyLength > 0) {
            packet.body = new byte[bodyLength];
            in.get(packet.body);
        }
        return packet;
    }

    @Override
    public String toString() {
        return "Packet{" +
                "cmd=" + Command.toCMD(cmd) +
                ", flags=" + flags +
                ", sessionId=" + sessionId +
                ", bodyLength=" + getBodyLength() +
                '}';
    }
}
