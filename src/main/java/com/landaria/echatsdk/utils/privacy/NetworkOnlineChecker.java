/*
 * Decides whether the device can actually reach the internet, beyond merely having a network, and
 * reports one of three bit-flag states to registered listeners. checkNetwork first asks
 * NetworkUtils whether any network is connected and reports offline at once if not. Otherwise it
 * sets the checking flag, arms a 1300 ms timeout on a dedicated handler thread, and submits one
 * GET probe per URL to a pool. The first probe answering 204 reports online and cancels the rest;
 * failures reaching the URL count, or the timeout firing first, report unstable. prefetchDns
 * separately resolves each probe host after a delay and only logs the outcome.
 */
package com.landaria.echatsdk.utils.privacy;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.NetworkUtils;
import com.landaria.echatsdk.utils.RegexUtils;
import com.landaria.echatsdk.utils.ThreadUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class NetworkOnlineChecker {

    /**
     * 无网络
     */
    public static final int STATE_OFFLINE = 1;

    /**
     * 无法访问互联网
     */
    public static final int STATE_UNSTABLE = 1 << 1;

    /**
     * 可以访问互联网
     */
    public static final int STATE_ONLINE = 1 << 2;

    private static final String logTag = "EChat_NOnline";

    /**
     * Message what value for the round timeout; it is the only message TimeoutHandler acts on.
     */
    private static final int MSG_CHECK_TIMEOUT = 1024;

    /**
     * The instance is created once, on the first getInstance call, through class initialization of
     * this holder.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final NetworkOnlineChecker INSTANCE = new NetworkOnlineChecker();
    }

    /**
     * Probe endpoints; a 204 answer from any one of them is enough to report online.
     */
    private static final String[] CHECK_URLS = new String[]{
            "https://www.qualcomm.cn/generate_204",
            "https://gstatic.com/generate_204",
            "https://connect.rom.miui.com/generate_204",
            "https://connectivitycheck.platform.hicloud.com/generate_204",
            "https://cp.cloudflare.com/generate_204",
            "http://www.qualcomm.cn/generate_204"
    };

    /**
     * 网络URL地址的个数
     */
    private static final int URL_COUNT = CHECK_URLS.length;

    /**
     * 请求失败的个数
     */
    private volatile int failCount = 0;

    /**
     * 线程池
     */
    private final ExecutorService executor;

    /**
     * True from dispatching the probes until a 204, the failure threshold or the timeout ends the
     * round; while true, checkNetwork starts no new round and late callbacks report nothing.
     */
    private volatile boolean checking = false;

    public interface StateListener {
        void onStateChanged(int state);
    }

    /**
     * Bound to the looper of its own HandlerThread, so the timeout fires without depending on the
     * caller's thread.
     */
    private final TimeoutHandler timeoutHandler;

    /**
     * 状态监听集合
     */
    private Set<StateListener> listeners = new HashSet<>();

    private NetworkOnlineChecker() {
        HandlerThread mHandlerThread = new HandlerThread("Time handler thread");
        mHandlerThread.start();
        timeoutHandler = new TimeoutHandler(mHandlerThread.getLooper());
        this.executor = ThreadUtils
                .getCpuPool(1);
    }

    /**
     * 线程安全的自增
     */
    private synchronized boolean incrementAndCheckFailed() {
        // +1 当前对象
        this.setFailCount(++failCount);
        // With six URLs the sixth failure makes this return true, meaning every probe of the round
        // failed.
        return failCount >= URL_COUNT;
    }

    /**
     * 线程安全的设置失败的次数
     */
    private synchronized void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    /**
     * 线程安全的重置
     */
    private synchronized void resetFailCount() {
        this.setFailCount(0);
    }

    public static NetworkOnlineChecker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public NetworkOnlineChecker addListener(StateListener listener) {
        if (listener == null) {
            return this;
        }
        // 添加到监听集合中
        listeners.add(listener);
        return this;
    }

    public NetworkOnlineChecker removeListener(StateListener listener) {
        if (listener == null) {
            return this;
        }
        // 从监听集合中移除
        listeners.remove(listener);
        return this;
    }

    /**
     * Runs one probe round and reports its outcome to the listeners; returns this for chaining.
     */
    public NetworkOnlineChecker checkNetwork() {
        // 集合为空直接返回
        if (listeners.isEmpty()) {
            return this;
        } else {
            if (!checking) {
                // 1. 重置失败的次数
                this.resetFailCount();
                // 2. 判断是否有网络
                boolean netWorkIsConnected = NetworkUtils.isConnected();
                LogUtils.iTag(logTag, String.format("network connected = %B", netWorkIsConnected));
                // 3. 无网络，通知一次状态即可退出
                if (!netWorkIsConnected) {
                    this.notifyListeners(STATE_OFFLINE);

                } else { // 4. 判断是否可以访问互联网
                    LogUtils.iTag(logTag, String.format("to check 204 "));
                    synchronized (this) {
                        checking = true;
                    }
                    // The timeout is armed before any probe is submitted, so a round whose probes
                    // all hang still ends as unstable.
                    timeoutHandler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, 1300);
                    for (String url : CHECK_URLS) {
                        ThreadUtils.executeByCustom(executor,
                                createHttpCallback(url));
                    }
                }
            } else {
                LogUtils.iTag(logTag, String.format(" check 204 is running, not to check again"));
            }

        }
        return this;
    }

    /**
     * Builds a task that resolves the given host name and only logs timing or failure.
     */
    private ThreadUtils.BackgroundTask createDnsCallback(String url) {
        final String host = url;
        //noinspection Convert2Lambda
        return new ThreadUtils.BackgroundTask<List<InetAddress>>() {

            long startTime =0;
            @Override
            public List<InetAddress> runInBackground() throws UnknownHostException {
                startTime = System.nanoTime();
                LogUtils.iTag(logTag, String.format("[DNS] request is doInBackground: %s", host));
                // A failed lookup throws UnknownHostException out of runInBackground.
                return Arrays.asList(InetAddress.getAllByName(host));
            }

            @Override
            public void onResult(List<InetAddress> result) {
                long endTime = System.nanoTime();
                LogUtils.iTag(logTag, String.format("[DNS]%s request is onSuccess time: %f", host, (endTime-startTime)/1e6f));
            }

            @Override
            public void onCancelled() {
                LogUtils.iTag(logTag, String.format("[DNS]%s request is onCancel", host));
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.eTag(logTag,String.format("[DNS]%s request is onFail", host), t);
            }
        };
    }

    public void prefetchDns() {
        try{
            for (String url : CHECK_URLS) {

                // The pattern splits a URL into scheme with colon, host, optional port and the
                // rest, so the host is the second capture group.
                List<List<String>> results = RegexUtils.getMatcheAllGroups("^(.*:)//([A-Za-z0-9\\-\\.]+)(:[0-9]+)?(.*)$", url);
                // The host is read from index 2 of the first match's group list.
                List<String> first = results.get(0);
                // Each lookup starts after a 3 second delay on the cached pool; its result is only
                // logged.
                ThreadUtils.executeByCachedWithDelay(
                        createDnsCallback(first.get(2)),3, TimeUnit.SECONDS);

            }
        }catch (Exception e){
            LogUtils.eTag(logTag, e);
        }

    }

    /**
     * Listeners are called on whatever thread reports the state: the caller's, a probe callback's
     * or the timeout handler's.
     */
    private void notifyListeners(int state) {
        for (StateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Builds a task that sends one GET to the URL and yields its HTTP status code.
     */
    private ThreadUtils.BackgroundTask createHttpCallback(String url) {
        final String urlStr = url;
        //noinspection Convert2Lambda
        return new ThreadUtils.BackgroundTask<Integer>() {
            long startTime = 0;

            @Override
            public Integer runInBackground() throws IOException {
                startTime = System.nanoTime();
                LogUtils.iTag(logTag, String.format("request is doInBackground: %s", urlStr));
                HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
                // Connect and read timeouts of 500 ms each bound how long a single probe can take
                // before its error path runs.
                conn.setConnectTimeout(500);
                conn.setReadTimeout(500);
                // Caches are disabled so a stored response cannot stand in for a live reply.
                conn.setUseCaches(false);
                conn.setRequestMethod("GET");
                try {
                    // disconnect in finally releases the connection whether getResponseCode
                    // returns or throws.
                    return conn.getResponseCode();
                } finally {
                    conn.disconnect();
                }
            }

            @Override
            public void onResult(Integer result) {
                long endTime = System.nanoTime();

                LogUtils.iTag(logTag, String.format("%s request is onSuccess: %d, time: %f", urlStr,result, (endTime-startTime)/1e6f));
                // Only 204 counts as success; any other code, such as 200 or a redirect, is
                // counted as a failure.
                if (result == 204) {
                    // The checking test keeps a late 204 from reporting online after the round has
                    // already ended.
                    if (checking) {
                        cancelChecks();
                        NetworkOnlineChecker.this.notifyListeners(STATE_ONLINE);
                        // Removing the pending timeout keeps it from reporting unstable after
                        // online was reported.
                        timeoutHandler.removeMessages(MSG_CHECK_TIMEOUT);
                        synchronized (NetworkOnlineChecker.class) {
                            checking = false;
                        }
                    }
                } else {
                    // Non-204 answers and errors share one counter, so unstable is reported only
                    // when every probe of the round has failed.
                    if (checking && NetworkOnlineChecker.this.incrementAndCheckFailed()) {
                        NetworkOnlineChecker.this.notifyListeners(STATE_UNSTABLE);
                        // The counter is cleared here as well as at the start of each round.
                        NetworkOnlineChecker.this.resetFailCount();
                        cancelChecks();
                        timeoutHandler.removeMessages(MSG_CHECK_TIMEOUT);
                        synchronized (NetworkOnlineChecker.class) {
                            checking = false;
                        }
                    }
                }
            }

            @Override
            public void onCancelled() {
                LogUtils.iTag(logTag, String.format("%s request is onCancel", urlStr));
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.eTag(logTag,
                        String.format("%s request is onFail", urlStr), t);
                // A thrown exception, such as a connect or read timeout, counts as a failure just
                // like a non-204 code.
                if (NetworkOnlineChecker.this.incrementAndCheckFailed()) {
                    NetworkOnlineChecker.this.notifyListeners(STATE_UNSTABLE);
                    NetworkOnlineChecker.this.resetFailCount();
                    cancelChecks();
                    timeoutHandler.removeMessages(MSG_CHECK_TIMEOUT);
                    synchronized (NetworkOnlineChecker.class) {
                        checking = false;
                    }
                }
            }
        };
    }

    /**
     * Asks ThreadUtils to cancel the tasks of the probe executor so remaining probes stop once the
     * round is decided.
     */
    private void cancelChecks() {
        synchronized (executor) {
            ThreadUtils.cancel(executor);
        }
    }

    class TimeoutHandler extends Handler {

        public TimeoutHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == MSG_CHECK_TIMEOUT) {
                // Drops any duplicate timeout messages still queued.
                removeMessages(MSG_CHECK_TIMEOUT);
                // Unstable is reported only if no probe result has already ended the round.
                if (checking) {
                    synchronized (NetworkOnlineChecker.class) {
                        checking = false;
                    }
                    notifyListeners(STATE_UNSTABLE);
                }
                // Cancelling the probes is handed to a CPU-pool task rather than done on the
                // handler thread.
                ThreadUtils.executeByCpu(new ThreadUtils.ResultOnlyTask<Object>() {

                    @Override
                    public Object runInBackground() {
                        cancelChecks();
                        return null;
                    }

                    @Override
                    public void onResult(Object result) {

                    }
                }, 10);
            }

        }
    }
}
