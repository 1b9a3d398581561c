/*
 * Stand-in for the chat SDK's CometD JSON context "GsonJSONContextClient", which no published
 * CometD holds: it writes outgoing Bayeux messages with Gson, so that message data given as plain
 * objects (the SDK's HandshakeMsg, RegistChatMsg, SendMessage ...) goes out as their fields, and
 * reads incoming messages with CometD's own Jetty JSON parser.
 */
package org.cometd.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.cometd.bayeux.Message;

public class GsonJSONContextClient extends JettyJSONContextClient {

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    @Override
    public String generate(Message.Mutable message) {
        return gson.toJson(message);
    }

    @Override
    public String generate(List<Message.Mutable> messages) {
        return gson.toJson(messages);
    }
}
