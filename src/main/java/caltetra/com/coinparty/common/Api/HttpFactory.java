package caltetra.com.coinparty.common.Api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds one lazily built HttpApi shared by all callers, plus a download helper that does not go
 * through it.
 */
public class HttpFactory {
    private static HttpApi mHttpApi;
    private static final Object WATCH = new Object();

    /**
     * get HttpApi Interface
     * @return HttpApi
     */
    public static HttpApi getHttpApi() {
        // The lock covers both the null check and the assignment, so concurrent first calls build
        // only one HttpClient. Every later call still takes the lock.
        synchronized (WATCH) {
            if (null == mHttpApi) {
                mHttpApi = new HttpClient().getHttpApi();
            }
            return mHttpApi;
        }
    }

    /**
     * Runs asynchronously: the callback is invoked on an OkHttp worker thread, not on the caller's
     * thread. Each call builds a fresh OkHttpClient, so downloads share no connection pool or
     * settings with any other client.
     */
    public static void downLoadFile(String path, Callback callback) {
        try {
            // A malformed or non-HTTP path makes url() throw IllegalArgumentException, and the
            // catch then reports it through onFailure on the caller's thread, with a null call.
            // A null path is not caught.
            Request request = new Request.Builder().url(path).build();
            OkHttpClient client = new OkHttpClient.Builder()
                    .build();
            Call call = client.newCall(request);
            call.enqueue(callback);
        } catch (IllegalArgumentException e) {
            // invalid url: nothing is downloaded
            callback.onFailure(null, new IOException(e));
        }

    }
}
