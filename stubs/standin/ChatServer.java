package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cometd.bayeux.Channel;
import org.cometd.bayeux.server.BayeuxServer;
import org.cometd.bayeux.server.LocalSession;
import org.cometd.bayeux.server.ServerChannel;
import org.cometd.bayeux.server.ServerMessage;
import org.cometd.bayeux.server.ServerSession;
import org.cometd.server.CometDServlet;
import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;

/**
 * Stand-in for the customer-service chat server that the chat SDK (com.landaria.echatsdk) talks
 * to: a CometD (Bayeux) server on 127.0.0.1 at /mychat/visitor (websocket and long polling,
 * served by CometD's own server over Jetty) and the SDK's small HTTP API. A handshake is answered
 * with the visitor's ids (mt 600); a chat request (et 109) with a staff member taking the chat
 * (mt 604); each visitor message that carries content with a staff answer (mt 641) quoting it;
 * the end of a chat (et 107) with mt 605, keeping the talk as ended ({@link #endedTalks}). The SDK
 * calls its HTTP API at "https://" + host, so the server also listens with TLS ({@link #apiPort()}),
 * with a certificate for 127.0.0.1 that keytool makes at start ({@link #keyStore}); a run trusts it
 * by taking that key store as its trust store.
 */
public class ChatServer {

    public static final long COMPANY_ID = 1001L;
    private static final String EVENT_CHANNEL = "/service/visitor/event";
    public static final String KEY_STORE_PASSWORD = "standin";

    /** The talks (the talkId of each 604) that their visitor ended. */
    public final Set<String> endedTalks = ConcurrentHashMap.newKeySet();

    /** The PKCS12 key store of the TLS listener's certificate. */
    public String keyStore;

    private final AtomicInteger ids = new AtomicInteger(1);
    private Server server;
    private BayeuxServer bayeux;
    private LocalSession staff;

    /** Starts on a free port of 127.0.0.1 and returns the port. */
    public int start() throws Exception {
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler context = new ServletContextHandler(server, "/");
        ServletHolder cometd = new ServletHolder(CometDServlet.class);
        cometd.setInitParameter("transports", "org.cometd.websocket.server.JettyWebSocketTransport");
        cometd.setInitParameter("ws.cometdURLMapping", "/mychat/visitor/*");
        cometd.setInitOrder(1);
        context.addServlet(cometd, "/mychat/visitor/*");
        context.addServlet(new ServletHolder(new ApiServlet()), "/*");
        org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter.configureContext(context);
        keyStore = selfSignedKeyStore();
        SslContextFactory tls = new SslContextFactory();
        tls.setKeyStorePath(keyStore);
        tls.setKeyStoreType("PKCS12");
        tls.setKeyStorePassword(KEY_STORE_PASSWORD);
        ServerConnector api = new ServerConnector(server, tls);
        api.setHost("127.0.0.1");
        server.addConnector(api);
        server.start();
        bayeux = (BayeuxServer) context.getServletContext().getAttribute(BayeuxServer.ATTRIBUTE);
        staff = bayeux.newLocalSession("staff");
        staff.handshake();
        bayeux.addExtension(new HandshakeReply());
        bayeux.createChannelIfAbsent(EVENT_CHANNEL).getReference()
                .addListener(new ServerChannel.MessageListener() {
                    @Override
                    public boolean onMessage(ServerSession from, ServerChannel channel, ServerMessage.Mutable message) {
                        onEvent(from, message.getDataAsMap());
                        return true;
                    }
                });
        return port();
    }

    /** The port of the plain listener (CometD and the H5 resources). */
    public int port() {
        return ((NetworkConnector) server.getConnectors()[0]).getLocalPort();
    }

    /** The port where the same server answers over TLS. */
    public int apiPort() {
        return ((NetworkConnector) server.getConnectors()[1]).getLocalPort();
    }

