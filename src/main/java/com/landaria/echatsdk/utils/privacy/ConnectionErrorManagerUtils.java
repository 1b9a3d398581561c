/*
 * Decides which chat server URL the SDK connects to after handshake or connection failures,
 * switching between the main URL and a downloaded list of backup servers. Delayed handshake and
 * failure events run on a private HandlerThread through TimeoutHandler, and a network-state
 * listener reacts to the network checks that those events and markServiceFailed request. The
 * server list is a JSON object fetched over HTTP, cached for two hours in a CacheStore and
 * reloaded from it on startup. Callers register callbacks, arm timeouts with
 * checkHandshakeTimeout, report failures with markServiceFailed, and then read getServiceUrl when
 * they reconnect.
 */
package com.landaria.echatsdk.utils.privacy;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.http.DnsResolver;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ConnectionErrorManagerUtils {
    private static final String TAG = "EChat_CEM";

    private static final String CDN_NAME_KEY = "cache_service_cdn_name";
    private static final String CDN_TIMEOUT_KEY = "cache_service_cdn_timeout_name";
    /**
     * Two hours (7,200,000 ms); sets both the in-memory expiry and the stored lifetime of the
     * cached server list.
     */
    private static final long CACHE_DURATION_MS = TimeUnit.HOURS.toMillis(2);
    /**
     * Number of automatic GET_CDN retries allowed after failed or empty downloads before retrying
     * stops.
     */
    private static final byte RETRY_LIMIT = 2;

    /**
     * Static initialisers run in text order, so the four states below get the message ids 1 to 4,
     * and 0 never matches one of them.
     */
    private static int idCounter = 1; // message id
    public static final int STATE_HANDSHAKE_TIMEOUT = idCounter++;
    public static final int STATE_HANDSHAKE_END = idCounter++;
    public static final int STATE_GET_CDN = idCounter++;
    public static final int STATE_SERVICE_FAILED = idCounter++;

    /**
     * Backup server list from the network or cache; null when nothing usable has been loaded.
     */
    private ServiceCDN serviceCdn;

    private final OkHttpClient httpClient;
    private final TimeoutHandler messageHandler;
    private ServiceFailedCallback serviceFailedCallback;
    private HandshakeCallback handshakeCallback;
    /**
     * Set while a download is in flight so a second trigger returns early instead of starting
     * another request.
     */
    private volatile boolean downloading; // mutex flag
    /**
     * Counts downloads started by GET_CDN events; reset to 0 only when it reaches RETRY_LIMIT.
     */
    private byte cdnDownloadCount = 0;
    /**
     * Wall-clock millis after which the list must be downloaded again; 0 forces a download.
     */
    private long cdnExpireTime;
    /**
     * Which event last asked for a network check, so the listener knows whether to answer the
     * handshake or the failure callbacks; 0 means neither.
     */
    private int handshakeState;
    /**
     * When true, getServiceUrl returns an entry of the backup list instead of the main URL.
     */
    private boolean useBackupServer = false;
    private int retryCount = 0;
    /**
     * Index into the backup list; advanced after c failures on one server and wrapped back to 0.
     */
    private int serverIndex = 0;
    /**
     * Failures counted while on the main URL; two of them move the connection to the backup list.
     */
    private int switchCount = 0;

    /**
     *
     * @return instance of ConnectionErrorManagerUtils
     */
    public static ConnectionErrorManagerUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Connection Error Manager
     */
    private ConnectionErrorManagerUtils() {
        // Restores the cached list first, so getServiceUrl can use it before any download has run.
        loadCdnCache();
        HandlerThread handlerThread = new HandlerThread("Time handler thread");
        handlerThread.start();
        messageHandler = new TimeoutHandler(handlerThread.getLooper());
        NetworkOnlineChecker.getInstance().addListener(networkListener);
        // Short timeouts (1.5 s connect, 4 s read) keep a download attempt brief when the network
        // is poor.
        httpClient = new OkHttpClient().newBuilder()
                .dns(new DnsResolver(500L))
                .connectTimeout(1500, TimeUnit.MILLISECONDS)
                .readTimeout(4000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * set the callback when connect fail
     *
     * @param callback actual callback
     * @return this
     */
    public ConnectionErrorManagerUtils setServiceFailedCallback(ServiceFailedCallback callback) {
        LogUtils.iTag(TAG, "serviceFailed to do it");
        serviceFailedCallback = callback;
        return this;
    }

    /**
     * Only records the state and asks for a network check; the switching logic runs later, when
     * the listener sees the network online and posts STATE_SERVICE_FAILED.
     */
    public ConnectionErrorManagerUtils markServiceFailed() {
        LogUtils.iTag(TAG, "service cdn json:", JsonUtil.toJSON(serviceCdn));
        handshakeState = STATE_SERVICE_FAILED;
        NetworkOnlineChecker.getInstance().checkNetwork();
        return this;
    }

    /**
     * Clearing handshakeState makes the listener ignore later network checks until a new timeout
     * or failure is reported.
     */
    public ConnectionErrorManagerUtils resetFailCount() {
        LogUtils.iTag(TAG, "reset fail try");
        handshakeState = 0;
        retryCount = 0;
        return this;
    }

    /**
     * connect error get new link
     * @return new link address
     */
    public String getServiceUrl() {
        // On the backup path an empty entry or an empty list falls back to the main URL; an
        // out-of-range index is caught and logged, and the main URL is returned as well.
        if (useBackupServer) {
            try {
                if (serviceCdn != null && serviceCdn.echatServers != null && serviceCdn.echatServers.size() > 0) {
                    String addressSubString  = serviceCdn.echatServers.get(serverIndex);
                    if (TextUtils.isEmpty(addressSubString)) {
                        return EChatCore.getInstance().getWebsocketLoadUrl();
                    } else {
                        // List entries hold only host and path, so the scheme is prepended here.
                        return "https://" + addressSubString;
                    }
                }
            } catch (Exception e) {
                LogUtils.eTag(TAG, String.format("get backup service url error, pos: %d", serverIndex) , e);
            }
        }
        return EChatCore.getInstance().getWebsocketLoadUrl();
    }

    /**
     * load info from offline
     */
    private void loadCdnCache() {
        // With no stored list, cdnExpireTime keeps its value (0 at construction), so the list
        // counts as expired and the first network recovery downloads it.
        String cacheServiceCdn = getCacheStore().getString(CDN_NAME_KEY, null);
        String cacheCdnExpireTime = getCacheStore().getString(CDN_TIMEOUT_KEY, "0");
        if (TextUtils.isEmpty(cacheServiceCdn)) {
            serviceCdn = null;
        } else {
            serviceCdn = JsonUtil.toBean(cacheServiceCdn, ServiceCDN.class);
            try {
                // The expiry is stored as text; a value that fails to parse becomes 0, which marks
                // the cache as expired.
                cdnExpireTime = Long.parseLong(cacheCdnExpireTime);
            } catch (Exception e) {
                cdnExpireTime = 0;
            }
        }
    }

    public void clearCdnCache() {
        serviceCdn = null;
        cdnExpireTime = 0;
        getCacheStore().remove(CDN_NAME_KEY);
        getCacheStore().remove(CDN_TIMEOUT_KEY);
    }

    /**
     * check local info is expire
     *
     * @return return true, expire
     */
    private boolean isCdnExpired() {
        // A missing list always counts as expired, whatever the stored time says.
        return serviceCdn == null || cdnExpireTime < System.currentTimeMillis();
    }

    /**
     * check handshake occur timeout
     *
     * @param handshakeTimeout handshake timeout delay
     * @param handshakeEndTimeout handshake end delay
     * @param callback handshake callback
     * @return this
     */
    public ConnectionErrorManagerUtils checkHandshakeTimeout(long handshakeTimeout, long handshakeEndTimeout, HandshakeCallback callback) {
        LogUtils.iTag(TAG, "checkHandshakeTimeout");
        // The callback stays set until cancelHandshakeTimeout, and the listener and the download
        // result also use it.
        handshakeCallback = callback;
        // Each event uses its own delay, so the network check can answer before END is handled.
        scheduleEvent(STATE_HANDSHAKE_TIMEOUT, handshakeTimeout);
        scheduleEvent(STATE_HANDSHAKE_END, handshakeEndTimeout);
        return this;
    }

    public ConnectionErrorManagerUtils cancelHandshakeTimeout() {
        LogUtils.iTag(TAG, "cancelHandshakeTimeout");
        // Dropping the callback stops a download that finishes later from reporting
        // onServerSwitched.
        handshakeCallback = null;
        messageHandler.removeMessages(STATE_HANDSHAKE_TIMEOUT);
        messageHandler.removeMessages(STATE_HANDSHAKE_END);
        return this;
    }

    /**
     * url of the service cdn json
     */
    private String getCdnUrl() {
        if (TextUtils.isEmpty(EChatCore.getInstance().getH5ResUrl())) {
            return "https://sdk-res.example/sdk/standard/servicecdns.json";
        } else {
            return (EChatCore.getInstance().getH5ResUrl() + "/sdk/standard/servicecdns.json");
        }
    }

    /**
     * download service info
     */
    private void downloadServiceCdn() {
        // The check and the set happen together under the lock, so two triggers racing here start
        // only one request.
        synchronized (this) {
            if (downloading) return;
            downloading = true;
        }
        ThreadUtils.executeByIo(new ThreadUtils.ThreadTask() {
            @Override
            public Object doInBackground() throws IOException {
                return fetchServiceCdnJson();
            }

            @Override
            public void onSuccess(Object data) {
                handleResult((String) data);
            }

            public String fetchServiceCdnJson() throws IOException {
                LogUtils.iTag(TAG, String.format("Res url: %s", getCdnUrl()));
                Request request = new Request.Builder()
                        .url(getCdnUrl())
                        .cacheControl(buildCacheControl())
                        .get().build();
                return httpClient.newCall(request).execute().body().string();
            }

            public void handleResult(String result) {
                LogUtils.iTag(TAG, String.format("[result] get service cdn json: %s", result));
                // An unparsable body gives null and takes the retry branch below, leaving the
                // previous list in place.
                ServiceCDN entity = JsonUtil.toBean(result, ServiceCDN.class);
                if (entity != null) {
                    serviceCdn = entity;
                    // The JSON is stored with a lifetime in seconds (7200) and the absolute expiry
                    // separately, and loadCdnCache reads both back.
                    cdnExpireTime = System.currentTimeMillis() + CACHE_DURATION_MS;
                    getCacheStore().put(CDN_NAME_KEY, JsonUtil.toJSON(serviceCdn), (int) (CACHE_DURATION_MS / 1000));
                    getCacheStore().put(CDN_TIMEOUT_KEY, String.valueOf(cdnExpireTime));
                    // Priority 1 means the backup servers are preferred at once, so the switch
                    // happens without waiting for failures.
                    if (serviceCdn.priority == 1) {
                        useBackupServer = true;
                        LogUtils.iTag(TAG, "download cdn json, need switch other server now");
                        if (handshakeCallback != null) {
                            handshakeCallback.onServerSwitched();
                        }
                    }
                } else {
                    // The retry goes through the handler so it counts against RETRY_LIMIT, which
                    // downloads started from the listener do not.
                    LogUtils.iTag(TAG, "download cdn json is null , 3s to continue download");
                    scheduleEvent(STATE_GET_CDN, 3000);
                }
                // Cleared only after the result is applied, so a new download cannot start while
                // this one is still updating the fields.
                setDownloading(false);
            }

            @Override
            public void onCancel() {
                setDownloading(false);
            }

            @Override
            public void onFail(Throwable t) {
                setDownloading(false);
                LogUtils.eTag(TAG, t, "download cdn json error, 3s to continue download");
                scheduleEvent(STATE_GET_CDN, 3000);
            }
        });
    }

    /**
     * schedule event
     *
     * @param msgWhat action
     * @param delay    delay
     */
    private void scheduleEvent(int msgWhat, long delay) {
        // An event already queued keeps its original deadline; a second request for the same id is
        // dropped, not rescheduled.
        if (!messageHandler.hasMessages(msgWhat)) {
            if (delay == 0) {
                messageHandler.sendEmptyMessage(msgWhat);
            } else {
                messageHandler.sendEmptyMessageDelayed(msgWhat, delay);
            }
        } else {
            LogUtils.iTag(TAG, "this event is running  -  " + msgWhat);
        }
    }

    /**
     * schedule event now
     *
     * @param msgWhat action
     */
    private void scheduleEventNow(int msgWhat) {
        scheduleEvent(msgWhat, 0);
    }

    /**
     * Runs every scheduled event on the dedicated handler thread, so the events are handled one at
     * a time in queue order.
     */
    class TimeoutHandler extends Handler {

        public TimeoutHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int msgWhat = msg.what;
            if (STATE_HANDSHAKE_TIMEOUT == msgWhat) {
                // Clears any other queued copy of the same event so it fires once per arming.
                removeMessages(STATE_HANDSHAKE_TIMEOUT);
                LogUtils.iTag(TAG, "handshake timeout to check network");
                handshakeState = STATE_HANDSHAKE_TIMEOUT;
                NetworkOnlineChecker.getInstance().checkNetwork();
            }
            if (STATE_HANDSHAKE_END == msgWhat) {
                removeMessages(STATE_HANDSHAKE_END);
                LogUtils.iTag(TAG, "handshake end timeout, and retry");
                handshakeState = STATE_HANDSHAKE_END;
                if (handshakeCallback != null) {
                    handshakeCallback.onHandshakeRetry();
                }
            }
            if (STATE_GET_CDN == msgWhat) {
                removeMessages(STATE_GET_CDN);
                // Example: a failed download posts GET_CDN, which downloads with count 1; another
                // failure gives count 2; the next GET_CDN sees 2 >= 2, resets to 0 and stops.
                if (cdnDownloadCount >= RETRY_LIMIT) {
                    cdnDownloadCount = 0;
                    LogUtils.iTag(TAG, "getServerCDN download cdn json count >=5, don't get");
                    return;
                }
                // A list that is still valid is not fetched again, even when a retry was queued.
                if (isCdnExpired()) {
                    cdnDownloadCount++;
                    LogUtils.iTag(TAG, "getServerCDN download cdn json");
                    downloadServiceCdn();
                } else {
                    LogUtils.iTag(TAG, "getServerCDN don't download cdn json");
                }
            }
            if (STATE_SERVICE_FAILED == msgWhat) {
                removeMessages(STATE_SERVICE_FAILED);
                try {
                    // Example: on the main URL the first failure only counts; the second sets
                    // useBackupServer, so the following reconnect uses the first backup entry.
                    if (!useBackupServer) {
                        LogUtils.iTag(TAG, "connection fail , in main service");
                        switchCount++;
                        // When serviceCdn is null this throws, and the outer catch still requests
                        // a reconnect.
                        if (switchCount >= 2 || serviceCdn.priority == 1) {
                            useBackupServer = true;
                            switchCount = 0;
                        }
                    } else {
                        // Without a list there is nothing to rotate, so a reconnect is requested
                        // straight away.
                        if (serviceCdn == null) {
                            if (serviceFailedCallback != null) {
                                LogUtils.iTag(TAG, "serviceFailed reconnect callback, because mServiceCDN == null");
                                serviceFailedCallback.onReconnectRequired();
                            }
                            return;
                        }
                        try {
                            LogUtils.iTag(TAG, String.format("connection fail, in %s service and count: %d", serviceCdn.echatServers.get(serverIndex), retryCount));
                        } catch (Exception ignore) {
                        }
                        retryCount++;
                        // Example with c = 3 and two servers: failures 1 and 2 stay on index 0,
                        // the third moves to index 1, and three more wrap back to index 0; with c
                        // = 0 every failure moves on.
                        if (retryCount >= serviceCdn.getC()) {
                            retryCount = 0;
                            if (serviceCdn.echatServers != null && serviceCdn.echatServers.size() > 0) {
                                serverIndex++;
                                if (serverIndex >= serviceCdn.echatServers.size()) {
                                    serverIndex = 0;
                                    LogUtils.iTag(TAG, String.format("connection fail, change over, need callback to ui to do something"));
                                    // After every backup server has failed, priority 0 returns to
                                    // the main URL, while priority 1 keeps cycling through the
                                    // list.
                                    if (serviceCdn.priority == 0) {
                                        useBackupServer = false;
                                    }
                                } else {
                                    LogUtils.iTag(TAG, String.format("connection fail, change to %s service", serviceCdn.echatServers.get(serverIndex)));
                                }
                            } else {
                                serverIndex = 0;
                            }
                        } else {
                            try {
                                LogUtils.iTag(TAG, String.format("connection fail, keep %s service ", serviceCdn.echatServers.get(serverIndex)));
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    // Every branch that gets here asks the owner to reconnect, and getServiceUrl
                    // then returns the server chosen above.
                    if (serviceFailedCallback != null) {
                        LogUtils.iTag(TAG, "serviceFailed reconnect callback");
                        serviceFailedCallback.onReconnectRequired();
                    }
                } catch (Exception e) {
                    // Any error in the switching logic still leads to a reconnect, so the
                    // connection is not left idle.
                    if (serviceFailedCallback != null) {
                        LogUtils.iTag(TAG, "serviceFailed reconnect by try catch");
                        serviceFailedCallback.onReconnectRequired();
                    }
                    LogUtils.eTag(TAG, "serviceFailed error", e);
                }
            }
        }
    }

    private final NetworkOnlineChecker.StateListener networkListener = new NetworkOnlineChecker.StateListener() {
        @Override
        public void onStateChanged(int state) {// 1 - no network, 2 - network but not online, 4 - online
            // Answers the network check that a handshake timeout requested.
            if (handshakeState == STATE_HANDSHAKE_TIMEOUT) {
                LogUtils.iTag(TAG, "Network status callback handshakeTimeout");
                if (state == 1) {
                    if (handshakeCallback != null) {
                        handshakeCallback.onNoNetwork();
                    }
                }
                // Both states 2 and 4 refresh an expired list before telling the caller the
                // network is back.
                if (state == 4 || state == 2) {
                    // need download service cdn
                    if (isCdnExpired()) {
                        LogUtils.iTag(TAG, "need download servicecdn ");
                        downloadServiceCdn();
                    }
                    if (handshakeCallback != null) {
                        handshakeCallback.onNetworkRecovered();
                    }
                }
            }
            if (handshakeState == STATE_SERVICE_FAILED) {
                LogUtils.iTag(TAG, "Network status callback serviceFailed");
                if (state == 1) {
                    LogUtils.iTag(TAG, "serviceFailed: no network ");
                    if (serviceFailedCallback != null) {
                        serviceFailedCallback.onServiceUnavailable();
                    }
                }
                if (state == 2) {
                    LogUtils.iTag(TAG, "network connect but no online callback serviceFailed");
                    if (serviceFailedCallback != null) {
                        serviceFailedCallback.onReconnectRequired();
                    }
                }
                // Zeroing the expiry forces a fresh download, and the failure event is queued
                // right away to rotate servers with whatever list is present.
                if (state == 4) {
                    cdnExpireTime = 0;
                    downloadServiceCdn();
                    scheduleEventNow(STATE_SERVICE_FAILED);
                }
            }
        }
    };

    CacheStore getCacheStore() {
        return CacheStore.getStore("echat_service_cdn");
    }

    /**
     * Called from the download's success, cancel and fail paths, so the flag is cleared however
     * the request ends.
     */
    void setDownloading(boolean downloading) {
        synchronized (ConnectionErrorManagerUtils.class) {
            this.downloading = downloading;
        }
    }

    /**
     * Build Cache-Control
     *
     * @return CacheControl
     */
    private CacheControl buildCacheControl() {
        // no-cache and no-store make each download skip the HTTP cache, so the expiry handled here
        // is the only caching.
        return new CacheControl.Builder().noCache().noStore().build();
    }

    /**
     * Define Singleton
     */
    private static class SingletonHolder {
        private static final ConnectionErrorManagerUtils INSTANCE = new ConnectionErrorManagerUtils();
    }

    /**
     * Define Interface: ConnectionListener
     */
    public interface ConnectionListener {
        void onConnected();
    }

    /**
     * Kept by the shrinker so the JSON mapper can still find these fields by name.
     */
    @Keep
    class ServiceCDN {
        // failures on one server before switching to the next
        private int c;
        /**
         * 1 switches to the backup list as soon as it is downloaded and keeps it after a full
         * cycle; 0 returns to the main URL after every server has failed.
         */
        private int priority;
        private String cipher;
        private int transport;
        /**
         * Backup hosts without a scheme, tried in order by serverIndex.
         */
        private List<String> echatServers;

        public int getC() {
            return c;
        }

        public void setC(int c) {
            this.c = c;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getCipher() {
            return cipher;
        }

        public void setCipher(String cipher) {
            this.cipher = cipher;
        }

        public int getTransport() {
            return transport;
        }

        public void setTransport(int transport) {
            this.transport = transport;
        }

        public List<String> getEchatServers() {
            return echatServers;
        }

        public void setEchatServers(List<String> echatServers) {
            this.echatServers = echatServers;
        }
    }

    /**
     * onNoNetwork and onNetworkRecovered answer a handshake timeout, onHandshakeRetry fires when
     * the end delay passes, and onServerSwitched fires when a priority-1 list arrives.
     */
    public interface HandshakeCallback {
        void onNoNetwork();

        void onNetworkRecovered();

        void onHandshakeRetry();

        void onServerSwitched();
    }

    /**
     * onServiceUnavailable reports no network after a failure; onReconnectRequired asks the owner
     * to connect again, usually after the server choice has been updated.
     */
    public interface ServiceFailedCallback {
        void onServiceUnavailable();

        void onReconnectRequired();
    }

}
