/*
 * Implements the long-connection client on top of TcpConnection and a MessageDispatcher.
 * registerHandlers maps each incoming Command to a decoder and an action. Outgoing room and game
 * requests are built as message objects and dropped unless the handshake or fast connect has
 * succeeded. A push that wants an ACK, or a proxied HTTP request, is filed in pendingRequests
 * under a fresh sessionId; whichever of the reply or the timer task removes the entry first
 * completes the future. The connection's SessionContext carries the cipher switched during the
 * handshake and the handshakeOk flag that gates sending.
 */
package caltetra.com.coinparty.modular.mpush.client;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import caltetra.com.coinparty.modular.magicBall.event.MagicBallBarrageEvent;
import caltetra.com.coinparty.modular.magicBall.event.MagicBallOptionResultEvent;
import caltetra.com.coinparty.modular.magicBall.event.MagicBallRoomResultEvent;
import caltetra.com.coinparty.modular.mpush.api.Client;
import caltetra.com.coinparty.modular.mpush.api.ClientListener;
import caltetra.com.coinparty.modular.mpush.api.Logger;
import caltetra.com.coinparty.modular.mpush.api.ack.AckModel;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.connection.SessionContext;
import caltetra.com.coinparty.modular.mpush.api.connection.SessionStorage;
import caltetra.com.coinparty.modular.mpush.api.http.HttpRequest;
import caltetra.com.coinparty.modular.mpush.api.http.HttpResponse;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.api.push.PushContext;
import caltetra.com.coinparty.modular.mpush.message.BindUserMessage;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.message.FastConnectMessage;
import caltetra.com.coinparty.modular.mpush.message.HandshakeMessage;
import caltetra.com.coinparty.modular.mpush.message.HandshakeOkMessage;
import caltetra.com.coinparty.modular.mpush.message.HttpRequestMessage;
import caltetra.com.coinparty.modular.mpush.message.HttpResponseMessage;
import caltetra.com.coinparty.modular.mpush.message.KickUserMessage;
import caltetra.com.coinparty.modular.mpush.message.PushMessage;
import caltetra.com.coinparty.modular.mpush.message.ReplyMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowOperateMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilGameOperateMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.EggOptionReMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameOperateMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallOperateMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MultiOptionMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MultiRoomExtendMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MultiRoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MultiRoomNotifyMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MultiRoomResultMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.OptionMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.PersonExtendMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.PushCoinOptionMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.PushCoinRoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.PushCoinRoomNotifyMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.PushCoinRoomResultMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.RoomEggMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.RoomExtendMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.RoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.RoomNotifyMessge;
import caltetra.com.coinparty.modular.mpush.message.custom.RoomResultMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.RoomRunMeetingMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.RunMeetingOptionReMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.RunMeetingRoomNotifyMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.SendBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.SendEggBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.SendTestErrorBarrageMessage;
import caltetra.com.coinparty.modular.mpush.security.AesCipher;
import caltetra.com.coinparty.modular.mpush.session.PersistentSession;
import caltetra.com.coinparty.modular.mpush.util.Strings;

/**
 * 长连接客户端（ClientConfig.create()创建）。
 * 连上后有未过期的会话就快速重连，否则RSA握手；握手成功后回调onHandshakeOk并绑定配置里的用户。
 * 房间和游戏指令在握手成功后才发出，服务端的应答和推送经ClientListener交给应用。
 */
public final class MPushClient implements Client {
    /**
     * Held for the client's whole life; settings are read from it at call time, so changes made
     * after create are seen here.
     */
    private final ClientConfig config;
    private final Logger logger;
    private final ClientListener listener;
    private final TcpConnection connection;
    private final MessageDispatcher dispatcher;
    /**
     * Supplies the ids for BIND, UNBIND, PUSH and HTTP_PROXY packets, starting at 1, so ACK and
     * HTTP_PROXY replies can be matched in pendingRequests by sessionId.
     */
    private final AtomicInteger sessionIds = new AtomicInteger();
    /**
     * An entry lives from sending until its reply or its timeout removes it.
     * ConcurrentHashMap.remove returns the entry to only one of the two, so each request gets
     * onResponse or onTimeout, never both.
     */
    private final Map<Integer, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
    /**
     * A single thread runs every request timeout; destroy calls shutdownNow on it, which discards
     * timeouts that have not run yet.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    /**
     * True from start or doRoomReconnect until stop; while false, network changes are ignored.
     */
    private volatile boolean running;
    /**
     * unbindUser clears the user from config and context before the server answers, so this copy
     * lets an UNBIND error still say whose unbind failed.
     */
    private volatile String unbindUserId;

