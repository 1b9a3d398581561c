/*
 * Keeps one TCP connection to the allot server through a three-state machine (disconnected,
 * connecting, connected) held in an atomic integer and guarded by the object lock. connect starts
 * a background thread that opens the socket, publishes the channel, starts the packet reader and
 * then calls client.onConnected. Read and write failures come back through setDisConnect, which
 * closes the channel and schedules a delayed reconnect. Outgoing packets go through the async
 * writer. The heartbeat in the session context sets the read and write timeout windows for the
 * health check.
 */
package caltetra.com.coinparty.modular.mpush.client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicInteger;

import caltetra.com.coinparty.modular.mpush.api.Client;
import caltetra.com.coinparty.modular.mpush.api.ClientListener;
import caltetra.com.coinparty.modular.mpush.api.Logger;
import caltetra.com.coinparty.modular.mpush.api.PacketReader;
import caltetra.com.coinparty.modular.mpush.api.PacketReceiver;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.connection.SessionContext;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;

/**
 * 到allotServer的TCP长连接。连接在自己的线程里建立，失败或断开后只要autoConnect仍为true，
 * 就按1、2、4…30秒的间隔重连；close()停止重连。
 */
public final class TcpConnection implements Connection {
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int MAX_RECONNECT_DELAY = 30 * 1000;

    /**
     * Each transition goes through compareAndSet, so when several threads race for the same
     * transition only one of them performs it.
     */
    private final AtomicInteger state = new AtomicInteger(STATE_DISCONNECTED);
    private final MPushClient client;
    private final ClientConfig config;
    private final Logger logger;
    private final PacketReader reader;
    private final AsyncPacketWriter writer;
    private volatile SocketChannel channel;
    private volatile SessionContext context = new SessionContext();
    private volatile boolean autoConnect;
    private volatile long lastReadTime;
    private volatile long lastWriteTime;
    /**
     * reconnectCount and connectThread are read and written only while holding this object's lock.
     */
    private int reconnectCount;
    private Thread connectThread;

    public TcpConnection(MPushClient client, PacketReceiver receiver) {
        this.client = client;
        this.config = client.getConfig();
        this.logger = config.getLogger();
        this.reader = new AsyncPacketReader(this, receiver);
        this.writer = new AsyncPacketWriter(this);
    }

    @Override
    public synchronized void connect() {
        autoConnect = true;
        // If a connect attempt is already running or the link is already up, only autoConnect is
        // set and no second thread starts.
        if (state.compareAndSet(STATE_DISCONNECTED, STATE_CONNECTING)) {
            startConnectThread(0);
        }
    }

