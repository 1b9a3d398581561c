/*
 * Routes each received packet to the handler registered for its command byte, and logs and drops
 * any packet that has no handler. Handlers are kept in a plain map that register fills and
 * onReceive reads, so a command's handler has to be registered before packets with that command
 * arrive.
 */
package caltetra.com.coinparty.modular.mpush.client;

import java.util.HashMap;
import java.util.Map;

import caltetra.com.coinparty.modular.mpush.api.Logger;
import caltetra.com.coinparty.modular.mpush.api.MessageHandler;
import caltetra.com.coinparty.modular.mpush.api.PacketReceiver;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;

/**
 * 按包头的指令把收到的包交给对应的MessageHandler。一个包处理出错（如解密失败）只丢弃该包。
 */
public final class MessageDispatcher implements PacketReceiver {
    private final Map<Byte, MessageHandler> handlers = new HashMap<>();
    private final Logger logger;

    public MessageDispatcher(Logger logger) {
        this.logger = logger;
    }

    public void register(Command command, MessageHandler handler) {
        // Registering the same command again replaces the earlier handler.
        handlers.put(command.cmd, handler);
    }

    @Override
    public void onReceive(Packet packet, Connection connection) {
        MessageHandler handler = handlers.get(packet.cmd);
        logger.d(">>> receive %s", packet);
        if (handler == null) {
            logger.w("no handler for %s", packet);
            return;
        }
        try {
            handler.handle(packet, connection);
        } catch (Throwable e) {
            logger.e(e, "handle packet ex, %s", packet);
        }
    }
}