    /** A new key pair and self-signed certificate for 127.0.0.1, made by the JDK's keytool. */
    private static String selfSignedKeyStore() throws Exception {
        File file = File.createTempFile("chat-standin", ".p12");
        file.delete();
        file.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", KEY_STORE_PASSWORD,
                "-alias", "chat", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                "-validity", "30").inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool made no key store");
        }
        return file.getPath();
    }

    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    private static String visitorOf(ServerSession session) {
        Object visitorId = session.getAttribute("visitorId");
        return visitorId == null ? "sdk" + session.getId() : String.valueOf(visitorId);
    }

    private void sendToVisitor(ServerSession visitor, Map<String, Object> data) {
        data.put("mid", ids.incrementAndGet());
        data.put("tm", System.currentTimeMillis());
        String channel = "/visitor/chat/" + COMPANY_ID + "/" + visitorOf(visitor);
        visitor.deliver(staff.getServerSession(), channel, data);
    }

    /** A visitor event: the event code is under "et" (the SDK's logout sends it under ""). */
    private void onEvent(ServerSession from, Map<String, Object> data) {
        if (data == null) {
            return;
        }
        Object et = data.containsKey("et") ? data.get("et") : data.get("");
        Map<String, Object> reply = new HashMap<>();
        if ("109".equals(String.valueOf(et))) {
            Map<String, Object> staffInfo = new HashMap<>();
            staffInfo.put("staffHead", "");
            reply.put("mt", "604");
            reply.put("staffId", 1);
            reply.put("staffNickName", "Service");
            reply.put("staffDetailInfo", staffInfo);
            reply.put("talkId", "talk-" + from.getId());
            sendToVisitor(from, reply);
        } else if ("107".equals(String.valueOf(et))) {
            endedTalks.add("talk-" + from.getId());
            reply.put("mt", "605");
            sendToVisitor(from, reply);
        } else if (data.get("content") != null) {
            reply.put("mt", "641");
            reply.put("staffId", 1);
            reply.put("staffNickName", "Service");
            reply.put("content", "Received: " + data.get("content"));
            sendToVisitor(from, reply);
        }
    }

    /** Answers a successful handshake with the visitor's ids in the reply's data (mt 600). */
    private class HandshakeReply extends BayeuxServer.Extension.Adapter {
        @Override
        public boolean sendMeta(ServerSession to, ServerMessage.Mutable message) {
            if (to != null && Channel.META_HANDSHAKE.equals(message.getChannel()) && message.isSuccessful()) {
                Map<String, Object> data = new HashMap<>();
                to.setAttribute("visitorId", "sdk" + to.getId());
                data.put("mt", "600");
                data.put("companyId", COMPANY_ID);
                data.put("visitorId", visitorOf(to));
                data.put("encryptVID", "e" + to.getId());
                data.put("sessionId", to.getId());
                data.put("visitorType", 0);
                message.setData(data);
            }
            return true;
        }
    }

    /** The SDK's HTTP API: login, logout, visitor events and the unread count. */
    private static class ApiServlet extends HttpServlet {
        @Override
        protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
            String path = request.getRequestURI();
            String body;
            if (path.startsWith("/chatapi/sdkLogin") || path.startsWith("/chatapi/sdkLogout")) {
                body = request.getParameter("metaData") == null || request.getParameter("metaData").isEmpty()
                        ? "{\"errorCode\":114,\"errorMsg\":\"no metaData\"}" : "{\"errorCode\":0,\"errorMsg\":\"ok\"}";
            } else if (path.startsWith("/pushVisitorEvent")) {
                body = "{\"errorCode\":0,\"errorMsg\":\"ok\"}";
            } else if (path.startsWith("/getVisitorUnReadMsgCount")) {
                body = "{\"errorCode\":0,\"result\":{\"unreadMsgCount\":0,\"tm\":" + System.currentTimeMillis() + "}}";
            } else {
                response.sendError(404);
                return;
            }
            response.setContentType("application/json;charset=utf-8");
            response.getWriter().write(body);
        }
    }
}
