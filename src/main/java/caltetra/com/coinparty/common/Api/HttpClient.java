package caltetra.com.coinparty.common.Api;

import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.Log;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds HttpApi with Retrofit on OkHttp, answers as raw ResponseBody Observables. The base URL is
 * read when the client is built, so a later change of Constans.BASE_URL needs a new client.
 */
public class HttpClient {

    private final Retrofit mRetrofit;

    public HttpClient() {
        this(Constans.BASE_URL);
    }

    public HttpClient(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Constans.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constans.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(Constans.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        if (Log.isLog) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.v("HttpClient", message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public HttpApi getHttpApi() {
        return mRetrofit.create(HttpApi.class);
    }
}
