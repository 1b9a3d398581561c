/*
 * Serves object-storage calls over a local HTTP server: serve() takes the bucket/key name from the
 * path, or from the Host's first label plus the path, refuses unsigned requests, then dispatches
 * by method onto the shared objects map. PUT stores the body and answers its MD5 ETag and CRC-64;
 * with an x-oss-callback header it posts the filled callback body and relays that answer. GET and
 * HEAD read the map, and DELETE removes from it. Answers, errors included, go through send(),
 * which adds a request id. start() must run before endpoint().
 */
package standin;

import com.alibaba.sdk.android.oss.common.utils.CRC64;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Aliyun OSS, the object storage the app uploads game replays, pictures and logs to
 * through the served OSS SDK (com.aliyun.dpa:oss-android-sdk). It serves the object calls the app
 * makes on 127.0.0.1 ({@link #endpoint()} is what the OSS endpoint setting points at): PUT keeps
 * the object (answering its MD5 ETag and CRC-64 as OSS does), HEAD/GET find it, DELETE removes it.
 * A PUT carrying an upload callback (x-oss-callback) posts the callback body to the callback URL,
 * as OSS does once an object is stored, and answers with what that URL answered. Requests without
 * an OSS signature are refused. Objects are addressed path-style (/bucket/key, as the SDK does for
 * an IP endpoint) or with the bucket in the Host name.
 */
public class OssServer {

    /** Stored objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts on a free port of 127.0.0.1 and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8.name()).substring(1);
            String host = exchange.getRequestHeaders().getFirst("Host");
            String name = host != null && !Character.isDigit(host.charAt(0)) && host.contains(".")
                    ? host.substring(0, host.indexOf('.')) + "/" + path : path;
            if (name.indexOf('/') <= 0) {
                error(exchange, 400, "InvalidObjectName", "no bucket or key in " + name);
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // Only the "OSS " prefix is checked here, whereas real OSS also verifies the signature
            // against the access key and rejects a mismatch.
            if (authorization == null || !authorization.startsWith("OSS ")) {
                error(exchange, 403, "AccessDenied", "the request is not signed");
                return;
            }
            byte[] object = objects.get(name);
            switch (exchange.getRequestMethod()) {
                case "PUT":
                    put(exchange, name);
                    return;
                case "HEAD":
                // Range headers are ignored and the whole object is sent, unlike OSS, which serves
                // the requested byte range.
                case "GET":
                    if (object == null) {
                        error(exchange, 404, "NoSuchKey", "the object does not exist: " + name);
                        return;
                    }
                    exchange.getResponseHeaders().set("ETag", etag(object));
                    exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", crc64(object));
                    boolean head = "HEAD".equals(exchange.getRequestMethod());
                    send(exchange, 200, "application/octet-stream", head ? null : object, head ? object.length : -1);
                    return;
                case "DELETE":
                    objects.remove(name);
                    send(exchange, 204, null, null, -1);
                    return;
                default:
                    error(exchange, 405, "MethodNotAllowed", exchange.getRequestMethod());
            }
        } catch (RuntimeException e) {
            error(exchange, 500, "InternalError", String.valueOf(e));
        }
    }

    private void put(HttpExchange exchange, String name) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        objects.put(name, body);
        exchange.getResponseHeaders().set("ETag", etag(body));
        exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", crc64(body));
        String callback = exchange.getRequestHeaders().getFirst("x-oss-callback");
        if (callback == null) {
            send(exchange, 200, null, null, -1);
            return;
        }
        JsonObject param = new Gson().fromJson(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8), JsonObject.class);
        String contentType = param.has("callbackBodyType") ? param.get("callbackBodyType").getAsString() : "application/x-www-form-urlencoded";
        try {
            // Only ${object} and ${size} are filled in, while real OSS also fills ${bucket},
            // ${etag} and its other system variables.
            byte[] answer = post(param.get("callbackUrl").getAsString(), contentType,
                    param.get("callbackBody").getAsString().replace("${object}", name.substring(name.indexOf('/') + 1))
                            .replace("${size}", String.valueOf(body.length)));
            send(exchange, 200, "application/json", answer, -1);
        } catch (IOException e) {
            error(exchange, 203, "CallbackFailed", "the callback failed: " + e);
        }
    }

    private static byte[] post(String url, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return readAll(in);
        }
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</Message><RequestId>"
                + exchange.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        send(exchange, status, "application/xml", head ? null : xml.getBytes(StandardCharsets.UTF_8), -1);
    }

    /** Sends the answer; a HEAD answer gives its object's length and no body. */
    private static void send(HttpExchange exchange, int status, String contentType, byte[] body, long headLength) throws IOException {
        if (exchange.getResponseHeaders().getFirst("x-oss-request-id") == null) {
            exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        }
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        if (headLength >= 0) exchange.getResponseHeaders().set("Content-Length", String.valueOf(headLength));
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
        exchange.close();
    }

    private static String etag(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) hex.append(String.format("%02X", b));
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String crc64(byte[] body) {
        CRC64 crc = new CRC64();
        crc.update(body, 0, body.length);
        return Long.toUnsignedString(crc.getValue());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
