/*
 * Holds one outgoing push; build sets only the content, so a new push keeps automatic
 * acknowledgement, no callback and a 3000 ms timeout until a caller reassigns those public fields.
 */
package caltetra.com.coinparty.modular.mpush.api.push;

import caltetra.com.coinparty.modular.mpush.api.ack.AckCallback;
import caltetra.com.coinparty.modular.mpush.api.ack.AckModel;

/**
 * 客户端发出的推送：内容、是否要服务端ACK、ACK回调和超时（毫秒）
 */
public final class PushContext {
    public byte[] content;
    public AckModel ackModel = AckModel.AUTO_ACK;
    public AckCallback callback;
    public int timeout = 3000;

    public static PushContext build(byte[] content) {
        PushContext context = new PushContext();
        context.content = content;
        return context;
    }
}
