/*
 * Manages one CometD (Bayeux) client session for a visitor chat: it builds a transport chosen by a
 * mode value, handshakes, subscribes to the visitor channels, publishes events on
 * /service/visitor/event and tears the session down. connect recreates the BayeuxClient every
 * time, so bayeuxClient, the channel fields and subscribeCount belong to the current session.
 * Channel work also needs setHandshakedMsg to have supplied the company, visitor and session ids.
 * An outgoing-message extension inspects each visitor event before it leaves and hands it to the
 * local display or storage path. Re-handshakes are queued on a private HandlerThread and run
 * connect(false), and a stop flag can suppress them.
 */
package com.landaria.echatsdk.core;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.callback.OnMessageSendCallback;
import com.landaria.echatsdk.model.BaseMessage;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.model.SDKGlobeData;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.model.VisitorChannel;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.receive.HandshakedMsg;
import com.landaria.echatsdk.model.msg.send.HandshakeMsg;
import com.landaria.echatsdk.model.msg.send.RegistChatMsg;
import com.landaria.echatsdk.model.msg.send.SendMessage;
import com.landaria.echatsdk.service.EChatMessageListener;
import com.landaria.echatsdk.utils.BeanToMapUtil;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.TimeUtils;
import com.landaria.echatsdk.utils.privacy.ConnectionErrorManagerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLEngine;

import okhttp3.OkHttpClient;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.client.BayeuxClient;
import org.cometd.client.ext.AckExtension;
import org.cometd.client.transport.ClientTransport;
import org.cometd.client.transport.LongPollingTransport;
import org.cometd.client.transport.OkHttpLongPollingTransport;
import org.cometd.common.GsonJSONContextClient;
import org.cometd.websocket.client.JettyWebSocketTransport;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.client.WebSocketClient;

public class CometdChatClient {
    private static final String TAG = "EChat_ChatSendmsg";
    private static final String VISITOR_PATH = "/mychat/visitor";
    private final CometdHandler handler;

    /**
     * Handler message codes. Static initializers run in order, so MSG_CLIENT_CHECK is 100,
     * messageSeq starts at 100, and ++messageSeq makes MSG_REHANDSHAKE 101.
     */
    private static final int MSG_CLIENT_CHECK = 100;
    private static int messageSeq = MSG_CLIENT_CHECK;
    private static final int MSG_REHANDSHAKE = ++messageSeq;
    /**
     * Created on the first connect and reused afterwards, re-bound to this client each time; it
     * receives handshake, subscribe, publish and /meta/connect replies, so it is null until
     * connect has run.
     */
    private EChatMessageListener messageListener;
    /**
     * Payload carried in the handshake's data field; connect throws a RuntimeException if it was
     * never set.
     */
    private HandshakeMsg handshakeMsg;

    /**
     * Supplies the companyId, visitorId and sessionId used to build every channel name below; it
     * must be set before any subscribe method is called.
     */
    private HandshakedMsg handshakedMsg;
    private String serverUrl;

    private BayeuxClient bayeuxClient;
    private WebSocketClient webSocketClient = null;
    private HttpClient httpClient = null;
    /**
     * Number of subscriptions issued in the latest batch: 3 after subscribeChannels, 1 after
     * subscribeDepartmentChannel.
     */
    private int subscribeCount=0;

    /**
     * Channel handles kept so the same channels can be unsubscribed later; after a reconnect they
     * still point at the previous client's channels until a subscribe method replaces them.
     */
    private ClientSessionChannel emptyChannel;
    private ClientSessionChannel chatChannel;
    private ClientSessionChannel companyChannel;
    private ClientSessionChannel sessionChannel;

    public int mode=0;

    /**
     * Visitor event remembered from the latest registration that carried one; it is attached again
     * to the next registration that has a robotToHumanKey, then cleared.
     */
    private VisEvt lastVisEvt;
    /**
     * Set by stopRehandshake and cleared only by connect(true); volatile because caller threads
     * and the handler thread both read and write it.
     */
    private volatile boolean rehandshakeStopped = false;

    /**
     * Every client gets its own HandlerThread, whose looper runs the queued re-handshakes so
     * connect happens off the caller's thread.
     */
    public CometdChatClient() {
        HandlerThread thread = new HandlerThread("EChat Cometd", 10);
        thread.start();
        this.handler = new CometdHandler(thread.getLooper());
    }

    /**
     * Re-reads the service URL on every call and caches it in serverUrl, so a URL change made in
     * ConnectionErrorManagerUtils takes effect the next time a client is created.
     */
    public String getServerUrl() {
        serverUrl = ConnectionErrorManagerUtils.getInstance().getServiceUrl();
        return serverUrl;
    }

