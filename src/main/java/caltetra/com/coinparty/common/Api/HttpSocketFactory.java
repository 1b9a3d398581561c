/*
 * Lazily creates and caches one HttpApi built by HttpClient from Constans.TCP_URL, locking so that
 * concurrent first calls share it; it is separate from HttpFactory's cached instance.
 */
package caltetra.com.coinparty.common.Api;

import caltetra.com.coinparty.common.config.Constans;

public class HttpSocketFactory {
    private static HttpApi mHttpApi;
    private static final Object WATCH = new Object();

    /**
     * get HttpApi Interface
     *
     * @return HttpApi
     */
    public static HttpApi getHttpApi() {
        synchronized (WATCH) {
            if (null == mHttpApi) {
                mHttpApi = new HttpClient(Constans.TCP_URL).getHttpApi();
            }
            return mHttpApi;
        }
    }
}
