/*
 * Collects client settings through chained setters, and create hands this object to a new
 * MPushClient. The client copies the logger and listener once, when it is built. It reads the
 * other values from this config each time it needs them, so later changes to the user, tags,
 * session storage, proxy flag or public key still take effect. A logger or listener set after
 * create does not.
 */
package caltetra.com.coinparty.modular.mpush.client;

import caltetra.com.coinparty.modular.mpush.api.Client;
import caltetra.com.coinparty.modular.mpush.api.ClientListener;
import caltetra.com.coinparty.modular.mpush.api.Logger;
import caltetra.com.coinparty.modular.mpush.api.connection.SessionStorage;
import caltetra.com.coinparty.modular.mpush.util.DefaultLogger;

/**
 * 长连接客户端配置。allotServer为长连接服务地址"host:port"（Constans.SERVER_PROTOCOL_URL(_PRODUCT)
 * 或getSocketAddress取到的地址），publicKey为服务端RSA公钥（Constans.MPUSH_PUBLIC_KEY）。
 */
public final class ClientConfig {
    private String publicKey;
    private String allotServer;
    private String deviceId;
    private String osName;
    private String osVersion;
    private String clientVersion;
    private String userId;
    private String tags;
    private String sessionStorageDir;
    private SessionStorage sessionStorage;
    /**
     * This logger is used unless setLogger replaces it; setLogEnabled switches whichever logger is
     * current.
     */
    private Logger logger = new DefaultLogger();
    private boolean logEnabled;
    /**
     * On by default; when false, sendHttp returns an already cancelled future and sends nothing.
     */
    private boolean enableHttpProxy = true;
    private ClientListener clientListener;

    public static ClientConfig build() {
        return new ClientConfig();
    }

    /**
     * Applies logEnabled again, because a logger set after setLogEnabled would otherwise keep its
     * own state. With this, the order of setLogger and setLogEnabled does not matter by the time
     * create runs.
     */
    public Client create() {
        logger.enable(logEnabled);
        return new MPushClient(this);
    }

    public String getPublicKey() {
        return publicKey;
    }

    public ClientConfig setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public String getAllotServer() {
        return allotServer;
    }

    public ClientConfig setAllotServer(String allotServer) {
        this.allotServer = allotServer;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ClientConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getOsName() {
        return osName;
    }

    public ClientConfig setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public ClientConfig setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public ClientConfig setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The client overwrites this in bindUser and clears it in unbindUser; onHandshakeDone binds it
     * automatically when it is not blank.
     */
    public ClientConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Sent together with the user in BIND.
     */
    public ClientConfig setTags(String tags) {
        this.tags = tags;
        return this;
    }

    /**
     * 文件方式保存会话的目录；为空时MPush把会话存进自己的SharedPreferences
     */
    public String getSessionStorageDir() {
        return sessionStorageDir;
    }

    public SessionStorage getSessionStorage() {
        return sessionStorage;
    }

    /**
     * With no storage the client never fast-connects. loadSession returns null, every connection
     * does a full handshake, and no session is saved.
     */
    public ClientConfig setSessionStorage(SessionStorage sessionStorage) {
        this.sessionStorage = sessionStorage;
        return this;
    }

    public Logger getLogger() {
        return logger;
    }

    public ClientConfig setLogger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public ClientConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        logger.enable(logEnabled);
        return this;
    }

    public boolean isEnableHttpProxy() {
        return enableHttpProxy;
    }

    public ClientConfig setEnableHttpProxy(boolean enableHttpProxy) {
        this.enableHttpProxy = enableHttpProxy;
        return this;
    }

    public ClientListener getClientListener() {
        return clientListener;
    }

    /**
     * May be left null; the client then skips protocol callbacks such as onConnected,
     * onHandshakeOk, onBind and onReceivePush.
     */
    public ClientConfig setClientListener(ClientListener clientListener) {
        this.clientListener = clientListener;
        return this;
    }
}
