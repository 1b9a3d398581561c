/*
 * Describes one HTTP request sent through the long connection: method byte, URI, headers, body,
 * optional callback and a timeout in milliseconds. MPushClient.sendHttp copies these into an
 * HttpRequestMessage and uses the timeout for its pending-request timer.
 */
package caltetra.com.coinparty.modular.mpush.api.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 经长连接代理的HTTP请求，method取HttpMethod的值
 */
public final class HttpRequest {
    public final byte method;
    public final String uri;
    /**
     * LinkedHashMap keeps headers in the order they were put.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public byte[] body;
    public HttpCallback callback;
    /**
     * Default 10000 ms; if no reply arrives in that time, sendHttp cancels the future and calls
     * onCancelled on the callback.
     */
    public int timeout = 10 * 1000;

    public HttpRequest(byte method, String uri) {
        this.method = method;
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "HttpRequest{" +
                "method=" + method +
                ", uri='" + uri + '\'' +
                ", headers=" + headers +
                ", bodyLength=" + (body == null ? 0 : body.length) +
                '}';
    }
}
