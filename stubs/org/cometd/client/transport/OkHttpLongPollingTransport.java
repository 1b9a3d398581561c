/*
 * Stand-in for the CometD long-polling transport over OkHttp that the chat SDK names
 * (org.cometd.client.transport.OkHttpLongPollingTransport), which no published CometD 3.x holds:
 * each batch of Bayeux messages is POSTed as a JSON array and the answer's messages are handed
 * back to the client.
 */
package org.cometd.client.transport;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cometd.bayeux.Message;

public class OkHttpLongPollingTransport extends HttpClientTransport {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private final Set<Call> calls = ConcurrentHashMap.newKeySet();
    private OkHttpClient client;

    public OkHttpLongPollingTransport(Map<String, Object> options) {
        super("long-polling", null, options);
    }

    @Override
    public void init() {
        super.init();
        client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    }

    @Override
    public boolean accept(String version) {
        return true;
    }

    @Override
    public void abort() {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    @Override
    public void send(final TransportListener listener, final List<Message.Mutable> messages) {
        Request request = new Request.Builder()
                .url(getURL())
                .post(RequestBody.create(JSON, generateJSON(messages)))
                .build();
        final Call call = client.newCall(request);
        calls.add(call);
        listener.onSending(messages);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                calls.remove(call);
                listener.onFailure(e, messages);
            }

            @Override
            public void onResponse(Call c, Response response) {
                calls.remove(call);
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    listener.onMessages(parseMessages(response.body().string()));
                } catch (Exception e) {
                    listener.onFailure(e, messages);
                } finally {
                    response.close();
                }
            }
        });
    }
}
