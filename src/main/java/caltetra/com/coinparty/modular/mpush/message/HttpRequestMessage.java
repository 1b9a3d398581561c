/*
 * Carries one proxied HTTP request: a one-byte method, the uri, the headers flattened into a
 * single string, and the request body. The body is written last with no length prefix, and decode
 * takes every byte left, so it must stay last. headersToString and headersFromString are static
 * and are also used by HttpResponseMessage, so changing the header text format affects both
 * messages.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * HTTP代理请求，应答为同一sessionId的HttpResponseMessage；headers编成"name:value\n"
 */
public final class HttpRequestMessage extends ByteBufMessage {
    public byte method;
    public String uri;
    /**
     * A LinkedHashMap keeps the header order from the map to the wire and back.
     */
    public Map<String, String> headers = new LinkedHashMap<>();
    public byte[] body;

    public HttpRequestMessage(int sessionId, Connection connection) {
        super(new Packet(Command.HTTP_PROXY, sessionId), connection);
    }

    public HttpRequestMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        method = decodeByte(body);
        uri = decodeString(body);
        headers = headersFromString(decodeString(body));
        this.body = new byte[body.remaining()];//body放在最后，不受2字节长度限制
        body.get(this.body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeByte(body, method);
        encodeString(body, uri);
        encodeString(body, headersToString(headers));
        if (this.body != null) body.put(this.body);
    }

    public static String headersToString(Map<String, String> headers) {
        StringBuilder sb = new StringBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                sb.append(entry.getKey()).append(':').append(entry.getValue()).append('\n');
            }
        }
        return sb.toString();
    }

    public static Map<String, String> headersFromString(String text) {
        Map<String, String> headers = new LinkedHashMap<>();
        // Splits on newline and cuts each line at its first colon, so "Accept:a:b" gives key
        // "Accept" and value "a:b". Lines without a colon or starting with one are dropped,
        // including the single empty piece left by an empty text.
        for (String line : text.split("\n")) {
            int index = line.indexOf(':');
            if (index > 0) headers.put(line.substring(0, index), line.substring(index + 1));
        }
        return headers;
    }

    @Override
    public String toString() {
        return "HttpRequestMessage{" +
                "method=" + method +
                ", uri='" + uri + '\'' +
                ", headers=" + headers +
                '}';
    }
}