    private void startConnectThread(final long delay) {
        connectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (delay > 0) Thread.sleep(delay);
                } catch (InterruptedException e) {
                    // close() interrupts a thread that is waiting out its delay, which ends the
                    // attempt without connecting.
                    return;
                }
                doConnect();
            }
        }, "mpush-connect");
        connectThread.start();
    }

    private void doConnect() {
        String server = config.getAllotServer();
        SocketChannel channel = null;
        try {
            int index = server.lastIndexOf(':');
            InetSocketAddress address = new InetSocketAddress(server.substring(0, index), Integer.parseInt(server.substring(index + 1).trim()));
            logger.i("connect to %s", address);
            channel = SocketChannel.open();
            channel.socket().setTcpNoDelay(true);
            channel.socket().connect(address, CONNECT_TIMEOUT);
            // The blocking connect ran without the lock, so this checks again that this thread is
            // still the live attempt. Otherwise a stale thread could install a channel after
            // close() or reconnect().
            synchronized (this) {
                if (!isCurrentConnect()) {
                    channel.close();
                    return;
                }
                this.channel = channel;
                this.context = new SessionContext();
                // A successful connect resets the backoff, so the next failure waits 1 second
                // again.
                this.reconnectCount = 0;
                resetTimeout();
                state.set(STATE_CONNECTED);
                reader.startRead();
            }
            logger.w("connect success %s", address);
        } catch (Exception e) {
            logger.e(e, "connect failure %s", server);
            // Closes a socket that was opened but never published as the live channel.
            if (channel != null && channel != this.channel) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            synchronized (this) {
                if (isCurrentConnect()) {
                    // A new attempt is scheduled only if this thread was not superseded or
                    // cancelled while it failed.
                    startConnectThread(nextReconnectDelay());
                }
            }
            return;
        }
        // The handshake runs outside the lock. A RuntimeException from it is treated as a lost
        // link, so the channel is closed and a reconnect is scheduled while autoConnect holds.
        try {
            client.onConnected();
        } catch (RuntimeException e) {
            logger.e(e, "handshake ex");
            setDisConnect();
        }
    }

    /**
     * close()或reconnect()之后，还在进行中的旧连接线程不再生效
     */
    private boolean isCurrentConnect() {
        return Thread.currentThread() == connectThread && autoConnect && state.get() == STATE_CONNECTING;
    }

    private long nextReconnectDelay() {
        // The delay doubles per failure from 1000 ms: count 0 gives 1000, count 4 gives 16000, and
        // count 5 or more gives 32000, which is capped to 30000.
        long delay = Math.min(MAX_RECONNECT_DELAY, 1000L << Math.min(reconnectCount, 5));
        reconnectCount++;
        return delay;
    }

    @Override
    public void reconnect() {
        // close() leaves the state disconnected, so the connect() that follows always starts a
        // fresh attempt thread.
        close();
        connect();
    }

    /**
     * 主动断开，不再自动重连
     */
    @Override
    public synchronized void close() {
        autoConnect = false;
        if (connectThread != null) {
            connectThread.interrupt();
            connectThread = null;
        }
        // A pending attempt is cancelled by moving the state back to disconnected, which makes
        // isCurrentConnect false for the old thread.
        state.compareAndSet(STATE_CONNECTING, STATE_DISCONNECTED);
        closeChannel();
    }

    /**
     * 读写出错、读到EOF时调用：断开，autoConnect时稍后重连
     */
    @Override
    public synchronized void setDisConnect() {
        // closeChannel returns true only for the caller that moved the state from connected to
        // disconnected, so repeated error reports schedule at most one reconnect.
        if (closeChannel() && autoConnect && state.compareAndSet(STATE_DISCONNECTED, STATE_CONNECTING)) {
            startConnectThread(nextReconnectDelay());
        }
    }

    private boolean closeChannel() {
        if (!state.compareAndSet(STATE_CONNECTED, STATE_DISCONNECTED)) return false;
        reader.stopRead();
        try {
            channel.close();
        } catch (IOException ignored) {
        }
        // The flag is cleared on the old context. doConnect installs a new context on the next
        // success.
        context.handshakeOk = false;
        logger.w("connection closed");
        ClientListener listener = config.getClientListener();
        // The listener is called while this object's lock is held.
        if (listener != null) listener.onDisConnected(client);
        return true;
    }

    void destroy() {
        close();
        writer.shutdown();
    }

    @Override
    public boolean isConnected() {
        return state.get() == STATE_CONNECTED;
    }

    @Override
    public void send(Packet packet) {
        writer.write(packet);
    }

    @Override
    public void setLastReadTime() {
        lastReadTime = System.currentTimeMillis();
    }

    @Override
    public void setLastWriteTime() {
        lastWriteTime = System.currentTimeMillis();
    }

    @Override
    public void resetTimeout() {
        lastReadTime = lastWriteTime = System.currentTimeMillis();
    }

    /**
     * 两个心跳周期没有收到任何数据（服务端对每个心跳都会回一个心跳）
     */
    @Override
    public boolean isReadTimeout() {
        // With a heartbeat of 10000 ms, a read timeout needs more than 20000 ms without reads and
        // a write timeout more than 5000 ms without writes. A heartbeat of 0 or less turns off
        // both checks.
        return context.heartbeat > 0 && System.currentTimeMillis() - lastReadTime > 2L * context.heartbeat;
    }

    /**
     * 半个心跳周期没有发出数据，健康检查时该发心跳了
     */
    @Override
    public boolean isWriteTimeout() {
        return context.heartbeat > 0 && System.currentTimeMillis() - lastWriteTime > context.heartbeat / 2;
    }

    @Override
    public SocketChannel getChannel() {
        return channel;
    }

    @Override
    public SessionContext getSessionContext() {
        return context;
    }

    @Override
    public boolean isAutoConnect() {
        return autoConnect;
    }

    @Override
    public Client getClient() {
        return client;
    }

    @Override
    public String toString() {
        return "TcpConnection{" +
                "state=" + state.get() +
                ", server=" + config.getAllotServer() +
                ", context=" + context +
                '}';
    }
}
