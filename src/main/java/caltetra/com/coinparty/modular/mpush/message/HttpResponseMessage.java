/*
 * Carries the reply to a proxied HTTP request: status code, reason phrase, headers and a raw body.
 * from() builds it on the request's connection with the request packet's session id, so both share
 * that id. It reuses HttpRequestMessage's header text format, and toResponse turns the decoded
 * fields into an HttpResponse.
 */
package caltetra.com.coinparty.modular.mpush.message;

import java.nio.ByteBuffer;
import java.util.Map;

import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.http.HttpResponse;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/**
 * HTTP代理应答
 */
public final class HttpResponseMessage extends ByteBufMessage {
    public int statusCode;
    public String reasonPhrase;
    public Map<String, String> headers;
    public byte[] body;

    public HttpResponseMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public static HttpResponseMessage from(HttpRequestMessage request) {
        return new HttpResponseMessage(new Packet(Command.HTTP_PROXY, request.getPacket().sessionId), request.getConnection());
    }

    @Override
    protected void decode(ByteBuffer body) {
        statusCode = decodeInt(body);
        reasonPhrase = decodeString(body);
        // Headers come back as a new LinkedHashMap. A response with null headers encodes an empty
        // string, which decodes to an empty map rather than null.
        headers = HttpRequestMessage.headersFromString(decodeString(body));
        this.body = new byte[body.remaining()];//body放在最后，不受2字节长度限制
        body.get(this.body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeInt(body, statusCode);
        encodeString(body, reasonPhrase);
        encodeString(body, HttpRequestMessage.headersToString(headers));
        if (this.body != null) body.put(this.body);
    }

    public HttpResponse toResponse() {
        return new HttpResponse(statusCode, reasonPhrase, headers, body);
    }

    @Override
    public String toString() {
        return "HttpResponseMessage{" +
                "statusCode=" + statusCode +
                ", reasonPhrase='" + reasonPhrase + '\'' +
                '}';
    }
}
