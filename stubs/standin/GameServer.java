package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game server's HTTP side: serves the paths of {@code HttpApi} on 127.0.0.1 from
 * one {@link GameState}, answering in the shape that {@code BaseSubscriber} reads:
 * {@code {"success":true,"data":...}} or {@code {"success":false,"errorCode":...,"errorInfo":...}}.
 * Each part of the app registers the endpoints it calls with {@link #on}.
 */
public class GameServer {

    /** One endpoint: the request's query and form fields in, the answer's data out. */
    public interface Endpoint {
        Object answer(Map<String, String> fields, Request request) throws Failure;
    }

    /** The request as an endpoint may need it beyond its fields (for example an upload's bytes). */
    public static class Request {
        public final String path;
        public final String contentType;
        public final byte[] body;

        Request(String path, String contentType, byte[] body) {
            this.path = path;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** An answer sent as it is, not in the success/data shape (for a client that reads another shape). */
    public static class Bare {
        final Object body;

        public Bare(Object body) {
            this.body = body;
        }
    }

    /** An error answer: success false with this code and text. */
    public static class Failure extends Exception {
        public final String code;

        public Failure(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    public final GameState state;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public GameServer(GameState state) {
        this.state = state;
    }

    /** Serves {@code path} (as HttpApi writes it, with or without a leading slash). */
    public GameServer on(String path, Endpoint endpoint) {
        endpoints.put(path.startsWith("/") ? path : "/" + path, endpoint);
        return this;
    }

    /** The endpoint serving {@code path}, or null: for a part that adds to another part's answer. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path.startsWith("/") ? path : "/" + path);
    }

    /** Starts on a free port of 127.0.0.1 and returns the port. */
    public int start() throws IOException {
        // answers leave at once, as a server's do: without TCP_NODELAY (the JDK server's default,
        // read when its first server starts) an answer on a reused connection waits some 40 ms for
        // the app's delayed ACK, and a later request's answer on a new connection overtakes it
        System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * The key the app signs its requests with (ApiConfig.PARAM_KEY_VALUE).
     */
    static final String SIGN_KEY = "YOUR_API_SIGN_KEY";

    /**
     * Checks a request of the logged-in user, as the server does before it answers: a signed
     * request ("auth") must carry the signature of its fields (00002), and the token must be the
     * one the login handed out (00009).
     */
    public void checkUser(Map<String, String> fields) throws Failure {
        String auth = fields.get("auth");
        if (auth != null && !auth.equals(sign(fields))) {
            throw new Failure("00002", "signature does not match");
        }
        if (!state.token.equals(fields.get("token"))) {
            throw new Failure("00009", "session expired");
        }
    }

    /**
     * MD5 (hex) of the non-empty values of every field but "auth", in key order, then the key.
     */
    static String sign(Map<String, String> fields) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (!"auth".equals(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                content.append(e.getValue());
            }
        }
        content.append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        Object whole = answer;
        int status = 200;
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            status = 404;
            answer.put("success", false);
            answer.put("errorCode", "404");
            answer.put("errorInfo", "no such path: " + path);
        } else {
            try {
                Object data;
                synchronized (state) {
                    data = endpoint.answer(fields, new Request(path, contentType, body));
                }
                answer.put("success", true);
                answer.put("data", data);
                if (data instanceof Bare) whole = ((Bare) data).body;
            } catch (Failure failure) {
                answer.put("success", false);
                answer.put("errorCode", failure.code);
                answer.put("errorInfo", failure.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                answer.put("success", false);
                answer.put("errorCode", "00001");
                answer.put("errorInfo", String.valueOf(e));
            }
        }
        boolean text = whole instanceof String; // a file's text, sent as it is
        byte[] out = (text ? (String) whole : gson.toJson(whole)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text ? "text/plain;charset=utf-8" : "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
