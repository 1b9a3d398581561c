/*
 * Per-connection state shared by the code that sends and the handlers that react to replies:
 * heartbeat period, body cipher, bound user and tags, and whether the handshake or fast connect
 * succeeded.
 */
package caltetra.com.coinparty.modular.mpush.api.connection;

/**
 * 一条连接的会话状态：心跳周期、当前加密方式、绑定的用户
 */
public final class SessionContext {
    /**
     * heartbeat, cipher and handshakeOk are volatile, so a value written on one thread is seen by
     * other threads that read it.
     */
    public volatile int heartbeat;
    public volatile Cipher cipher;
    public String bindUser;
    public String tags;
    public volatile boolean handshakeOk;

    public void changeCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    public SessionContext setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
        return this;
    }

    @Override
    public String toString() {
        return "SessionContext{" +
                "heartbeat=" + heartbeat +
                ", cipher=" + cipher +
                ", bindUser='" + bindUser + '\'' +
                ", handshakeOk=" + handshakeOk +
                '}';
    }
}
