/*
 * Base for every message type here: subclasses supply encode and decode for their own fields, and
 * this class turns those into packet bodies and back. Sending runs encode into a growing ByteBuf,
 * encrypts the bytes with the connection's session cipher when there is one and the body is not
 * empty, stores them in the packet and hands the packet to the connection. Receiving reverses this
 * and decrypts only when the packet carries FLAG_CRYPTO. The packet and connection are fixed at
 * construction and shared with subclasses, which read the packet's command and session id.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import caltetra.com.coinparty.modular.mpush.api.Message;
import caltetra.com.coinparty.modular.mpush.api.connection.Cipher;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 所有消息的基类：body按字段顺序编码，int/long为大端，
 * 字符串和字节数组前面是2字节无符号长度（null和空串都编成长度0，解出来是空串）。
 * 连接已有会话密钥时body整体AES加密，并在包头打上FLAG_CRYPTO。
 */
public abstract class ByteBufMessage implements Message {
    protected final Packet packet;
    protected final Connection connection;

    public ByteBufMessage(Packet packet, Connection connection) {
        this.packet = packet;
        this.connection = connection;
    }

    protected abstract void decode(ByteBuffer body);

    protected abstract void encode(ByteBuf body);

    @Override
    public Connection getConnection() {
        return connection;
    }

    @Override
    public Packet getPacket() {
        return packet;
    }

    @Override
    public void decodeBody() {
        byte[] body = packet.body;
        // A packet with no body decodes like an empty one, so a subclass that reads only the
        // remaining bytes gets nothing; one that reads a length prefix throws
        // BufferUnderflowException instead.
        if (body == null) body = new byte[0];
        if (packet.hasFlag(Packet.FLAG_CRYPTO)) {
            Cipher cipher = connection.getSessionContext().cipher;
            // An encrypted packet cannot be read without the session cipher, so this fails at once
            // instead of parsing ciphertext as fields.
            if (cipher == null) throw new IllegalStateException("no cipher for encrypted " + packet);
            body = cipher.decrypt(body);
        }
        decode(ByteBuffer.wrap(body));
    }

    @Override
    public void encodeBody() {
        encodeBody(connection.getSessionContext().cipher);
    }

    protected void encodeBody(Cipher cipher) {
        ByteBuf body = ByteBuf.allocate(128);
        encode(body);
        byte[] bytes = body.getArray();
        // An empty body is sent as it is and without FLAG_CRYPTO, which keeps decodeBody from
        // trying to decrypt it.
        if (cipher != null && bytes.length > 0) {
            bytes = cipher.encrypt(bytes);
            packet.addFlag(Packet.FLAG_CRYPTO);
        }
        packet.body = bytes;
    }

    @Override
    public void send() {
        encodeBody();
        connection.send(packet);
    }

    /**
     * 不加密发送（握手、快速重连这类还没有会话密钥的消息）
     */
    @Override
    public void sendRaw() {
        encodeBody(null);
        connection.send(packet);
    }

    public void encodeString(ByteBuf body, String field) {
        encodeBytes(body, field == null ? null : field.getBytes(StandardCharsets.UTF_8));
    }

    public void encodeByte(ByteBuf body, byte field) {
        body.put(field);
    }

    public void encodeInt(ByteBuf body, int field) {
        body.putInt(field);
    }

    public void encodeLong(ByteBuf body, long field) {
        body.putLong(field);
    }

    public void encodeBytes(ByteBuf body, byte[] field) {
        if (field == null || field.length == 0) {
            body.putShort(0);
        } else {
            body.putShort(field.length).put(field);
        }
    }

    public String decodeString(ByteBuffer body) {
        return new String(decodeBytes(body), StandardCharsets.UTF_8);
    }

    public byte[] decodeBytes(ByteBuffer body) {
        // The mask reads the 2-byte length as unsigned, so a prefix of 0xFFFF gives 65535 rather
        // than -1; if fewer bytes remain than the length says, get throws
        // BufferUnderflowException.
        int fieldLength = body.getShort() & 0xFFFF;
        byte[] bytes = new byte[fieldLength];
        body.get(bytes);
        return bytes;
    }

    public byte decodeByte(ByteBuffer body) {
        return body.get();
    }

    public int decodeInt(ByteBuffer body) {
        return body.getInt();
    }

    public long decodeLong(ByteBuffer body) {
        return body.getLong();
    }
}