    public void scheduleReHandshake(long delayMillis){
        scheduleReHandshakeForced(delayMillis, false);
    }

    /**
     * Queues MSG_REHANDSHAKE after delayMillis, and a stopped state drops the request unless
     * isForceCall is true. Calls are not coalesced: scheduling twice before the first fires runs
     * connect twice, though connect is synchronized and starts by disconnecting.
     */
    public void scheduleReHandshakeForced(long delayMillis, boolean isForceCall){
        if(handler != null) {
            LogUtils.iTag(TAG, "reHandshake: " + delayMillis + "");
            if(rehandshakeStopped && !isForceCall){
                LogUtils.iTag(TAG, "stop rehandshake");
                return;
            }
            handler.sendEmptyMessageDelayed(MSG_REHANDSHAKE, delayMillis);
        }
    }

    /**
     * Besides setting the flag, this removes any re-handshake already queued; one already running
     * in handleMessage is not interrupted.
     */
    public void stopRehandshake(){
        rehandshakeStopped = true;
        if(handler != null){
            handler.removeMessages(MSG_REHANDSHAKE);
        }
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public HandshakedMsg getHandshakedMsg() {
        return handshakedMsg;
    }

    public void setHandshakedMsg(HandshakedMsg handshakedMsg) {
        this.handshakedMsg = handshakedMsg;
    }

    public void setHandshakeMsg(HandshakeMsg handshakeMsg) {
        this.handshakeMsg = handshakeMsg;
    }

    /**
     * Builds a fresh BayeuxClient for the server URL plus VISITOR_PATH, using the transport picked
     * by the core's mode; it does not handshake. MAX_BACKOFF_OPTION caps the wait between
     * reconnect attempts at 5000 ms, and AckExtension lets the server acknowledge message
     * delivery.
     */
    private void createClient() throws Exception {

        bayeuxClient = new BayeuxClient(getServerUrl() + VISITOR_PATH, createTransport(EChatCore.getInstance().getTransportMode()));
        bayeuxClient.setOption(BayeuxClient.MAX_BACKOFF_OPTION,5000L);
        bayeuxClient.addExtension(new AckExtension());
        // Runs on each outgoing message before transmission and always returns true, so nothing is
        // dropped; it only acts on visitor events. A RegistChatMsg goes straight to the display
        // dispatcher. Other payloads become a map and, depending on isResend, are either passed to
        // processMessage or used to refresh the stored message's time.
        bayeuxClient.addExtension(new ClientSession.Extension.Adapter() {

            @Override
            public boolean send(ClientSession session, Message.Mutable message) {
                LogUtils.iTag(TAG, " will send Message: " + JsonUtil.toJSON(message));

                if ("/service/visitor/event".equals(message.getChannel())) {
                    Object object = message.getData();

                    Map<String, Object> params = null;

                    if(object instanceof  RegistChatMsg){
                        //109不可能走发送重发逻辑，直接为页面展示
                        LogUtils.iTag(TAG, " will send message, 109 handle");

                        com.landaria.echatsdk.utils.privacy.ChatHandler.dispatchMessage(JsonUtil.toJSON(object), null, EChatCore.getInstance().getMessageGroupId(),
                                null, 2);

                    }else {
                        if (object instanceof Map) {
                            // Map payloads are read with getDataAsMap(true); bean payloads such as
                            // SendMessage go through BeanToMapUtil. A conversion failure is logged
                            // and leaves params null, so no bookkeeping happens for that message.
                            params = message.getDataAsMap(true);
                        } else {
                            try {
                                params = BeanToMapUtil.convertBean(object);
                            } catch (Exception e) {
                                LogUtils.eTag(TAG, e);
                            }
                        }

                        if (params != null) {
                            String bridgeMsgId = null;

                            // Stored in the listener against the Bayeux message id. Without the
                            // key, bridgeMsgId stays null for both processMessage and the resend
                            // lookup below.
                            if(params.containsKey("bridgeMsgId")){
                                bridgeMsgId = String.valueOf(params.get("bridgeMsgId"));
                                messageListener.putBridgeMsgId(message.getId(), bridgeMsgId);
                            }

                            int resend = 0;
                            if(params.containsKey("isResend")) {
                                // Parsed through String.valueOf, so both 1 and "1" give 1; a
                                // non-integer string makes Integer.valueOf throw
                                // NumberFormatException.
                                resend = Integer.valueOf(String.valueOf(params.get("isResend")));
                            }

                            int et = 0;
                            if(params.containsKey("")) {
                                et = Integer.valueOf(String.valueOf(params.get("")));
                            }

                            // With resend 0, a new message goes to processMessage unless its et is
                            // 104. With resend 1, only the stored copy's time is refreshed. Any
                            // other value does nothing.
                            if (resend == 0) {
                                if(et != 104) {
                                    com.landaria.echatsdk.utils.privacy.ChatHandler.processMessage(JsonUtil.toJSON(params),
                                            null, EChatCore.getInstance().getMessageGroupId(),
                                            bridgeMsgId, 0,
                                            null, null, 2);
                                }
                            } else if (resend == 1) {
                                //将数据库的提问时间改为当前的时间
                                //发送消息, 更新时间
                                LogUtils.iTag(TAG, "will send message, resend msg\uff1a " + JsonUtil.toJSON(params));
                                // Looks up stored messages by visitor id and bridgeMsgId and
                                // stamps the first match with the current time; with no match
                                // nothing is updated.
                                List<WebSocketMessage> webSocketMessageList = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySync(
                                        EChatCore.getInstance().getVisitorId(), null, bridgeMsgId, null, null
                                );
                                if(!webSocketMessageList.isEmpty()){
                                    WebSocketMessage webSocketMessage = webSocketMessageList.get(0);
                                    webSocketMessage.setTime(TimeUtils.getNowMills());
                                    EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(webSocketMessage);
                                }

                            }
                        }
                    }
                }

                message.getChannelId().toString().equals("/meta/handshake");
                return true;
            }
        });

        LogUtils.iTag(TAG, " Step 1. init Client");
        LogUtils.iTag(TAG, " Setp 1. server url: " + serverUrl + VISITOR_PATH);
    }

    /**
     * Makes the transports use Gson for JSON; only the WebSocket transports receive these options,
     * and the long-polling ones get null.
     */
    private Map<String, Object> createTransportOptions() {
        Map<String, Object> options = new HashMap<>();
        GsonJSONContextClient jsonContext = new GsonJSONContextClient();
        options.put(ClientTransport.JSON_CONTEXT_OPTION, jsonContext);
        return options;
    }

    /**
     * Maps the mode to a transport by exact value: 1 Jetty WebSocket, 2 OkHttp WebSocket, 4 Jetty
     * long polling, 8 OkHttp long polling. Any other value, including a combination such as 3,
     * yields null, because the helpers' bit tests are only reached through these equality checks.
     */
    private ClientTransport createTransport(int businessMode) throws Exception {
        ClientTransport clientTransport = null;

        if ((businessMode == 1) || (businessMode == 2)) {
            clientTransport = createWebSocketTransport(businessMode);
        }

        if (businessMode == 4) {
            clientTransport = createHttpTransport(businessMode);
        }

        if (businessMode == 8) {
            clientTransport = createOkHttpTransport(businessMode);
        }

        // Debug builds only: logs which transport class was created.
        if (EChatCore.isDebug()) {
            if (clientTransport instanceof org.cometd.websocket.client.JettyWebSocketTransport) {
                LogUtils.dTag(TAG, "Transport: Jetty Websocket");
            }
            if (clientTransport instanceof org.cometd.client.transport.LongPollingTransport) {
                LogUtils.dTag(TAG, "Transport: Jetty Long polling");
            }
            if (clientTransport instanceof org.cometd.client.transport.OkHttpLongPollingTransport) {
                LogUtils.dTag(TAG, "Transport: OKHttp Long polling");
            }
            if (clientTransport instanceof org.cometd.websocket.okhttp.OkHttpWebSocketTransport) {
                LogUtils.dTag(TAG, "Transport: OKHttp Websocket");
            }
        }

        return clientTransport;
    }

    /**
     * Disconnects any previous client, clears the SDK running flag and stops the old Jetty
     * HttpClient before building a new one. The new HttpClient is started before the
     * LongPollingTransport is returned, because a Jetty client must be running before it can send.
     */
    private ClientTransport createHttpTransport(int mode) throws Exception {
        if((mode & 4)>0) {
            if(bayeuxClient != null){
                bayeuxClient.disconnect();
                EChatCore.getInstance().setSdkRunning(false);
                if(httpClient != null) {
                    httpClient.stop();
                    httpClient = null;
                }
                bayeuxClient = null;
            }

            //httpClient support ssl
            SslContextFactory sslContextFactory = new SslContextFactory(false){
                @Override
                public void customize(javax.net.ssl.SSLEngine sslEngine)
                {
                    javax.net.ssl.SSLParameters sslParams = sslEngine.getSSLParameters();
                    // The server's certificate must name the host connected to (from API 24).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        sslParams.setEndpointIdentificationAlgorithm("HTTPS");
                    sslEngine.setSSLParameters(sslParams);
                    if (getWantClientAuth())
                        sslEngine.setWantClientAuth(getWantClientAuth());
                    if (getNeedClientAuth())
                        sslEngine.setNeedClientAuth(getNeedClientAuth());

                    String[] cipherSuites = selectCipherSuites( sslEngine.getEnabledCipherSuites(), sslEngine.getSupportedCipherSuites());
                    sslEngine.setEnabledCipherSuites(cipherSuites);
                    String[] protocols = selectProtocols(sslEngine.getEnabledProtocols(), sslEngine.getSupportedProtocols());
                    sslEngine.setEnabledProtocols(protocols);
                }
            };
            httpClient = new HttpClient(sslContextFactory);
            httpClient.start();

            // Null options means this transport does not get the Gson context from
            // createTransportOptions.
            return new LongPollingTransport(null, httpClient);
        }else{
            return null;
        }
    }

    /**
     * Needs no shared client to start or stop, and the transport is built with no options.
     */
    private ClientTransport createOkHttpTransport(int mode) {
        if((mode & 8)>0) {
            //mode=8
            return new OkHttpLongPollingTransport(null);
        }else{
            return null;
        }
    }

    /**
     * Both WebSocket variants share the Gson options plus a 7000 ms maximum network delay, which
     * is how long the transport waits for a reply before it treats the connection as failed. Bit 1
     * is tested first, so it wins if both bits are set, though createTransport only passes 1 or 2.
     */
    private ClientTransport createWebSocketTransport(int businessMode) throws Exception {
        Map<String, Object> transportOptions = createTransportOptions();
        transportOptions.put(ClientTransport.MAX_NETWORK_DELAY_OPTION, 7000L);

        // The Jetty path disconnects the previous client and stops its WebSocketClient, then
        // starts a new WebSocketClient that the transport uses.
        if((businessMode & 1)>0) {
            // mode=1
            if (bayeuxClient != null) {
                bayeuxClient.disconnect();
                if(webSocketClient != null){
                    webSocketClient.stop();
                    webSocketClient = null;
                }
                bayeuxClient = null;
            }
            SslContextFactory sslContextFactory = new SslContextFactory(false){
                @Override
                public void customize(SSLEngine sslEngine)
                {
                    javax.net.ssl.SSLParameters sslParams = sslEngine.getSSLParameters();
                    // The server's certificate must name the host connected to (from API 24).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        sslParams.setEndpointIdentificationAlgorithm("HTTPS");
                    sslEngine.setSSLParameters(sslParams);
                    if (getWantClientAuth())
                        sslEngine.setWantClientAuth(getWantClientAuth());
                    if (getNeedClientAuth())
                        sslEngine.setNeedClientAuth(getNeedClientAuth());

                    String[] cipherSuites = selectCipherSuites( sslEngine.getEnabledCipherSuites(), sslEngine.getSupportedCipherSuites());
                    sslEngine.setEnabledCipherSuites(cipherSuites);
                    String[] protocols = selectProtocols(sslEngine.getEnabledProtocols(), sslEngine.getSupportedProtocols());
                    sslEngine.setEnabledProtocols(protocols);
                }
            };

            webSocketClient = new WebSocketClient(sslContextFactory);
            webSocketClient.start();
            return new JettyWebSocketTransport(transportOptions, null, webSocketClient);
        }else if((businessMode & 2)>0) {
            // mode=2
            org.cometd.websocket.okhttp.OkHttpWebSocketTransport okHttpWebSocketTransport = null;
            // A new OkHttpClient is built for each transport created on this path.
            OkHttpClient webSocketClient = new OkHttpClient();
            okHttpWebSocketTransport = new org.cometd.websocket.okhttp.OkHttpWebSocketTransport(transportOptions, webSocketClient);
            return okHttpWebSocketTransport;
        }else{
            return null;
        }

    }

    /**
     * Disconnects the current client, if any, without waiting. The running flag is cleared only
     * when a client existed, and any exception is logged rather than thrown, so connect can always
     * call it first.
     */
    public void disconnect() {
        LogUtils.iTag(TAG, "End. disconnect");

        try {
            if (bayeuxClient != null) {
                bayeuxClient.disconnect();
                EChatCore.getInstance().setSdkRunning(false);
                LogUtils.iTag(TAG, " disconnect success");
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, e, "disconnect fail");
        }
    }

    /**
     * Like disconnect, but BayeuxClient.disconnect(timeout) waits up to timeout ms for the
     * disconnected state.
     */
    public void disconnectWithTimeout(long timeout) {
        LogUtils.iTag(TAG, "End. disconnect, timeout:" + timeout);

        try {
            if (bayeuxClient != null) {
                bayeuxClient.disconnect(timeout);
                EChatCore.getInstance().setSdkRunning(false);
                LogUtils.iTag(TAG, " disconnect success");
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, e, "disconnect fail");
        }
    }

    /**
     * Synchronized so caller threads and the re-handshake handler never build clients at the same
     * time. It tears down the old client and creates a new one, so the handshake branch is the
     * normal path. needReconnected true re-enables re-handshakes; the handler passes false, so a
     * stop request stays in force. Throws if handshakeMsg is unset, or whatever transport creation
     * throws.
     */
    public synchronized void connect(boolean needReconnected) throws Exception {

        if(needReconnected) {
            this.rehandshakeStopped = false;
        }

        disconnect();

        createClient();
        if (!bayeuxClient.isConnected() && !bayeuxClient.isHandshook()) {
            if (handshakeMsg == null) {
                throw new RuntimeException("handshakeMsg must be inited befor start chat ");
            }
            EChatCore.getInstance().updateChatStatus(1, false);
            // The listener is kept across reconnects; it is re-bound to this client and its
            // hasRouteEntrance flag is reset.
            if (messageListener == null) {
                messageListener = new EChatMessageListener(this);
            } else {
                messageListener.setConnection(this);
                messageListener.hasRouteEntrance = false;
            }

            LogUtils.iTag(TAG, " Step 2.1. start handshake: " + handshakeMsg.toJson());
            // The handshake payload travels under the data key of the handshake's extra fields.
            Map<String, Object> extra = new HashMap<>();
            extra.put("data", handshakeMsg);
            ConnectionErrorManagerUtils connectionErrorManagerUtils = ConnectionErrorManagerUtils.getInstance();
            // Starts a watchdog with 3000 and 8000 ms limits before handshaking. On retry, server
            // switch or no network it aborts the client so it stops trying at once, while network
            // recovery only logs. The callbacks read the bayeuxClient field when they fire, so
            // they act on whichever client is current then.
            connectionErrorManagerUtils.checkHandshakeTimeout(3000L, 8000L, new ConnectionErrorManagerUtils.HandshakeCallback() {
                @Override
                public void onNetworkRecovered() {
                    LogUtils.iTag(TAG, "handshake timeout");
                }

                @Override
                public void onHandshakeRetry() {
                    LogUtils.iTag(TAG, "handshake end timeout");
                    bayeuxClient.abort();
                }

                @Override
                public void onServerSwitched() {
                    LogUtils.iTag(TAG, "backup service enable, start new service now");
                    bayeuxClient.abort();
                }

                @Override
                public void onNoNetwork() {
                    LogUtils.iTag(TAG, "no network, to abort client");
                    bayeuxClient.abort();
                }
            });
            // The handshake is asynchronous and its reply reaches messageListener; the same
            // payload is dispatched locally right after, with 3 as the last argument.
            bayeuxClient.handshake(extra, messageListener);
            com.landaria.echatsdk.utils.privacy.ChatHandler.dispatchMessage(handshakeMsg.toJson(), null, EChatCore.getInstance()
                    .getMessageGroupId(), null, 3);
        } else {
            LogUtils.iTag(TAG, " handshaked, don't resend");
        }

    }

    /**
     * Subscribes the chat, session and company channels in one batch so the requests go out
     * together. Each subscribe passes the listener both as the message listener and as the reply
     * callback. Requires handshakedMsg and messageListener, so it belongs after a successful
     * handshake.
     */
    public void subscribeChannels() {
        LogUtils.iTag(TAG, " Step 3.1. subscribe about channel: ");
        subscribeCount=0;
        bayeuxClient.startBatch();
        subscribeCount++;
        this.chatChannel = bayeuxClient.getChannel(
                VisitorChannel.getVisitorChatChannel(handshakedMsg.companyId, handshakedMsg.visitorId));
        chatChannel.subscribe(messageListener, messageListener);

        subscribeCount++;
        this.sessionChannel = bayeuxClient.getChannel(
                VisitorChannel.getVisitorSessionChannel(handshakedMsg.companyId, handshakedMsg.visitorId,
                        handshakedMsg.sessionId));
        sessionChannel.subscribe(messageListener, messageListener);
        // This channel's name is empty here, and no CometD client can subscribe to an empty name:
        // it is skipped, and not counted among the replies that registration waits for.

        subscribeCount++;
        this.companyChannel = bayeuxClient.getChannel(
                VisitorChannel.getVisitorChatCompanyChannel(handshakedMsg.companyId));
        companyChannel.subscribe(messageListener, messageListener);

        LogUtils.iTag(TAG, subscribeCount);
        bayeuxClient.endBatch();
    }

    /**
     * Registers with an empty event type and uses the pending-chat flag as changeRoute, then
     * clears the flag so it applies to one registration only.
     */
    public void registerChatDefault() {
        sendRegisterChatMsg("", null, null, null, null, null, null,
                EChatCore.getInstance().isPendingChat());
        EChatCore.getInstance().setPendingChat(false);
    }

    /**
     * Registers with the given et and no route, tag or config overrides, never asking for a route
     * change.
     */
    public void registerChat(String et) {
        sendRegisterChatMsg(et, null, null, null, null, null, null, false);
    }

    /**
     * Builds the registration from global state plus optional overrides and publishes it on the
     * visitor event channel. Several inputs are used once: the continue-chat flag, lastVisEvt and
     * the config's visEvt are cleared as they are consumed. The et argument is set last, so it
     * decides the final event type.
     */
    public void sendRegisterChatMsg(String et, String routeId, String routeEntranceTheme, String robotToHumanKey,
                                       String eventId, String echatTag, ChatParamConfig chatParamConfig, boolean changeRoute) {
        RegistChatMsg registChatMsg = new RegistChatMsg();

        registChatMsg.companyId = EChatCore.getInstance().getCompanyId();
        registChatMsg.media = handshakeMsg.media;
        registChatMsg.osName = "android";
        registChatMsg.osVersion = Build.VERSION.RELEASE;
        registChatMsg.setEt(registChatMsg.getEt());
        registChatMsg.browserName = "";

        if (chatParamConfig == null) {
            chatParamConfig = EChatCore.getInstance().getChatParamConfig();
        }
        // Tag precedence: the echatTag argument first, then the given config's tag, then the
        // global config's tag. When the config argument was null, both configs are the same
        // object.
        if (!TextUtils.isEmpty(echatTag)) {
            registChatMsg.echatTag = echatTag;
        } else if (TextUtils.isEmpty(chatParamConfig.getEchatTag())) {
            registChatMsg.echatTag = EChatCore.getInstance().getChatParamConfig().getEchatTag();
        } else {
            registChatMsg.echatTag = chatParamConfig.getEchatTag();
        }

        if (EChatCore.getInstance().getExtraParamConfig() != null) {
            ExtraParamConfig config = EChatCore.getInstance().getExtraParamConfig();
            if (!TextUtils.isEmpty(config.getAcdStaffId())) {
                registChatMsg.acdStaffId = config.getAcdStaffId();
            }
            if (!TextUtils.isEmpty(config.getAcdType())) {
                registChatMsg.acdType = config.getAcdType();
            }
        }

        SDKGlobeData globeData = ConfigStore.getGlobeData();

        // The cached talk id is reused only when a previous chat is kept or the core asks to keep
        // the id, the cached value is non-empty, and no route change is asked; with changeRoute
        // true, talkId is always left unset.
        if (EChatCore.getInstance().isLastHaveChatStatus() || EChatCore.getInstance().isKeepLastTalkId()) {
            LogUtils.iTag(TAG, String.format(" Step.4 registChatAction: add last talkId: %s", globeData.talkId));
            if (!TextUtils.isEmpty(EChatCore.getInstance().getCachedShareValue())  && !changeRoute) {
                registChatMsg.talkId = EChatCore.getInstance().getCachedShareValue();
            }
        }

        // nonce and reChatTag come from the saved global data, which the logout paths clear; the
        // continue flag is reset so only this registration carries them.
        if (EChatCore.getInstance().isContinueChat()) {
            LogUtils.iTag(TAG, String.format("Step.4 registChatAction: continue chat, add nonce: %s reChatTag: %s",
                    globeData.nonce, globeData.reChatTag));
            registChatMsg.nonce = globeData.nonce;
            registChatMsg.reChatTag = globeData.reChatTag;
            EChatCore.getInstance().setContinueChat(false);
        }

        // A route is sent only when both its id and its theme are non-empty; one without the other
        // is ignored.
        if (!TextUtils.isEmpty(routeId) && !TextUtils.isEmpty(routeEntranceTheme)) {
            registChatMsg.routeId = routeId;
            registChatMsg.routeEntranceTheme = routeEntranceTheme;
        }

        // A robot-to-human request re-sends the visitor event kept from the previous registration,
        // then forgets it.
        if (!TextUtils.isEmpty(robotToHumanKey)) {
            registChatMsg.robotToHumanKey = robotToHumanKey;
            registChatMsg.visEvt = lastVisEvt;
            lastVisEvt = null;
        }

        if (!TextUtils.isEmpty(eventId)) {
            registChatMsg.eventId = eventId;
        }

        // A visitor event in the config is marked with customize type 2 and dedup 1, attached, and
        // remembered for a later robot-to-human request. It is then removed from the saved config
        // so it is sent once. Because this runs after the robotToHumanKey step, when both apply
        // the config's event replaces the remembered one on this message.
        if (chatParamConfig.getVisEvt() != null) {
            lastVisEvt = chatParamConfig.getVisEvt();
            lastVisEvt.setCustomizeMsgType(2);
            lastVisEvt.setDedup(1);
            registChatMsg.visEvt = lastVisEvt;
            EChatCore.getInstance().setVisEvt(lastVisEvt);
            chatParamConfig.setVisEvt(null);
            EChatCore.getInstance().setChatParamConfigAndSave(chatParamConfig);
        }

        if (changeRoute) {
            registChatMsg.changeRoute = 1;
        }

        if ("103".equals(et)) {
        } else if ("109".equals(et)) {
        }
        registChatMsg.setEt(et);

        // Cleared before publishing, as connect also does.
        messageListener.hasRouteEntrance = false;
        LogUtils.iTag(TAG, " Step 4.1. (109) publish: " + registChatMsg.toJson());
        ClientSessionChannel channel1 = bayeuxClient.getChannel("/service/visitor/event");
        channel1.publish(registChatMsg, messageListener);
        // The listener is added to /meta/connect only when that channel has none, so repeated
        // registrations on the same client do not stack duplicate listeners.
        List<ClientSessionChannel.ClientSessionChannelListener> listeners = bayeuxClient.getChannel("/meta/connect").getListeners();
        if (listeners == null || listeners.size() == 0) {
            bayeuxClient.getChannel("/meta/connect").addListener(messageListener);
        }

    }

    /**
     * Subscribes the department channel alone, and only when the saved department id is non-empty.
     * subscribeCount becomes 1 to match this single request.
     */
    public void subscribeDepartmentChannel() {
        LogUtils.iTag(TAG, "  649 subscribe depatment channel: ");
        SDKGlobeData globeData = ConfigStore.getGlobeData();
        if (TextUtils.isEmpty(globeData.departmentId)) {
            return;
        }
        bayeuxClient.startBatch();
        subscribeCount=1;
        ClientSessionChannel clientSessionChannel=bayeuxClient
                .getChannel(VisitorChannel.getDepartmentChannel(handshakedMsg.companyId, globeData.departmentId));
        clientSessionChannel.subscribe(messageListener, messageListener);
        bayeuxClient.endBatch();
    }

    /**
     * Unsubscribes every kept channel in one batch, skipping null handles. Any failure, for
     * example when no client exists yet, is logged instead of thrown.
     */
    public void unsubscribeAll(){
        LogUtils.iTag(TAG, "unsubcribe channel");
        try {
            bayeuxClient.startBatch();
            if (chatChannel != null) {
                chatChannel.unsubscribe(messageListener,
                        messageListener);
            }
            if (sessionChannel != null) {
                sessionChannel.unsubscribe(messageListener,
                        messageListener);
            }
            if (emptyChannel!=null){
                emptyChannel.unsubscribe(messageListener,
                        messageListener);
            }
            if (companyChannel != null) {
                companyChannel.unsubscribe(messageListener,
                        messageListener);
            }
            bayeuxClient.endBatch();
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        }
    }

    /**
     * Drops only the chat and session channels, without batching or exception handling, so the
     * company subscription stays in place.
     */
    public void unsubscribeChatChannels() {

        if (chatChannel != null) {
            chatChannel.unsubscribe(messageListener,
                    messageListener);
        }
        if (sessionChannel != null) {
            sessionChannel.unsubscribe(messageListener,
                    messageListener);
        }
    }

    /**
     * Replaces chatChannel with the chat channel of the given visitor id, so later unsubscribe
     * calls act on it; the company id still comes from handshakedMsg.
     */
    public void subscribeVisitorChat(String visitorId) {
        chatChannel = bayeuxClient.getChannel(VisitorChannel.getVisitorChatChannel(handshakedMsg.companyId,
                visitorId));
        chatChannel.subscribe(messageListener, messageListener);
    }

    /**
     * Uses the given visitor id but still takes the session id from handshakedMsg.
     */
    public void subscribeVisitorSession(String visitorId) {
        sessionChannel = bayeuxClient.getChannel(VisitorChannel.getVisitorSessionChannel(handshakedMsg.companyId,
                visitorId, handshakedMsg.sessionId));
        sessionChannel.subscribe(messageListener, messageListener);
    }

    /**
     * The callback's onSuccess runs before the publish is attempted and receives an empty message,
     * so it signals acceptance, not delivery. The JSON text becomes a string map published on the
     * visitor event channel, where the send extension processes it.
     */
    public synchronized void sendJson(String jsonData, OnMessageSendCallback callback) {
        if (callback != null) {
            callback.onSuccess(new BaseMessage() {
            });
        }
        org.json.JSONObject map = JsonUtil.fromJson(jsonData);
        Map<String, String> message = JsonUtil.toMap(map);
        ClientSessionChannel clientSessionChannel = bayeuxClient.getChannel("/service/visitor/event");
        clientSessionChannel.publish(message, messageListener);
    }

    /**
     * Used by the logout paths; synchronized like the other publish methods, so publishes through
     * this object happen one at a time.
     */
    protected synchronized void publishMap(Map<String, String> message) {
        ClientSessionChannel clientSessionChannel = bayeuxClient.getChannel("/service/visitor/event");
        clientSessionChannel.publish(message, messageListener);
    }

    /**
     * Same flow as sendJson, but the SendMessage object is published as is and converted to a map
     * only inside the send extension.
     */
    public synchronized void sendMessage(SendMessage sendMessage, OnMessageSendCallback callback) {
        if (callback != null) {
            callback.onSuccess(new BaseMessage() {
            });
        }
        ClientSessionChannel session = bayeuxClient.getChannel("/service/visitor/event");
        session.publish(sendMessage, messageListener);
    }

    public synchronized boolean isConnected() {
        if (bayeuxClient != null) {
            return bayeuxClient.isConnected();
        } else {
            return false;
        }
    }

    /** Whether a handshake is under way or done: the client is not disconnected. */
    public synchronized boolean isConnecting() {
        return bayeuxClient != null && !bayeuxClient.isDisconnected();
    }

    /**
     * Only when connected, it clears the saved nativeStatus, reChatTag and nonce so a later
     * registration cannot continue this chat. It then publishes the close event, adding closeTag 1
     * when isPusherAutoSend is true. Returns true once the message is published, not once it is
     * acknowledged; false means nothing was cleared or sent.
     */
    public boolean logoutChat(boolean isPusherAutoSend) {
        if (isConnected()) {
            SDKGlobeData globeData = ConfigStore.getGlobeData();
            globeData.nativeStatus = null;
            globeData.reChatTag = null;
            globeData.nonce = null;
            ConfigStore.saveGlobeData(globeData);
            Map<String, String> map = new HashMap<>();

            map.put("", "107");
            if(isPusherAutoSend) {
                map.put("closeTag", "1");
            }

            LogUtils.iTag(TAG, "send 107: " + JsonUtil.toJSON(map));
            publishMap(map);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the same close event as logoutChat whenever a client exists, connected or not. It then
     * blocks the calling thread for up to 1000 ms waiting for the DISCONNECTED state, which it
     * does not request itself, and reports success or timeout. callback must be non-null when a
     * client exists; with no client nothing is sent and the callback is never called.
     */
    public void closeChatAndDisconnectAsync(boolean isPusherAutoSend, LogoutCallback callback) {
        if (bayeuxClient != null) {
            SDKGlobeData globeData = ConfigStore.getGlobeData();
            globeData.nativeStatus = null;
            globeData.reChatTag = null;
            globeData.nonce = null;
            ConfigStore.saveGlobeData(globeData);
            Map<String, String> map = new HashMap<>();

            map.put("", "107");
            if (isPusherAutoSend) {
                map.put("closeTag", "1");
            }

            LogUtils.iTag(TAG, "send 107: " + JsonUtil.toJSON(map));
            publishMap(map);

            if(!bayeuxClient.waitFor(1000L, BayeuxClient.State.DISCONNECTED)){
                callback.onLogoutTimeout();
            } else {
                callback.onLogoutSuccess();
            }
            LogUtils.iTag(TAG, "[logout] closeChatAndDisconnectAysnc end ");
        }
    }

    /**
     * Result of closeChatAndDisconnectAsync: exactly one of these methods is called for each call
     * that found a client.
     */
    interface LogoutCallback {
        void onLogoutSuccess();
        void onLogoutTimeout();
    }

    /**
     * Runs on the client's HandlerThread. A re-handshake message calls connect(false), which
     * leaves the stop flag unchanged, and connect's exceptions are logged so the looper keeps
     * running.
     */
    private class CometdHandler extends Handler {

        public CometdHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CLIENT_CHECK) {
                if (bayeuxClient != null) {

                }
            }
            if (msg.what == MSG_REHANDSHAKE) {
                try {
                    connect(false);
                } catch (Exception e) {
                    LogUtils.eTag(TAG, e);
                }
            }
        }
    }
}