    /**
     * 等待服务端应答（ACK或HTTP代理应答）的请求
     */
    private abstract static class PendingRequest {
        abstract void onResponse(Packet response, Connection connection);

        abstract void onTimeout();
    }

    MPushClient(ClientConfig config) {
        this.config = config;
        this.logger = config.getLogger();
        this.listener = config.getClientListener();
        this.dispatcher = new MessageDispatcher(logger);
        this.connection = new TcpConnection(this, dispatcher);
        // Handlers are registered in the constructor, before start can open a connection, so no
        // reply can arrive before its handler exists.
        registerHandlers();
    }

    ClientConfig getConfig() {
        return config;
    }

    //=============================== 连接和协议 ===============================

    @Override
    public void start() {
        // Set before connecting, so isRunning and onNetStateChange already treat the client as
        // started while the connection opens.
        running = true;
        connection.connect();
    }

    @Override
    public void stop() {
        running = false;
        connection.close();
    }

    @Override
    public void destroy() {
        // stop closes the connection first; then the timer and the connection are torn down.
        stop();
        timer.shutdownNow();
        connection.destroy();
    }

    @Override
    public boolean isRunning() {
        return running && connection.isConnected();
    }

    /**
     * 已连上且握手（或快速重连）成功，可以发房间和游戏指令
     */
    @Override
    public boolean isClientEnable() {
        return isRunning() && connection.getSessionContext().handshakeOk;
    }

    @Override
    public void onNetStateChange(boolean netConnect) {
        // After stop or a kick, network changes no longer reconnect; only start or doRoomReconnect
        // bring the client back.
        if (!running) return;
        if (netConnect) {
            connection.connect();
        } else {
            connection.close();
        }
    }

    @Override
    public void doRoomReconnect() {
        // Unlike onNetStateChange, this also sets running, so it revives a stopped client and
        // forces a new connection.
        running = true;
        connection.reconnect();
    }

    /**
     * TcpConnection连上后调用
     */
    void onConnected() {
        if (listener != null) listener.onConnected(this);
        // The session is loaded here only to choose the path; fastConnect loads it again and falls
        // back to handshake by itself.
        PersistentSession session = loadSession();
        if (session != null) {
            fastConnect();
        } else {
            handshake();
        }
    }

    /**
     * Returns null when there is no storage, nothing is saved, the string does not decode, or the
     * session has expired. In the last two cases it clears the stored value, so later connects go
     * straight to a handshake.
     */
    private PersistentSession loadSession() {
        SessionStorage storage = config.getSessionStorage();
        String saved = storage == null ? null : storage.getSession();
        if (Strings.isBlank(saved)) return null;
        PersistentSession session = PersistentSession.decode(saved);
        if (session == null || session.isExpired()) {
            // storage cannot be null here, since a non-blank value could only come from it.
            storage.clearSession();
            return null;
        }
        return session;
    }

    @Override
    public void handshake() {
        SessionContext context = connection.getSessionContext();
        HandshakeMessage message = new HandshakeMessage(connection);
        message.deviceId = config.getDeviceId();
        message.osName = config.getOsName();
        message.osVersion = config.getOsVersion();
        message.clientVersion = config.getClientVersion();
        // Each handshake uses a fresh random key and iv. The HANDSHAKE reply handler later mixes
        // this client key with the server key and keeps this iv.
        message.clientKey = AesCipher.randomKey();
        message.iv = AesCipher.randomKey();
        message.timestamp = System.currentTimeMillis();
        //服务端的握手应答用客户端key加密
        context.changeCipher(new AesCipher(message.clientKey, message.iv));
        // The server public key comes from config at the moment of sending.
        message.send(config.getPublicKey());
        logger.w("<<< do handshake, message=%s", message);
    }

    @Override
    public void fastConnect() {
        PersistentSession session = loadSession();
        if (session == null) {
            handshake();
            return;
        }
        // The stored cipher is installed before sending, so the FAST_CONNECT reply is read with
        // the session key and not with whatever cipher an earlier connection left.
        connection.getSessionContext().changeCipher(session.cipher);
        FastConnectMessage message = new FastConnectMessage(connection);
        message.sessionId = session.sessionId;
        message.deviceId = config.getDeviceId();
        message.sendRaw();
        logger.w("<<< do fast connect, message=%s", message);
    }

    /**
     * The heartbeat comes from the server's reply. handshakeOk must be true before bindUser runs,
     * because bindUser sends only while isClientEnable holds.
     */
    private void onHandshakeDone(int heartbeat) {
        SessionContext context = connection.getSessionContext();
        context.setHeartbeat(heartbeat);
        context.handshakeOk = true;
        connection.resetTimeout();
        if (listener != null) listener.onHandshakeOk(this, heartbeat);
        if (!Strings.isBlank(config.getUserId())) {
            bindUser(config.getUserId(), config.getTags());
        }
    }

