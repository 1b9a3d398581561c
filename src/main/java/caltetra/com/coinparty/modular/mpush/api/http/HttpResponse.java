/*
 * Holds the result of a proxied HTTP request as final references: status code, reason phrase,
 * headers and body. MPushClient.sendHttp completes its future with one produced by
 * HttpResponseMessage.toResponse.
 */
package caltetra.com.coinparty.modular.mpush.api.http;

import java.util.Map;

public final class HttpResponse {
    public final int statusCode;
    public final String reasonPhrase;
    public final Map<String, String> headers;
    public final byte[] body;

    /**
     * The map and the array are stored as passed, so later changes to them show through this
     * object.
     */
    public HttpResponse(int statusCode, String reasonPhrase, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "statusCode=" + statusCode +
                ", reasonPhrase='" + reasonPhrase + '\'' +
                ", headers=" + headers +
                ", bodyLength=" + (body == null ? 0 : body.length) +
                '}';
    }
}
