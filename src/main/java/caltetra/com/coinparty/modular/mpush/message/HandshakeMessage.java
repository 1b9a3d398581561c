/*
 * Builds the handshake request that the client sends before any session key exists. Fields go out
 * in a fixed order (four strings, iv, clientKey, timestamp) through ByteBufMessage's codec.
 * send(publicKey) replaces the usual AES step with RSA encryption of the whole encoded body.
 * decode reads the same order, so adding a field means changing both methods together.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.security.RsaCipher;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * 握手请求：带上客户端信息和客户端随机key、iv，整个body用服务端RSA公钥加密
 */
public final class HandshakeMessage extends ByteBufMessage {
    public String deviceId;
    public String osName;
    public String osVersion;
    public String clientVersion;
    public byte[] iv;
    public byte[] clientKey;
    public long timestamp;

    public HandshakeMessage(Connection connection) {
        super(new Packet(Command.HANDSHAKE), connection);
    }

    public HandshakeMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        deviceId = decodeString(body);
        osName = decodeString(body);
        osVersion = decodeString(body);
        clientVersion = decodeString(body);
        iv = decodeBytes(body);
        clientKey = decodeBytes(body);
        timestamp = decodeLong(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeString(body, deviceId);
        encodeString(body, osName);
        encodeString(body, osVersion);
        encodeString(body, clientVersion);
        encodeBytes(body, iv);
        encodeBytes(body, clientKey);
        // The timestamp is an 8-byte big-endian long and sits last in the body.
        encodeLong(body, timestamp);
    }

    public void send(String publicKey) {
        // Encodes with no cipher so the body is plain text before RSA is applied; no FLAG_CRYPTO
        // is set, so a receiver's decodeBody will not try AES on it.
        encodeBody(null);
        packet.body = RsaCipher.encrypt(packet.body, publicKey);
        connection.send(packet);
    }

    @Override
    public String toString() {
        return "HandshakeMessage{" +
                "deviceId='" + deviceId + '\'' +
                ", osName='" + osName + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", clientVersion='" + clientVersion + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
