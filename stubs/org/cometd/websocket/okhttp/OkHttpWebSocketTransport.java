/*
 * Stand-in for the CometD websocket transport over OkHttp that the chat SDK names
 * (org.cometd.websocket.okhttp.OkHttpWebSocketTransport), which no published CometD 3.x holds: it
 * is CometD's own AbstractWebSocketTransport carried over an okhttp3 WebSocket.
 */
package org.cometd.websocket.okhttp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.cometd.bayeux.Message;
import org.cometd.client.transport.TransportListener;
import org.cometd.websocket.client.common.AbstractWebSocketTransport;

public class OkHttpWebSocketTransport extends AbstractWebSocketTransport {

    private final OkHttpClient okHttpClient;

    public OkHttpWebSocketTransport(Map<String, Object> options, OkHttpClient okHttpClient) {
        super(null, options, null);
        this.okHttpClient = okHttpClient;
    }

    @Override
    public boolean accept(String version) {
        return true;
    }

    @Override
    protected Delegate connect(String uri, TransportListener listener, List<Message.Mutable> messages) {
        OkHttpDelegate delegate = new OkHttpDelegate();
        Request.Builder request = new Request.Builder().url(uri);
        String protocol = getProtocol();
        if (protocol != null) {
            request.header("Sec-WebSocket-Protocol", protocol);
        }
        OkHttpClient client = okHttpClient.newBuilder()
                .connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
        delegate.webSocket = client.newWebSocket(request.build(), delegate.listener);
        try {
            if (!delegate.opened.await(getConnectTimeout(), TimeUnit.MILLISECONDS)) {
                delegate.webSocket.cancel();
                listener.onFailure(new java.net.SocketTimeoutException("websocket connect timeout"), messages);
                return null;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            listener.onFailure(e, messages);
            return null;
        }
        if (delegate.failure != null) {
            listener.onFailure(delegate.failure, messages);
            return null;
        }
        return delegate;
    }

    private class OkHttpDelegate extends Delegate {
        private final CountDownLatch opened = new CountDownLatch(1);
        private volatile WebSocket webSocket;
        private volatile boolean open;
        private volatile Throwable failure;

        private final WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open = true;
                opened.countDown();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onData(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                open = false;
                onClose(code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                boolean wasOpen = open;
                open = false;
                failure = t;
                opened.countDown();
                if (wasOpen) {
                    fail(t, "failure");
                }
            }
        };

        @Override
        protected void send(String content) {
            if (!webSocket.send(content)) {
                fail(new java.io.IOException("websocket closed"), "send");
            }
        }

        @Override
        protected boolean isOpen() {
            return open;
        }

        @Override
        protected void close() {
            open = false;
            if (webSocket != null) {
                webSocket.close(1000, null);
            }
        }

        @Override
        protected void shutdown(String reason) {
            open = false;
            if (webSocket != null) {
                webSocket.close(1000, reason);
            }
        }
    }
}