    @Override
    public boolean healthCheck() {
        // A read timeout takes priority: the connection is rebuilt, and no heartbeat is sent in
        // the same check.
        if (connection.isReadTimeout()) {
            logger.w("read timeout, reconnect");
            connection.reconnect();
            return false;
        }
        if (connection.isWriteTimeout()) {
            logger.d("<<< send heartbeat");
            // A heartbeat goes out only when the connection reports a write timeout; recent writes
            // of other packets make it unnecessary.
            connection.send(new Packet(Command.HEARTBEAT));
        }
        return true;
    }

    @Override
    public void bindUser(String userId, String tags) {
        // A blank userId is ignored and config is left untouched.
        if (Strings.isBlank(userId)) return;
        // Config is updated even before the client is ready, so onHandshakeDone binds this user
        // once the handshake or fast connect succeeds.
        config.setUserId(userId).setTags(tags);
        if (!isClientEnable()) return;//握手成功后会按配置绑定
        SessionContext context = connection.getSessionContext();
        // Recorded so that an ERROR reply to BIND can report which user failed.
        context.bindUser = userId;
        context.tags = tags;
        // The OK and ERROR handlers match bind replies by the command they answer, not by this
        // sessionId, so no pending entry is created.
        BindUserMessage message = new BindUserMessage(Command.BIND, sessionIds.incrementAndGet(), connection);
        message.userId = userId;
        message.tags = tags;
        message.send();
    }

    @Override
    public void unbindUser() {
        String userId = config.getUserId();
        // Config is cleared first, so even while offline the next handshake will not bind the old
        // user again.
        config.setUserId(null).setTags(null);
        if (Strings.isBlank(userId) || !isClientEnable()) return;
        connection.getSessionContext().bindUser = null;
        unbindUserId = userId;
        BindUserMessage message = new BindUserMessage(Command.UNBIND, sessionIds.incrementAndGet(), connection);
        message.userId = userId;
        message.send();
    }

    @Override
    public void ack(int messageId) {
        // The pushed message's id goes back as the ACK packet's sessionId, with no body.
        connection.send(new Packet(Command.ACK, messageId));
    }

    /**
     * 推送给服务端；要ACK时，收到ACK结果为true，超时为false
     */
    @Override
    public Future<Boolean> push(final PushContext context) {
        final CompletableFuture<Boolean> future = new CompletableFuture<>();
        final PushMessage message = new PushMessage(context.content, connection);
        // Each push gets its own id, which the server's ACK carries back.
        message.getPacket().sessionId = sessionIds.incrementAndGet();
        // Without ACK, the future completes with true as soon as the packet is handed to send,
        // whether or not it is delivered, and no callback runs.
        if (context.ackModel == AckModel.NO_ACK) {
            message.send();
            future.complete(true);
            return future;
        }
        // The ack model's flag tells the server which acknowledgement is wanted.
        message.getPacket().addFlag(context.ackModel.flag);
        // Registered before sending, so even a fast ACK finds its entry. With the default 3000 ms,
        // an ACK at 1200 ms completes true, and the timer task at 3000 ms finds nothing to remove.
        addPendingRequest(message.getPacket().sessionId, context.timeout, new PendingRequest() {
            @Override
            void onResponse(Packet response, Connection connection) {
                future.complete(true);
                if (context.callback != null) context.callback.onSuccess(message.getPacket());
            }

            @Override
            void onTimeout() {
                future.complete(false);
                if (context.callback != null) context.callback.onTimeout(message.getPacket());
            }
        });
        message.send();
        return future;
    }

    /**
     * 经长连接代理HTTP请求；超时则取消
     */
    @Override
    public Future<HttpResponse> sendHttp(final HttpRequest request) {
        final CompletableFuture<HttpResponse> future = new CompletableFuture<>();
        // With the proxy turned off nothing is sent, the future is returned already cancelled, and
        // the request callback is not called.
        if (!config.isEnableHttpProxy()) {
            future.cancel(false);
            return future;
        }
        HttpRequestMessage message = new HttpRequestMessage(sessionIds.incrementAndGet(), connection);
        message.method = request.method;
        message.uri = request.uri;
        message.headers = request.headers;
        message.body = request.body;
        // Registered before sending for the same reason as in push; the default request timeout is
        // 10000 ms.
        addPendingRequest(message.getPacket().sessionId, request.timeout, new PendingRequest() {
            @Override
            void onResponse(Packet packet, Connection connection) {
                HttpResponseMessage response = new HttpResponseMessage(packet, connection);
                // The HTTP_PROXY packet body is decoded only here, after the reply has been
                // matched to its request.
                response.decodeBody();
                future.complete(response.toResponse());
                if (request.callback != null) request.callback.onResponse(response.toResponse());
            }

            @Override
            void onTimeout() {
                // After cancel, get on the future throws CancellationException.
                future.cancel(false);
                if (request.callback != null) request.callback.onCancelled();
            }
        });
        message.send();
        return future;
    }

