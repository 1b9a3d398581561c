/*
 * Reads the connection's SocketChannel on its own thread into a buffer that can grow. It decodes
 * whole packets with Packet.decodePacket, stamps the connection's read time and hands each packet
 * to the PacketReceiver. startRead binds to the current channel and starts a thread. stopRead
 * interrupts that thread and clears the field the loop checks, so only the most recently started
 * thread keeps reading.
 */
package caltetra.com.coinparty.modular.mpush.client;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import caltetra.com.coinparty.modular.mpush.api.Logger;
import caltetra.com.coinparty.modular.mpush.api.PacketReader;
import caltetra.com.coinparty.modular.mpush.api.PacketReceiver;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;

/**
 * 读线程：从连接读数据，拆出完整的包交给PacketReceiver；半个包留在缓冲里等后续数据。
 * 读到EOF、读出错或包头长度非法时断开连接。
 */
public final class AsyncPacketReader implements PacketReader, Runnable {
    private final Connection connection;
    private final PacketReceiver receiver;
    private final Logger logger;
    /**
     * volatile so that the loop test thread == self sees a stopRead or a new startRead made on
     * another thread.
     */
    private volatile Thread thread;
    private SocketChannel channel;

    public AsyncPacketReader(Connection connection, PacketReceiver receiver) {
        this.connection = connection;
        this.receiver = receiver;
        this.logger = ((MPushClient) connection.getClient()).getConfig().getLogger();
    }

    @Override
    public synchronized void startRead() {
        this.channel = connection.getChannel();
        this.thread = new Thread(this, "mpush-read");
        this.thread.start();
    }

    @Override
    public synchronized void stopRead() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public void run() {
        final SocketChannel channel = this.channel;
        final Thread self = Thread.currentThread();
        ByteBuffer in = ByteBuffer.allocate(4096);
        try {
            while (thread == self) {
                // The buffer is full only when an unfinished frame fills it after compact.
                // Doubling keeps those bytes, growing 4096 to 8192 to 16384 until the frame fits.
                if (!in.hasRemaining()) {
                    ByteBuffer bigger = ByteBuffer.allocate(in.capacity() * 2);
                    in.flip();
                    bigger.put(in);
                    in = bigger;
                }
                if (channel.read(in) < 0) {
                    throw new IOException("read EOF");
                }
                in.flip();
                Packet packet;
                while ((packet = Packet.decodePacket(in)) != null) {
                    // The read time is stamped per decoded packet, so bytes of an unfinished frame
                    // do not count.
                    connection.setLastReadTime();
                    receiver.onReceive(packet, connection);
                }
                // Moves the leftover bytes of an incomplete frame to the front and returns the
                // buffer to write mode for the next read.
                in.compact();
            }
        } catch (Exception e) {
            // A thread that stopRead or a later startRead has replaced skips logging and
            // disconnecting, so an intended stop is not reported as a failure.
            if (thread == self) {
                logger.e(e, "read packet ex, connection will be closed");
                // Leaves the connection alone if it has since moved to a newer channel.
                if (channel == connection.getChannel()) {
                    connection.setDisConnect();
                }
            }
        }
    }
}
