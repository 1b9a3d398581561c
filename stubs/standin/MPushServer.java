package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import com.sun.net.httpserver.HttpServer;

import caltetra.com.coinparty.modular.mpush.api.Client;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.connection.SessionContext;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.security.AesCipher;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;
import caltetra.com.coinparty.modular.mpush.util.crypto.Base64;

/**
 * Stand-in for the game server's long-connection (MPush) side, on 127.0.0.1, speaking the packet
 * protocol of {@code modular/mpush}: the RSA handshake with its own key pair made at start (point
 * {@code Constans.MPUSH_PUBLIC_KEY} at {@link #publicKey()}), fast connect with the sessions it handed
 * out, heartbeats, bind/unbind (a second device binding the same user kicks the first), pushes with
 * acks, the HTTP proxy, and an answer to each room and game request computed from the request and
 * the shared {@link GameState}: a start takes the room's price off {@code coins}, a claw catch wins
 * when the claw stands on the prize (one step to the front of where it starts), coins added to a
 * pusher cost their number times the price. Requests are read and answers written field by field in
 * the order the app's message classes give; the arcade games' requests go to {@link ArcadeGames}.
 * {@link #pushRoomNotify} and {@link #push} send to the app.
 */
public class MPushServer {
    private static final String SEP = "@#";
    private static final int GAME_SECONDS = 60;
    private static final long SESSION_EXPIRE = 24 * 60 * 60 * 1000L;

    public final GameState state;
    /** Heartbeat handed to clients at handshake, in ms. */
    public int heartbeat = 60 * 1000;
    private final KeyPair keyPair;
    private final Map<String, Saved> sessions = new ConcurrentHashMap<>();
    private final List<Peer> peers = new CopyOnWriteArrayList<>();
    /** Session ids of the pushes the clients acked. */
    public final List<Integer> acks = new CopyOnWriteArrayList<>();
    /** The game running in each room, by room id; guarded by {@link #state}. */
    private final Map<Integer, Play> plays = new HashMap<>();
    /** Coin cow, gem, magic ball and devil castle. */
    private final ArcadeGames arcade;
    private long gameSeq;
    private ServerSocketChannel server;
    private HttpServer allocator;

    private static class Saved {
        String deviceId;
        AesCipher cipher;
        long expireTime;
    }

    private static class Play {
        final String userId;
        final long gameId;
        /** The replay's record id: GR and the start time in ms, the form the app reads its date from. */
        final String videoId = "GR" + System.currentTimeMillis();
        int x, y;

        Play(String userId, long gameId) {
            this.userId = userId;
            this.gameId = gameId;
        }
    }