    private void addPendingRequest(final int sessionId, int timeout, PendingRequest request) {
        // An existing entry with the same id would be replaced; ids stay distinct until the
        // counter wraps past Integer.MAX_VALUE.
        pendingRequests.put(sessionId, request);
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                // If the reply has already removed the entry, remove returns null and the timeout
                // does nothing.
                PendingRequest timeoutRequest = pendingRequests.remove(sessionId);
                if (timeoutRequest != null) timeoutRequest.onTimeout();
            }
        }, timeout, TimeUnit.MILLISECONDS);
    }

    private void onPendingResponse(Packet packet, Connection connection) {
        // A reply whose id has no entry, such as one that arrives after its timeout, is dropped.
        PendingRequest request = pendingRequests.remove(packet.sessionId);
        if (request != null) request.onResponse(packet, connection);
    }

    //=============================== 收到的消息 ===============================

    private void registerHandlers() {
        // Heartbeat replies need no action; the reader has already stamped the read time when it
        // decoded the packet.
        dispatcher.register(Command.HEARTBEAT, (packet, connection) -> logger.d(">>> receive heartbeat"));
        on(Command.HANDSHAKE, HandshakeOkMessage::new, message -> {
            SessionContext context = connection.getSessionContext();
            // The cast relies on handshake having installed an AesCipher that holds the client key
            // and iv.
            AesCipher clientCipher = (AesCipher) context.cipher;
            AesCipher sessionCipher = new AesCipher(AesCipher.mixKey(clientCipher.key, message.serverKey), clientCipher.iv);
            // From this point, bodies use the mixed session cipher.
            context.changeCipher(sessionCipher);
            SessionStorage storage = config.getSessionStorage();
            // Saved only when storage exists and the session id is not blank, together with its
            // expiry and the mixed cipher, so the next connection can fast-connect.
            if (storage != null && !Strings.isBlank(message.sessionId)) {
                PersistentSession session = new PersistentSession();
                session.sessionId = message.sessionId;
                session.expireTime = message.expireTime;
                session.cipher = sessionCipher;
                storage.saveSession(PersistentSession.encode(session));
            }
            logger.w(">>> handshake ok, message=%s", message);
            onHandshakeDone(message.heartbeat);
        });
        on(Command.FAST_CONNECT, FastConnectMessage::new, message -> {
            logger.w(">>> fast connect ok, message=%s", message);
            // The cipher was already switched in fastConnect, so only the heartbeat and the ready
            // state are applied, and no session is saved.
            onHandshakeDone(message.heartbeat);
        });
        on(Command.OK, ReplyMessage::new, message -> {
            logger.w(">>> receive %s", message);
            // message.cmd is the command being answered; OK replies to any other command are only
            // logged.
            if (message.cmd == Command.BIND.cmd) {
                if (listener != null) listener.onBind(true, message.data);
            } else if (message.cmd == Command.UNBIND.cmd) {
                if (listener != null) listener.onUnbind(true, message.data);
            }
        });
        on(Command.ERROR, ReplyMessage::new, message -> {
            logger.w(">>> receive %s", message);
            // A rejected fast connect clears the stored session and handshakes on the same
            // connection, so later connects do not try the stale session again.
            if (message.cmd == Command.FAST_CONNECT.cmd) {
                //会话已失效：清掉，重新握手
                SessionStorage storage = config.getSessionStorage();
                if (storage != null) storage.clearSession();
                handshake();
            } else if (message.cmd == Command.HANDSHAKE.cmd) {
                // A failed handshake is not retried here; the connection is dropped instead.
                connection.setDisConnect();
            } else if (message.cmd == Command.BIND.cmd) {
                // Reports the user that bindUser recorded in the session context.
                if (listener != null) listener.onBind(false, connection.getSessionContext().bindUser);
            } else if (message.cmd == Command.UNBIND.cmd) {
                if (listener != null) listener.onUnbind(false, unbindUserId);
            }
        });
        on(Command.PUSH, PushMessage::new, message -> {
            Packet packet = message.getPacket();
            // Only AUTO_ACK pushes are acknowledged here, before the listener runs. For other
            // pushes the listener receives the id as its third argument and can pass it to ack.
            if (packet.hasFlag(Packet.FLAG_AUTO_ACK)) ack(packet.sessionId);
            if (listener != null) listener.onReceivePush(this, message.content, packet.sessionId);
        });
        // ACK and HTTP_PROXY replies both go to onPendingResponse, which matches them by
        // sessionId.
        dispatcher.register(Command.ACK, this::onPendingResponse);
        dispatcher.register(Command.HTTP_PROXY, this::onPendingResponse);
        on(Command.KICK, KickUserMessage::new, message -> {
            logger.w(">>> receive kick user message=%s", message);
            if (listener != null) listener.onKickUser(message.deviceId, message.userId);
            // stop clears running, so a kicked client does not reconnect on network changes until
            // start or doRoomReconnect is called.
            stop();
        });

        //娃娃机
        on(Command.ROOM_OPTION, RoomResultMessage::new, m -> listener.inOrOutRoomResult(m.messageToResult()));
        // Doll machine, multi-player and push-coin replies, plus egg barrages, are converted with
        // messageToResult and share the same listener callbacks for room in/out, machine option,
        // room notify and room extend.
        on(Command.HARDWARE_OPTION, OptionMessage::new, m -> listener.onReceiveOptionMachine(m.messageToResult()));
        on(Command.ROOM_NOTIFY, RoomNotifyMessge::new, m -> listener.roomNotify(m.messageToResult()));
        on(Command.ROOM_EXTEND, RoomExtendMessage::new, m -> listener.roomExtendResult(m.messageToResult()));
        on(Command.PERSON_EXTEND, PersonExtendMessage::new, m -> listener.personExtendResult(m.messageToResult()));
        //多人房间
        on(Command.MULTI_IO_ROOM, MultiRoomResultMessage::new, m -> listener.inOrOutRoomResult(m.messageToResult()));
        on(Command.MULTI_HARDWARE_OPTION, MultiOptionMessage::new, m -> listener.onReceiveOptionMachine(m.messageToResult()));
        on(Command.MULTI_ROOM_NOTIFY, MultiRoomNotifyMessage::new, m -> listener.roomNotify(m.messageToResult()));
        on(Command.MULTI_ROOM_EXTEND, MultiRoomExtendMessage::new, m -> listener.roomExtendResult(m.messageToResult()));
        //推币机
        on(Command.PUSH_COIN_IO_ROOM, PushCoinRoomResultMessage::new, m -> listener.inOrOutRoomResult(m.messageToResult()));
        on(Command.PUSH_COIN_OPTION, PushCoinOptionMessage::new, m -> listener.onReceiveOptionMachine(m.messageToResult()));
        on(Command.PUSH_COIN_ROOM_NOTIFY, PushCoinRoomNotifyMessage::new, m -> listener.roomNotify(m.messageToResult()));
        //扭蛋机弹幕
        on(Command.SHAKE_EGG_BARRAGE_MESSAGE, SendEggBarrageMessage::new, m -> listener.roomNotify(m.messageToResult()));
        //以下用lambda而不是listener::方法引用：没有ClientListener时构造也不抛异常
        //人鬼
        on(Command.DEVIL_GAME_IO_ROOM, DevilIORoomMessage::new, m -> listener.ioDevilRoomResult(m));
        // These handlers pass the decoded message itself to the listener instead of a converted
        // result.
        on(Command.DEVIL_GAME_OPERATE, DevilGameOperateMessage::new, m -> listener.devilOptionResult(m));
        on(Command.DEVIL_GAME_BARRAGE_MESSAGE, DevilBarrageMessage::new, m -> listener.devilRoomNotify(m));
        //宝石
        on(Command.GEM_GAME_IO_ROOM, GemGameIORoomMessage::new, m -> listener.ioGemGameRoomResult(m));
        on(Command.GEM_GAME_OPERATE, GemGameOperateMessage::new, m -> listener.gemGameOptionResult(m));
        on(Command.GEM_GAME_BARRAGE_MESSAGE, GemGameBarrageMessage::new, m -> listener.gemGameRoomNotify(m));
        //金牛
        on(Command.COIN_COW_IO_ROOM, CoinCowIORoomMessage::new, m -> listener.ioCoinCowRoomResult(m));
        on(Command.COIN_COW_OPERATE, CoinCowOperateMessage::new, m -> listener.coinCowOptionResult(m));
        on(Command.COIN_COW_BARRAGE_MESSAGE, CoinCowBarrageMessage::new, m -> listener.coinCowRoomNotify(m));
        //魔法球：ClientListener没有对应回调，直接发出MagicBallAct订阅的事件
        on(Command.MAGIC_BALL_IO_ROOM, MagicBallIORoomMessage::new, m -> EventBus.getDefault().post(new MagicBallRoomResultEvent(m)));
        on(Command.MAGIC_BALL_OPERATE, MagicBallOperateMessage::new, m -> EventBus.getDefault().post(new MagicBallOptionResultEvent(m)));
        on(Command.MAGIC_BALL_BARRAGE_MESSAGE, MagicBallBarrageMessage::new, m -> EventBus.getDefault().post(new MagicBallBarrageEvent(m)));
    }

    /**
     * 注册一个指令：收到时解出消息再交给action
     */
    private <M extends ByteBufMessage> void on(Command command, final BiFunction<Packet, Connection, M> factory, final Consumer<M> action) {
        // factory wraps the packet in a message, decodeBody fills its fields, and then action
        // runs, all on the thread that dispatches the packet.
        dispatcher.register(command, (packet, connection) -> {
            M message = factory.apply(packet, connection);
            message.decodeBody();
            action.accept(message);
        });
    }

    //=============================== 房间和游戏指令 ===============================

    /**
     * 握手成功前不发，避免未加密的指令到达服务端
     */
    private void send(ByteBufMessage message) {
        // A dropped request is not queued for later; the caller gets only a log line.
        if (!isClientEnable()) {
            logger.w("client not ready, drop %s", message);
            return;
        }
        message.send();
    }

    /**
     * type is sent as the option field.
     */
    @Override
    public void inOrOutRoom(byte type, int roomId) {
        RoomMessage message = new RoomMessage(connection);
        message.setRoomId(roomId);
        message.setOption(type);
        send(message);
    }

    /**
     * userId goes into the mac field, gameType into result, and interval into the OptionMessage
     * constructor.
     */
    @Override
    public void startGame(byte type, int roomId, byte gameType, String userId, int interval) {
        OptionMessage message = new OptionMessage(connection, interval);
        message.setOption(type);
        message.setRoomId(roomId);
        message.setMac(userId);
        message.setResult(gameType);
        send(message);
    }

    /**
     * Builds the same message as startGame but without an interval, with direction in result.
     */
    @Override
    public void optionDollMachine(byte type, int roomId, byte direction, String userId) {
        OptionMessage message = new OptionMessage(connection);
        message.setOption(type);
        message.setRoomId(roomId);
        message.setMac(userId);
        message.setResult(direction);
        send(message);
    }

    /**
     * userId travels as the content field and gameType as the result.
     */
    @Override
    public void roomExtend(byte type, byte gameType, int roomId, String userId) {
        RoomExtendMessage message = new RoomExtendMessage(connection);
        message.setRoomId(roomId);
        message.setOption(type);
        message.setContent(userId);
        message.setResult(gameType);
        send(message);
    }

    /**
     * userId is sent as the message text.
     */
    @Override
    public void sendBarrage(int roomId, String userId) {
        SendBarrageMessage message = new SendBarrageMessage(connection);
        message.setRoomId(roomId);
        message.setMessage(userId);
        send(message);
    }

    /**
     * userId is carried in the expand field.
     */
    @Override
    public void inOrOutEggRoom(byte type, int roomId, String userId) {
        RoomEggMessage message = new RoomEggMessage(connection);
        message.setRoomId(roomId);
        message.setOption(type);
        message.setExpand(userId);
        send(message);
    }

    /**
     * Arguments map by position to differently named fields: index to roomId, lotteryId to gameId,
     * machineStatus to result, startTime to eggType, roomNum to videoSecond, openId to goodsName,
     * userId to goodsPic and machineName to expand. msgId goes to the constructor.
     */
    @Override
    public void eggOptionMessage(byte machineType, int index, long lotteryId, byte machineStatus, int startTime, int roomNum, String openId, String userId, String machineName, int msgId) {
        EggOptionReMessage message = new EggOptionReMessage(connection, msgId);
        message.operate = machineType;
        message.roomId = index;
        message.gameId = lotteryId;
        message.result = machineStatus;
        message.eggType = startTime;
        message.videoSecond = roomNum;
        message.goodsName = openId;
        message.goodsPic = userId;
        message.expand = machineName;
        send(message);
    }

    @Override
    public void sendEggBarrage(int roomId, String userId) {
        SendEggBarrageMessage message = new SendEggBarrageMessage(connection);
        message.setRoomId(roomId);
        message.setMessage(userId);
        send(message);
    }

    @Override
    public void pushCoinIORoom(int roomId, byte type, String userId) {
        PushCoinRoomMessage message = new PushCoinRoomMessage(connection);
        message.setRoomId(roomId);
        message.setOption(type);
        message.setExpand(userId);
        send(message);
    }

    /**
     * Sends exactly the same PushCoinOptionMessage as pushCoinOptionMachine.
     */
    @Override
    public void pushCoinStartGame(byte machineType, int index, long lotteryId, long useCoins, byte machineStatus, int startTime, String userId, int roomId, int msgId) {
        pushCoinOptionMachine(machineType, index, lotteryId, useCoins, machineStatus, startTime, userId, roomId, msgId);
    }

    /**
     * index goes to roomId, lotteryId to pushCoinRoomId, useCoins to gameId, machineStatus to
     * result, startTime to countDown, userId to expand and roomId to num; msgId goes to the
     * constructor.
     */
    @Override
    public void pushCoinOptionMachine(byte machineType, int index, long lotteryId, long useCoins, byte machineStatus, int startTime, String userId, int roomId, int msgId) {
        PushCoinOptionMessage message = new PushCoinOptionMessage(connection, msgId);
        message.setOperate(machineType);
        message.setRoomId(index);
        message.setPushCoinRoomId(lotteryId);
        message.setGameId(useCoins);
        message.setResult(machineStatus);
        message.setCountDown(startTime);
        message.setExpand(userId);
        message.setNum(roomId);
        send(message);
    }

    /**
     * 推币房间弹幕：房间号、内容、扩展信息，服务端以PUSH_COIN_ROOM_NOTIFY广播
     */
    @Override
    public void pushCoinSendBarrage(int roomId, String userId, String msg) {
        // Reuses the egg barrage message layout on a packet carrying the PUSH_COIN_BARRAGE_MESSAGE
        // command; userId is the message and msg is the extend field.
        SendEggBarrageMessage message = new SendEggBarrageMessage(new Packet(Command.PUSH_COIN_BARRAGE_MESSAGE), connection);
        message.setRoomId(roomId);
        message.setMessage(userId);
        message.setExtend(msg);
        send(message);
    }

    /**
     * machineType becomes option, index roomId, machineId macId and userId extend.
     */
    @Override
    public void inOrOutCoinCowRoom(byte machineType, int index, String machineId, String userId) {
        CoinCowIORoomMessage message = new CoinCowIORoomMessage(connection);
        message.option = machineType;
        message.roomId = index;
        message.macId = machineId;
        message.extend = userId;
        send(message);
    }

    /**
     * machineName goes to macId and machineIndex to roomId.
     */
    @Override
    public void coinCowOptionMessage(byte machineType, String machineName, int machineIndex, String userId) {
        CoinCowOperateMessage message = new CoinCowOperateMessage(connection);
        message.operate = machineType;
        message.macId = machineName;
        message.roomId = machineIndex;
        message.expand = userId;
        send(message);
    }

    @Override
    public void sendCoinCowBarrage(int roomId, String content) {
        CoinCowBarrageMessage message = new CoinCowBarrageMessage(connection);
        message.roomId = roomId;
        message.message = content;
        send(message);
    }

    @Override
    public void multiSendBarrage(int roomId, String userId, String buId) {
        MultiRoomNotifyMessage message = new MultiRoomNotifyMessage(connection);
        message.setRoomId(roomId);
        // Every barrage sent by this method carries type 3; userId is the message and buId the
        // expand field.
        message.setType((byte) 3);
        message.setMessage(userId);
        message.setExpand(buId);
        send(message);
    }

    /**
     * msgId goes to the constructor; buId becomes grabId, useCoins machineId and isCruise result.
     */
    @Override
    public void multiStartGame(byte machineType, int roomId, String userId, long buId, long useCoins, byte isCruise, int msgId) {
        MultiOptionMessage message = new MultiOptionMessage(connection, msgId);
        message.setOperate(machineType);
        message.setRoomId(roomId);
        message.setMac(userId);
        message.setGrabId(buId);
        message.setMachineId(useCoins);
        message.setResult(isCruise);
        send(message);
    }

    /**
     * Fills the same fields as multiStartGame, minus the msgId, plus machineId in expand.
     */
    @Override
    public void multiOptionMachine(byte machineType, int roomId, String userId, long buId, long useCoins, String machineId, byte isCruise) {
        MultiOptionMessage message = new MultiOptionMessage(connection);
        message.setOperate(machineType);
        message.setRoomId(roomId);
        message.setMac(userId);
        message.setGrabId(buId);
        message.setMachineId(useCoins);
        message.setExpand(machineId);
        message.setResult(isCruise);
        send(message);
    }

    /**
     * machineType becomes roomType, status the option and machineId the expand field.
     */
    @Override
    public void multiInOrOutRoom(int roomId, byte machineType, byte status, String machineId) {
        MultiRoomMessage message = new MultiRoomMessage(connection);
        message.setRoomId(roomId);
        message.setRoomType(machineType);
        message.setOption(status);
        message.setExpand(machineId);
        send(message);
    }

    /**
     * userId goes to mac, buId to machineId, machineType to option, machineId to content and type
     * to result.
     */
    @Override
    public void multiRoomExtend(String userId, long buId, int roomId, byte machineType, String machineId, byte type) {
        MultiRoomExtendMessage message = new MultiRoomExtendMessage(connection);
        message.setMac(userId);
        message.setMachineId(buId);
        message.setRoomId(roomId);
        message.setOption(machineType);
        message.setContent(machineId);
        message.setResult(type);
        send(message);
    }

    /**
     * status becomes option and userId extend; inOrOutGemRoom below fills its message the same
     * way.
     */
    @Override
    public void inOrOutDevilRoom(byte status, int roomId, String userId) {
        DevilIORoomMessage message = new DevilIORoomMessage(connection);
        message.option = status;
        message.roomId = roomId;
        message.extend = userId;
        send(message);
    }

    @Override
    public void inOrOutGemRoom(byte status, int roomId, String userId) {
        GemGameIORoomMessage message = new GemGameIORoomMessage(connection);
        message.option = status;
        message.roomId = roomId;
        message.extend = userId;
        send(message);
    }

    /**
     * device becomes position, operateStatus roomId and optionType result.
     */
    @Override
    public void devilOptionMessage(byte status, String device, int operateStatus, byte optionType, String userId) {
        DevilGameOperateMessage message = new DevilGameOperateMessage(connection);
        message.operate = status;
        message.position = device;
        message.roomId = operateStatus;
        message.result = optionType;
        message.expand = userId;
        send(message);
    }

    /**
     * device becomes macId and operateStatus roomId; magicBallOptionMessage below fills the same
     * fields.
     */
    @Override
    public void gemGameOptionMessage(byte status, String device, int operateStatus, String userId) {
        GemGameOperateMessage message = new GemGameOperateMessage(connection);
        message.operate = status;
        message.macId = device;
        message.roomId = operateStatus;
        message.expand = userId;
        send(message);
    }

    @Override
    public void magicBallOptionMessage(byte status, String device, int operateStatus, String userId) {
        MagicBallOperateMessage message = new MagicBallOperateMessage(connection);
        message.operate = status;
        message.macId = device;
        message.roomId = operateStatus;
        message.expand = userId;
        send(message);
    }

    /**
     * 故意发一个与BARRAGE_MESSAGE布局不符的包，服务端以ERROR应答
     */
    @Override
    public void sendTestErrorBarrageMessage() {
        // It still goes through send, so it leaves only after a successful handshake.
        SendTestErrorBarrageMessage message = new SendTestErrorBarrageMessage(connection);
        message.message = "test";
        message.errorMsg = "error";
        send(message);
    }

    @Override
    public void sendMagicBallBarrage(int roomId, String userId) {
        MagicBallBarrageMessage message = new MagicBallBarrageMessage(connection);
        message.roomId = roomId;
        message.message = userId;
        send(message);
    }

    @Override
    public void sendGemGameBarrage(int roomId, String userId) {
        GemGameBarrageMessage message = new GemGameBarrageMessage(connection);
        message.roomId = roomId;
        message.message = userId;
        send(message);
    }

    /**
     * operateType goes to the constructor; step goes to roomId, gold to athletesId, onLine to
     * result, voteType to amount and machineId to expand.
     */
    @Override
    public void runMeetingOptionMessage(byte status, int step, long gold, byte onLine, int voteType, String machineId, int operateType) {
        RunMeetingOptionReMessage message = new RunMeetingOptionReMessage(connection, operateType);
        message.operate = status;
        message.roomId = step;
        message.athletesId = gold;
        message.result = onLine;
        message.amount = voteType;
        message.expand = machineId;
        send(message);
    }

    /**
     * status is sent as roomId and machineId as the message.
     */
    @Override
    public void runMeetingRoomMsg(int status, String machineId) {
        RunMeetingRoomNotifyMessage message = new RunMeetingRoomNotifyMessage(connection);
        message.roomId = status;
        message.message = machineId;
        send(message);
    }

    @Override
    public void inOrOutRunMeetingRoom(byte status, int roomId, String userId) {
        RoomRunMeetingMessage message = new RoomRunMeetingMessage(connection);
        message.setRoomId(roomId);
        message.setOption(status);
        message.setExpand(userId);
        send(message);
    }

    /**
     * Sends a MagicBallIORoomMessage with status as option and machineId as extend; incoming
     * MAGIC_BALL_IO_ROOM packets are posted as MagicBallRoomResultEvent by the handler registered
     * above.
     */
    @Override
    public void ioMagicBallRoomResult(byte status, int roomId, String machineId) {
        MagicBallIORoomMessage message = new MagicBallIORoomMessage(connection);
        message.option = status;
        message.roomId = roomId;
        message.extend = machineId;
        send(message);
    }
}
