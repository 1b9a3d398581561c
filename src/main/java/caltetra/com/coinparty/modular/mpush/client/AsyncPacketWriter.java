/*
 * Queues packets on a single-threaded executor, so they go out one at a time in the order write is
 * called and the caller never blocks on the socket. Each task reads the connection's channel when
 * it runs, encodes the packet into a buffer of exactly the right size, and writes until every byte
 * has gone out.
 */
package caltetra.com.coinparty.modular.mpush.client;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import caltetra.com.coinparty.modular.mpush.api.Logger;
import caltetra.com.coinparty.modular.mpush.api.PacketWriter;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;
import caltetra.com.coinparty.modular.mpush.util.thread.NamedThreadFactory;

/**
 * 写线程：按调用顺序把包写到连接上；未连接时丢弃，写出错时断开连接。
 */
public final class AsyncPacketWriter implements PacketWriter {
    private final Connection connection;
    private final Logger logger;
    /**
     * Having only one worker thread is what keeps the write order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("mpush-write-"));

    public AsyncPacketWriter(Connection connection) {
        this.connection = connection;
        this.logger = ((MPushClient) connection.getClient()).getConfig().getLogger();
    }

    @Override
    public void write(final Packet packet) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SocketChannel channel = connection.getChannel();
                // Checked when the task runs, not when write is called, so a packet queued just
                // before a disconnect is dropped.
                if (!connection.isConnected() || channel == null) {
                    logger.w("not connected, drop %s", packet);
                    return;
                }
                // For example, a 20-byte body gives a 30-byte buffer.
                ByteBuf out = ByteBuf.allocate(Packet.HEADER_LEN + packet.getBodyLength());
                Packet.encodePacket(packet, out);
                ByteBuffer buffer = out.nioBuffer();
                try {
                    // One SocketChannel.write may send only part of the buffer, so it is repeated
                    // until nothing remains.
                    while (buffer.hasRemaining()) {
                        channel.write(buffer);
                    }
                    // Stamped only after every byte has been written.
                    connection.setLastWriteTime();
                    logger.d("<<< send %s", packet);
                } catch (Exception e) {
                    logger.e(e, "write packet ex, connection will be closed");
                    // Only the channel that was in use when this write began is torn down; a
                    // connection that has since switched channels is left alone.
                    if (channel == connection.getChannel()) {
                        connection.setDisConnect();
                    }
                }
            }
        });
    }

    public void shutdown() {
        // Packets already queued still run; a write after this makes the executor throw
        // RejectedExecutionException.
        executor.shutdown();
    }
}
