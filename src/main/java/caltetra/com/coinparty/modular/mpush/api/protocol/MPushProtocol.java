/*
 * Declares the protocol-level operations of the long connection: the health check, fast connect
 * and handshake, user binding, acknowledging server pushes, and client pushes and HTTP proxy
 * requests that return futures.
 */
package caltetra.com.coinparty.modular.mpush.api.protocol;

import java.util.concurrent.Future;

import caltetra.com.coinparty.modular.mpush.api.http.HttpRequest;
import caltetra.com.coinparty.modular.mpush.api.http.HttpResponse;
import caltetra.com.coinparty.modular.mpush.api.push.PushContext;

/**
 * 长连接协议本身的操作（房间和游戏指令见Client）
 */
public interface MPushProtocol {

    /**
     * 读超时则重连并返回false；写空闲则发心跳
     */
    boolean healthCheck();

    void fastConnect();

    void handshake();

    void bindUser(String userId, String tags);

    void unbindUser();

    /**
     * messageId is the sessionId of the received PUSH packet being acknowledged.
     */
    void ack(int messageId);

    Future<Boolean> push(PushContext context);

    Future<HttpResponse> sendHttp(HttpRequest request);
}