    public MPushServer(GameState state) {
        this.state = state;
        this.arcade = new ArcadeGames(state);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The RSA public key, X.509 in Base64, as {@code Constans.MPUSH_PUBLIC_KEY} holds it. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** Starts on a free port of 127.0.0.1 and returns the port. */
    public int start() throws IOException {
        server = ServerSocketChannel.open();
        server.bind(new InetSocketAddress("127.0.0.1", 0));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    SocketChannel channel = server.accept();
                    channel.socket().setTcpNoDelay(true); // each packet leaves as it is written
                    Peer peer = new Peer(channel);
                    peers.add(peer);
                    Thread read = new Thread(peer, "mpush-standin-peer");
                    read.setDaemon(true);
                    read.start();
                }
            } catch (IOException closed) {
                // stopped
            }
        }, "mpush-standin-accept");
        accept.setDaemon(true);
        accept.start();
        return server.socket().getLocalPort();
    }

    /**
     * Serves the address allocation that {@code SystemAPI.getProtocolAddress} asks {@code Constans.TCP_URL}
     * for: any request gets this server's "127.0.0.1:port" as plain text. Returns the URL to set.
     */
    public String startAllocator() throws IOException {
        allocator = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        allocator.createContext("/", exchange -> {
            byte[] out = ("127.0.0.1:" + server.socket().getLocalPort()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        allocator.start();
        return "http://127.0.0.1:" + allocator.getAddress().getPort() + "/";
    }

    public void stop() throws IOException {
        if (allocator != null) allocator.stop(0);
        if (server != null) server.close();
        for (Peer peer : peers) peer.close();
    }

    /** A room notice ({@code ROOM_NOTIFY}) to every connected client. */
    public void pushRoomNotify(int roomId, int type, String message) {
        broadcast(Command.ROOM_NOTIFY, roomId, (byte) type, message);
    }

    /** A push (auto-acked) to the clients bound to this user; returns how many got it. */
    public int push(String userId, byte[] content) {
        int count = 0;
        for (Peer peer : peers) {
            if (peer.context.handshakeOk && userId.equals(peer.userId)) {
                Out out = new Out(new Packet(Command.PUSH, ++peer.pushSeq), peer);
                out.getPacket().addFlag(Packet.FLAG_AUTO_ACK);
                out.add(ByteBuffer.wrap(content)).send();
                count++;
            }
        }
        return count;
    }

    private void broadcast(Command command, Object... fields) {
        for (Peer peer : peers) {
            if (peer.context.handshakeOk) peer.reply(command, 0, fields);
        }
    }

    /** A request body read field by field. */
    static final class In extends ByteBufMessage {
        private ByteBuffer body;

        In(Packet packet, Connection connection) {
            super(packet, connection);
            decodeBody();
        }

        @Override
        protected void decode(ByteBuffer body) {
            this.body = body;
        }

        @Override
        protected void encode(ByteBuf body) {
        }

        byte readByte() {
            return decodeByte(body);
        }

        int readInt() {
            return decodeInt(body);
        }

        long readLong() {
            return decodeLong(body);
        }

        String readString() {
            return decodeString(body);
        }

        byte[] bytes() {
            return decodeBytes(body);
        }

        byte[] rest() {
            byte[] rest = new byte[body.remaining()];
            body.get(rest);
            return rest;
        }
    }

    /**
     * An answer written field by field: Byte, Integer, Long, String, byte[] (length first) or a
     * ByteBuffer (its bytes as they are, for a body that ends with the rest of the packet).
     */
    static final class Out extends ByteBufMessage {
        private final List<Object> fields = new ArrayList<>();

        Out(Packet packet, Connection connection) {
            super(packet, connection);
        }

        Out add(Object... values) {
            for (Object value : values) fields.add(value == null ? "" : value);
            return this;
        }

        @Override
        protected void decode(ByteBuffer body) {
        }

        @Override
        protected void encode(ByteBuf body) {
            for (Object field : fields) {
                if (field instanceof Byte) encodeByte(body, (Byte) field);
                else if (field instanceof Integer) encodeInt(body, (Integer) field);
                else if (field instanceof Long) encodeLong(body, (Long) field);
                else if (field instanceof byte[]) encodeBytes(body, (byte[]) field);
                else if (field instanceof ByteBuffer) body.put(((ByteBuffer) field).array());
                else encodeString(body, field.toString());
            }
        }
    }

    /** One client connection: reads its packets on its own thread and answers them. */
    private class Peer implements Connection, Runnable, ArcadeGames.Caller {
        private final SocketChannel channel;
        final SessionContext context = new SessionContext();
        volatile String userId;
        String deviceId;
        int pushSeq;

        Peer(SocketChannel channel) {
            this.channel = channel;
        }

        @Override
        public void run() {
            ByteBuffer in = ByteBuffer.allocate(64 * 1024);
            try {
                while (channel.read(in) >= 0) {
                    in.flip();
                    Packet packet;
                    while ((packet = Packet.decodePacket(in)) != null) {
                        try {
                            handle(packet);
                        } catch (RuntimeException e) {
                            // a body that does not read as its command's layout
                            reply(Command.ERROR, packet.sessionId, packet.cmd, (byte) 1, String.valueOf(e));
                        }
                    }
                    in.compact();
                }
            } catch (Exception e) {
                // closed or garbled: drop the connection
            }
            close();
        }

        private void handle(Packet packet) throws Exception {
            Command command = Command.toCMD(packet.cmd);
            if (command == Command.HANDSHAKE) {
                handshake(packet);
                return;
            }
            if (command == Command.FAST_CONNECT) {
                fastConnect(packet);
                return;
            }
            if (!context.handshakeOk) {
                reply(Command.ERROR, packet.sessionId, packet.cmd, (byte) 1, "handshake first");
                return;
            }
            In in = new In(packet, this);
            switch (command) {
                case HEARTBEAT:
                    send(new Packet(Command.HEARTBEAT));
                    break;
                case BIND:
                    bind(packet, in.readString());
                    break;
                case UNBIND:
                    String unbound = in.readString();
                    userId = null;
                    reply(Command.OK, packet.sessionId, packet.cmd, (byte) 0, unbound);
                    break;
                case PUSH:
                    if (packet.hasFlag(Packet.FLAG_AUTO_ACK) || packet.hasFlag(Packet.FLAG_BIZ_ACK)) {
                        send(new Packet(Command.ACK, packet.sessionId));
                    }
                    break;
                case ACK:
                    acks.add(packet.sessionId);
                    break;
                case HTTP_PROXY:
                    httpProxy(packet, in);
                    break;
                default:
                    synchronized (state) {
                        game(command, packet.sessionId, in);
                    }
            }
        }

        private void handshake(Packet packet) {
            In in;
            try {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                for (int offset = 0; offset < packet.body.length; offset += 128) {
                    plain.write(rsa.doFinal(packet.body, offset, Math.min(128, packet.body.length - offset)));
                }
                Packet decrypted = new Packet(packet.cmd, packet.sessionId);
                decrypted.body = plain.toByteArray();
                in = new In(decrypted, this);
            } catch (Exception e) {
                // encrypted with another public key
                reply(Command.ERROR, packet.sessionId, packet.cmd, (byte) 1, "handshake decrypt fail");
                return;
            }
            deviceId = in.readString();
            in.readString(); // osName
            in.readString(); // osVersion
            in.readString(); // clientVersion
            byte[] iv = in.bytes();
            byte[] clientKey = in.bytes();
            byte[] serverKey = AesCipher.randomKey();
            Saved saved = new Saved();
            saved.deviceId = deviceId;
            saved.cipher = new AesCipher(AesCipher.mixKey(clientKey, serverKey), iv);
            saved.expireTime = System.currentTimeMillis() + SESSION_EXPIRE;
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, saved);
            context.changeCipher(new AesCipher(clientKey, iv));
            reply(Command.HANDSHAKE, packet.sessionId, serverKey, heartbeat, sessionId, saved.expireTime);
            context.changeCipher(saved.cipher);
            context.setHeartbeat(heartbeat).handshakeOk = true;
        }

        private void fastConnect(Packet packet) {
            In in = new In(packet, this);
            String sessionId = in.readString();
            String device = in.readString();
            Saved saved = sessions.get(sessionId);
            if (saved == null || saved.expireTime < System.currentTimeMillis() || !saved.deviceId.equals(device)) {
                reply(Command.ERROR, packet.sessionId, packet.cmd, (byte) 1, "session expired");
                return;
            }
            deviceId = device;
            context.changeCipher(saved.cipher);
            reply(Command.FAST_CONNECT, packet.sessionId, sessionId, device, heartbeat);
            context.setHeartbeat(heartbeat).handshakeOk = true;
        }

        private void bind(Packet packet, String user) {
            if (user.isEmpty()) {
                reply(Command.ERROR, packet.sessionId, packet.cmd, (byte) 1, "no user");
                return;
            }
            for (Peer other : peers) {
                if (other != this && user.equals(other.userId) && !deviceId.equals(other.deviceId)) {
                    other.reply(Command.KICK, 0, deviceId, user);
                    other.userId = null;
                }
            }
            userId = user;
            reply(Command.OK, packet.sessionId, packet.cmd, (byte) 0, user);
        }

        private void httpProxy(Packet packet, In in) throws IOException {
            byte method = in.readByte();
            String uri = in.readString();
            in.readString(); // headers: the stand-in sends none on
            byte[] body = in.rest();
            HttpURLConnection http = (HttpURLConnection) new URL(uri).openConnection();
            http.setRequestMethod(new String[]{"GET", "POST", "PUT", "DELETE"}[method]);
            if (body.length > 0) {
                http.setDoOutput(true);
                http.getOutputStream().write(body);
            }
            int status = http.getResponseCode();
            InputStream stream = status < 400 ? http.getInputStream() : http.getErrorStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            if (stream != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) content.write(buffer, 0, n);
            }
            reply(Command.HTTP_PROXY, packet.sessionId, status, http.getResponseMessage(),
                    "Content-Type:" + http.getContentType() + "\n", ByteBuffer.wrap(content.toByteArray()));
        }

        /** Room and game requests, answered from the state (the caller holds its lock). */
        private void game(Command command, int sid, In in) {
            switch (command) {
                case ROOM_OPTION: {
                    int roomId = in.readInt();
                    byte option = in.readByte();
                    reply(command, sid, (byte) (option == 1 && busy(roomId) ? 2 : 1));
                    break;
                }
                case HARDWARE_OPTION:
                    claw(sid, in.readByte(), in.readInt(), in.readString());
                    break;
                case ROOM_EXTEND: {
                    int roomId = in.readInt();
                    byte option = in.readByte();
                    String content = in.readString();
                    reply(command, sid, roomId, option, content, (byte) (busy(roomId) ? 2 : 0));
                    break;
                }
                case BARRAGE_MESSAGE: {
                    int roomId = in.readInt();
                    String message = in.readString();
                    broadcastChat(Command.ROOM_NOTIFY, roomId, message);
                    break;
                }
                case PUSH_COIN_IO_ROOM: {
                    int roomId = in.readInt();
                    byte option = in.readByte();
                    Play play = plays.get(roomId);
                    boolean own = play != null && play.userId.equals(userId);
                    reply(command, sid, (byte) (option == 1 && busy(roomId) ? 2 : 1), own ? GAME_SECONDS : 0, own ? play.gameId : 0L, "");
                    break;
                }
                case PUSH_COIN_OPTION:
                    pusher(sid, in.readByte(), in.readInt(), in.readLong(), in.readLong(), in.readByte(), in.readInt(), in.readString(), in.readInt());
                    break;
                case PUSH_COIN_BARRAGE_MESSAGE:
                case SHAKE_EGG_BARRAGE_MESSAGE:
                case RUN_MEETING_BARRAGE_MESSAGE:
                case COIN_COW_BARRAGE_MESSAGE:
                case GEM_GAME_BARRAGE_MESSAGE:
                case MAGIC_BALL_BARRAGE_MESSAGE: {
                    int roomId = in.readInt();
                    String message = in.readString();
                    Command notify = command == Command.PUSH_COIN_BARRAGE_MESSAGE ? Command.PUSH_COIN_ROOM_NOTIFY : command;
                    broadcastChat(notify, roomId, message);
                    break;
                }
                case MULTI_ROOM_NOTIFY:
                    broadcast(command, in.readInt(), in.readByte(), in.readString(), in.readString(), in.readString());
                    break;
                case MULTI_IO_ROOM: {
                    int roomId = in.readInt();
                    byte roomType = in.readByte();
                    byte option = in.readByte();
                    String machineId = in.readString();
                    reply(command, sid, (byte) (option == 1 && busy(roomId) ? 2 : 1), 0L, machineId, (int) roomType, "", "", 0L, "", "");
                    break;
                }
                case MULTI_HARDWARE_OPTION: {
                    byte operate = in.readByte();
                    int roomId = in.readInt();
                    String mac = in.readString();
                    long grabId = in.readLong();
                    long machineId = in.readLong();
                    String expand = in.readString();
                    int result = operate == 2 ? start(roomId, 2, 5, 6, 4) : 1;
                    reply(command, sid, operate, roomId, mac, result == 2 ? plays.get(roomId).gameId : grabId, machineId, expand, (byte) result);
                    break;
                }
                case MULTI_ROOM_EXTEND: {
                    String mac = in.readString();
                    long machineId = in.readLong();
                    int roomId = in.readInt();
                    byte option = in.readByte();
                    String content = in.readString();
                    reply(command, sid, mac, machineId, roomId, option, content, (byte) (busy(roomId) ? 2 : 0));
                    break;
                }
                case SHAKE_EGG_IO_ROOM:
                    in.readInt();
                    reply(command, sid, (byte) 1, 0L, 0, 0, "", "", "");
                    break;
                case SHAKE_EGG_OPTION: {
                    byte operate = in.readByte();
                    int roomId = in.readInt();
                    int result = pay(roomId, 1) ? 1 : 5;
                    reply(command, sid, operate, roomId, ++gameSeq, (byte) result, 0, 0, "", "", "");
                    break;
                }
                case RUN_MEETING_IO_ROOM: {
                    int roomId = in.readInt();
                    reply(command, sid, (byte) 1, 0L, 0L, "", (long) roomId);
                    break;
                }
                case RUN_MEETING_OPTION: {
                    byte operate = in.readByte();
                    int roomId = in.readInt();
                    long athletesId = in.readLong();
                    int amount = in.readInt();
                    byte bet = in.readByte();
                    String expand = in.readString();
                    boolean paid = amount >= 0 && state.coins >= amount;
                    if (paid) state.coins -= amount;
                    reply(command, sid, operate, roomId, athletesId, amount, paid ? bet : (byte) 5, expand);
                    break;
                }
                default:
                    arcade.answer(command, sid, in, this);
            }
        }

        /** Claw machine: start, move, catch. */
        private void claw(int sid, byte option, int roomId, String mac) {
            Play play = plays.get(roomId);
            boolean own = play != null && play.userId.equals(userId);
            if (option == 2) {
                int result = start(roomId, 2, 5, 6, 4);
                if (result != 2) {
                    reply(Command.HARDWARE_OPTION, sid, option, roomId, result == 4 ? "no such room" : mac, (byte) result);
                    return;
                }
                play = plays.get(roomId);
                reply(Command.HARDWARE_OPTION, sid, option, roomId, play.gameId + SEP + play.videoId, (byte) 2);
                broadcast(Command.ROOM_NOTIFY, roomId, (byte) 2, userId + SEP + state.nickname + SEP + 1);
            } else if (own && option == 7) {
                boolean won = play.x == 0 && play.y == 1;
                plays.remove(roomId);
                reply(Command.HARDWARE_OPTION, sid, (byte) 8, roomId, play.gameId + SEP + play.videoId, (byte) (won ? 1 : 0));
                RoomRecords.gameOver(state, roomId, play.gameId, userId, play.videoId, won ? 1 : 0);
                broadcast(Command.ROOM_NOTIFY, roomId, (byte) 1, "");
                if (won) broadcast(Command.ROOM_NOTIFY, roomId, (byte) 22, state.nickname);
            } else if (own) {
                switch (option) {
                    case 3: case 10: play.y++; break;
                    case 5: case 12: play.y--; break;
                    case 4: case 16: play.x++; break;
                    case 6: case 14: play.x--; break;
                    default: break;
                }
            }
        }

        /** Coin pusher: start, add coins, leave; other operations only drive the machine. */
        private void pusher(int sid, byte operate, int roomId, long pushCoinRoomId, long gameId, byte result, int countDown, String expand, int num) {
            Play play = plays.get(roomId);
            boolean own = play != null && play.userId.equals(userId);
            if (operate == 1) {
                result = (byte) start(roomId, 2, 5, 6, 4);
                if (result == 2) {
                    play = plays.get(roomId);
                    gameId = play.gameId;
                    countDown = GAME_SECONDS;
                    expand = play.videoId;
                    broadcast(Command.PUSH_COIN_ROOM_NOTIFY, roomId, (byte) 2, userId + SEP + state.nickname + SEP + 1);
                }
            } else if (operate == 2) {
                result = (byte) (!own ? 6 : pay(roomId, num) ? 10 : 5);
            } else if (operate == 4 && own) {
                plays.remove(roomId);
                result = 16;
                expand = play.gameId + SEP + 0 + SEP + 0 + SEP + 0 + SEP + 0;
                RoomRecords.gameOver(state, roomId, play.gameId, userId, play.videoId, 0);
                broadcast(Command.PUSH_COIN_ROOM_NOTIFY, roomId, (byte) 1, String.valueOf(play.gameId));
            } else {
                return;
            }
            reply(Command.PUSH_COIN_OPTION, sid, operate, roomId, pushCoinRoomId, gameId, result, countDown, expand, num);
        }

        /** Starts a game in the room when it is free and the coins cover its price. */
        private int start(int roomId, int ok, int noMoney, int busy, int fail) {
            Play play = plays.get(roomId);
            if (play != null && !play.userId.equals(userId)) return busy;
            GameState.Room room = state.rooms.get(roomId);
            if (room == null) return fail;
            if (!pay(roomId, 1)) return noMoney;
            plays.put(roomId, new Play(userId, ++gameSeq));
            return ok;
        }

        /** Takes count times the room's price off the coins, if they cover it. */
        private boolean pay(int roomId, int count) {
            GameState.Room room = state.rooms.get(roomId);
            long cost = room == null ? 0 : (long) room.price * count;
            if (room == null || count < 0 || state.coins < cost) return false;
            state.coins -= cost;
            return true;
        }

        private boolean busy(int roomId) {
            Play play = plays.get(roomId);
            return play != null && !play.userId.equals(userId);
        }

        /**
         * A chat line "text" + "typeCode:N" goes to the room as notice N, in the form the room's
         * danmu list reads: nickname：text@#level@#userId@#effectClosed.
         */
        private void broadcastChat(Command command, int roomId, String message) {
            int type = 3;
            int index = message.lastIndexOf("typeCode:");
            if (index >= 0) {
                type = Integer.parseInt(message.substring(index + "typeCode:".length()).trim());
                message = message.substring(0, index);
            }
            String line = state.nickname + "：" + message + SEP + 1 + SEP + userId + SEP + 0;
            RoomRecords.chat(state, roomId, line);
            broadcast(command, roomId, (byte) type, line);
        }

        @Override
        public void reply(Command command, int sessionId, Object... fields) {
            new Out(new Packet(command, sessionId), this).add(fields).send();
        }

        @Override
        public String user() {
            return userId;
        }

        @Override
        public synchronized void send(Packet packet) {
            ByteBuf out = ByteBuf.allocate(Packet.HEADER_LEN + packet.getBodyLength());
            Packet.encodePacket(packet, out);
            ByteBuffer buffer = out.nioBuffer();
            try {
                while (buffer.hasRemaining()) channel.write(buffer);
            } catch (IOException e) {
                close();
            }
        }

        @Override
        public void close() {
            peers.remove(this);
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public boolean isConnected() {
            return channel.isOpen();
        }

        @Override
        public SessionContext getSessionContext() {
            return context;
        }

        @Override
        public SocketChannel getChannel() {
            return channel;
        }

        /**
         * connect and reconnect do nothing in this stub, since the peer is a socket that has
         * already been accepted; the library's client connection opens or reopens its socket in
         * them.
         */
        @Override
        public void connect() {
        }

        @Override
        public void reconnect() {
        }

        /**
         * Read and write times are not recorded here, so the timeout checks below always answer
         * false and no peer is ever dropped for silence; the library's client connection records
         * these times and measures them against the heartbeat.
         */
        @Override
        public void setLastReadTime() {
        }

        @Override
        public void setLastWriteTime() {
        }

        @Override
        public void resetTimeout() {
        }

        @Override
        public boolean isReadTimeout() {
            return false;
        }

        @Override
        public boolean isWriteTimeout() {
            return false;
        }

        @Override
        public boolean isAutoConnect() {
            return false;
        }

        /**
         * Gives null in this stub, where the library's connection returns the client that owns it.
         */
        @Override
        public Client getClient() {
            return null;
        }

        @Override
        public void setDisConnect() {
            close();
        }
    }
}
