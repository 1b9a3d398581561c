/*
 * Provides one shared OkHttp helper for GET, form and JSON requests, multipart and binary uploads,
 * and file and image downloads. A lazily created singleton holds two clients: a short-timeout one
 * for API calls and a longer one that uploads and downloads use directly or copy with new
 * timeouts. The send methods, uploadFile, uploadMultipart and downloadImage block the calling
 * thread; the enqueue, upload and download variants run on OkHttp threads. Every result, failure
 * or progress step that reaches a callback is posted to the main thread through one Handler.
 * uploadMultipart's calls are kept in a list for cancelUploads, and resumable downloads in a
 * URL-keyed map used for duplicate checks and cancelDownload.
 */
package com.landaria.echatsdk.utils.privacy;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import com.echat.cameralibrary.util.FileUtils;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.EncryptUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.http.DnsResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Only one instance exists, built by getInstance; every public entry point runs on it except the
 * static uploadFile, which builds its own client.
 */
public class HttpManager {
    /**
     * Request kinds accepted by sendRequest and enqueueRequest. Any other int does nothing in
     * sendRequest and makes enqueueRequest return null.
     */
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST_ENCODED = 1;
    public static final int TYPE_POST_FORM = 2;
    private static final String LOG_TAG = "EChat_HTTP";
    private static final String BASE_URL = "http://xxx.com/openapi";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile HttpManager instance = null;
    /**
     * Long timeouts (60 s connect and write, 10 s read), used for downloads and as the base that
     * the upload methods copy with newBuilder.
     */
    private OkHttpClient client;
    /**
     * Five-second timeouts for connect, read and write, used by every send and enqueue request and
     * by the length probe before a resumable download.
     */
    private OkHttpClient shortTimeoutClient;
    private final static MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private final static MediaType MARKDOWN_TYPE = MediaType.parse("text/x-markdown; charset=utf-8");
    private final static MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
    private final static MediaType FORM_DATA_TYPE = MediaType.parse("multipart/form-data");

    /**
     * Set only through setContext, not by getInstance. getContext returns null until then or after
     * the referent is collected, and the Uri branch of uploadMultipart and downloadImage read it.
     */
    private WeakReference<Context> contextRef;
    private Handler mainHandler;
    /**
     * Holds each uploadMultipart call from just before execute until it returns or throws, so
     * cancelUploads can reach it.
     */
    private List<Call> activeUploads;
    /**
     * Keyed by download URL; downloadResumable adds an entry before enqueueing and removes it on
     * every outcome, and downloadWithProgress refuses a URL that is present.
     */
    private WeakHashMap<String/*url*/, Call> downloadingCalls;

    /**
     * Both methods are called on the main thread through notifySuccess and notifyFailure, never on
     * the OkHttp thread that got the response.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);
        void onFailure(String message);
    }

    /**
     * onProgress receives the expected total and the bytes done so far; the total can be -1 when
     * the length is unknown.
     */
    public interface ProgressCallback<T> extends ResultCallback<T> {
        void onProgress(long total, long current);
    }

    public static boolean isCreated() {
        return instance != null;
    }

    private Context getContext() {
        if (contextRef == null) return null;
        return contextRef.get();
    }

    /**
     * Receives the application context from getInstance, and only its main looper is kept. The
     * Context used later comes from setContext.
     */
    private HttpManager(final Context context) {
        client = new OkHttpClient()
                .newBuilder()
                .addInterceptor(createLogInterceptor(EChatCore.isDebug()))
                .dns(new DnsResolver(5000L))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        // Separate client so API calls fail fast while transfers keep their long limits.
        shortTimeoutClient = new OkHttpClient()
                .newBuilder()
                .addInterceptor(createLogInterceptor(EChatCore.isDebug()))
                .dns(new DnsResolver(500L))
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();

        // All callback notifications are posted through this handler, so callers may touch UI from
        // them.
        mainHandler = new Handler(context.getMainLooper());
        // Uploads run on their callers' threads while cancelUploads may run on another.
        activeUploads = Collections.synchronizedList(new ArrayList<Call>());
        // A plain WeakHashMap that is not synchronized; it is read and written both from the
        // calling thread and from OkHttp callback threads.
        downloadingCalls = new WeakHashMap<>();
    }

    /**
     * Logging is at BODY level only when the flag passed in is true; otherwise the interceptor
     * keeps OkHttp's default level, which logs nothing.
     */
    private HttpLoggingInterceptor createLogInterceptor(boolean isLogTrue) {
        HttpLoggingInterceptor loggingInterceptor;
                loggingInterceptor = new HttpLoggingInterceptor();
                if (isLogTrue) {
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                }
        return loggingInterceptor;
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second read inside the lock keeps two racing threads from each building one. The context
     * matters only on the first call, and its application context is used so the singleton does
     * not hold an Activity.
     */
    public static HttpManager getInstance(Context context) {
        HttpManager inst = instance;
        if (inst == null) {
            synchronized (HttpManager.class) {
                inst = instance;
                if (inst == null) {
                    instance = inst = new HttpManager(context.getApplicationContext());
                }
            }
        }
        return inst;
    }

    /**
     * Stored weakly and returning this for chaining; call it before uploadMultipart with Uri
     * values or downloadImage, since those dereference getContext without a null check.
     */
    public HttpManager setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
        return this;
    }

    /**
     * Blocking dispatch on type with no result returned; errors inside the chosen method are only
     * logged.
     */
    public void sendRequest(String url, int type, HashMap<String, String> params) {
        switch (type) {
            case TYPE_POST_ENCODED:
                sendPostEncoded(url, params);
                break;

            case TYPE_POST_FORM:
                sendPostForm(url, params);
                break;

            case TYPE_GET:
                sendGet(url, params);
                break;
        }
    }

    /**
     * Executes synchronously on the short-timeout client; the body is read as a string and
     * discarded, and any exception, including a failed URL build, is only logged.
     */
    private void sendGet(String url, HashMap<String, String> params) {
        try {
            String domain = UrlUtils.appendParams(url, params);
            Request request = newRequestBuilder().url(domain).build();
            Response response = shortTimeoutClient.newCall(request).execute();
            response.body().string();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
    }

    /**
     * Builds "key=value" pairs joined by "&", with values URL-encoded in UTF-8 and keys left as
     * they are. For example {q:"a b"} gives "q=a+b". Pair order follows HashMap iteration, and a
     * null value makes URLEncoder throw, which the catch logs.
     */
    private void sendPostEncoded(String url, HashMap<String, String> params) {
        try {
            StringBuilder data = new StringBuilder();
            int index = 0;
            for (String s : params.keySet()) {
                if (index > 0) {
                    data.append("&");
                }
                String t = String.format("%s=%s", s, URLEncoder.encode(params.get(s), "utf-8"));
                data.append(t);
                index++;
            }

            // Unlike the enqueue methods, url here is a path joined to BASE_URL with a slash, so
            // "user/info" becomes BASE_URL + "/user/info".
            String domain = String.format("%s/%s", BASE_URL, url);
            String value = data.toString();
            // The encoded pair string is sent as the raw body under JSON_TYPE.
            RequestBody body = RequestBody.create(JSON_TYPE, value);
            Request request = newRequestBuilder().url(domain).post(body).build();
            Response response = shortTimeoutClient.newCall(request).execute();
            // Only a successful body is logged; an error status is dropped without a log.
            if (response.isSuccessful()) {
                Log.e(LOG_TAG, "response ----->" + response.body().string());
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
    }

    /**
     * Sends params as an application/x-www-form-urlencoded body built by FormBody, which does its
     * own encoding. A null value throws inside builder.add and is caught and logged like any other
     * failure.
     */
    private void sendPostForm(String url, HashMap<String, String> params) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
            FormBody mFormBody = builder.build();
            // As in sendPostEncoded, url is a path relative to BASE_URL.
            String domain = String.format("%s/%s", BASE_URL, url);
            Request request = newRequestBuilder().url(domain).post(mFormBody).build();
            Response response = shortTimeoutClient.newCall(request).execute();
            if (response.isSuccessful()) {
                Log.e(LOG_TAG, "response ----->" + response.body().string());
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
    }

    /**
     * Returns the enqueued Call so the caller can cancel it. It returns null for an unknown type
     * or when the request could not be built, and in that case the callback is never called. Here
     * url is used as given, not joined to BASE_URL.
     */
    public <T> Call enqueueRequest(String url, int type, HashMap<String, String> params, final ResultCallback<T> callback) {
        switch (type) {
            case TYPE_POST_ENCODED:
                return enqueuePostEncoded(url, params, callback);

            case TYPE_POST_FORM:
                return enqueuePostForm(url, params, callback);

            case TYPE_GET:
                return enqueueGet(url, params, callback);
        }
        return null;
    }

    /**
     * Runs asynchronously. onFailure and onResponse run on an OkHttp thread, and their outcome is
     * handed to the main thread by notifySuccess or notifyFailure. The body string is passed
     * unchecked as T, so T is String in practice.
     */
    private <T> Call enqueueGet(String url, HashMap<String, String> params, final ResultCallback<T> callback) {
        try {
            String domain = UrlUtils.appendParams(url, params);
            Request request = newRequestBuilder().url(domain).build();
            Call call = shortTimeoutClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network errors and cancellations both arrive here with the same message;
                    // only the log keeps the exception text.
                    notifyFailure("访问失败", callback);
                    Log.e(LOG_TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Log.e(LOG_TAG, "response ----->" + data);
                        notifySuccess((T) data, callback);
                    } else {
                        // Unlike the other enqueue methods, the error body text is appended to the
                        // failure message.
                        notifyFailure("服务器错误:"+response.body().string(), callback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
        return null;
    }

    /**
     * Same body building as sendPostEncoded, but url is the full address and the result reaches
     * the callback.
     */
    private <T> Call enqueuePostEncoded(String url, HashMap<String, String> params, final ResultCallback<T> callback) {
        try {
            StringBuilder data = new StringBuilder();
            int index = 0;
            for (String s : params.keySet()) {
                if (index > 0) {
                    data.append("&");
                }
                String t = String.format("%s=%s", s, URLEncoder.encode(params.get(s), "utf-8"));
                data.append(t);
                index++;
            }

            String value = data.toString();
            // The encoded pairs are sent under JSON_TYPE.
            RequestBody body = RequestBody.create(JSON_TYPE, value);
            Request request = newRequestBuilder().url(url).post(body).build();
            Call call = shortTimeoutClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyFailure("访问失败", callback);
                    Log.e(LOG_TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Log.e(LOG_TAG, "response ----->" + data);
                        notifySuccess((T) data, callback);
                    } else
                        notifyFailure("服务器错误", callback);

                }
            });
            return call;
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
        return null;
    }

    /**
     * params go into the query string through UrlUtils.appendParams, and json is sent as the body
     * exactly as given.
     */
    public <T> Call enqueuePostBody(String url, HashMap<String, String> params, String json, final ResultCallback<T> callback) {
        try {
            String newUrl = UrlUtils.appendParams(url, params);
            RequestBody body = RequestBody.create(JSON_TYPE, json);
            Log.e(LOG_TAG, "url: " + newUrl);
            Request request = newRequestBuilder().url(newUrl).post(body).build();
            Call call = shortTimeoutClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyFailure("访问失败", callback);
                    Log.e(LOG_TAG, e.toString());

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Log.e(LOG_TAG, "response ----->" + data);
                        notifySuccess((T) data, callback);
                    } else {
                        // The error body is only logged; the callback gets the generic failure
                        // message.
                        Log.e(LOG_TAG, response.body().string());
                        notifyFailure("服务器错误", callback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
        return null;
    }

    /**
     * Form-encoded async POST to the full url. A null param value throws before enqueue, so the
     * method returns null with no callback.
     */
    private <T> Call enqueuePostForm(String url, HashMap<String, String> params, final ResultCallback<T> callback) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
            FormBody mFormBody = builder.build();
            Request request = newRequestBuilder().url(url).post(mFormBody).build();
            Call call = shortTimeoutClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyFailure("访问失败", callback);
                    Log.e(LOG_TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Log.e(LOG_TAG, "response ----->" + data);
                        notifySuccess((T) data, callback);
                    } else {
                        notifyFailure("服务器错误", callback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
        return null;
    }

    /**
     * Headers added to every send and enqueue request: keep-alive plus OS name, device model, OS
     * release and a fixed SDK version string. The upload and download requests do not use this
     * builder and carry none of them.
     */
    private Request.Builder newRequestBuilder() {
        return new Request.Builder()
                .addHeader("Connection", "keep-alive")
                .addHeader("osName", "android")
                .addHeader("phoneModel", Build.MODEL)
                .addHeader("osVersion", Build.VERSION.RELEASE)
                .addHeader("sdkVersion", "1.1.3.0x");

    }

    /**
     * Posting means the callback runs after the current OkHttp callback returns, in main-looper
     * order. A null callback is tolerated, so callers may pass null to ignore results.
     */
    private <T> void notifySuccess(final T data, final ResultCallback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });

    }

    /**
     * Same posting and null handling as notifySuccess; only a message string is delivered, never
     * the exception.
     */
    private <T> void notifyFailure(final String message, final ResultCallback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });
    }

    /**
     * Static and blocking, with a new client built for each call. The response is never read or
     * reported, so callers cannot learn the outcome. Only IOException is caught, so other runtime
     * exceptions reach the caller.
     */
    public static void uploadFile(File file, String uploadUrl, String token, String key) {

        try {
            Log.i("EChat_HTTP", "uploadFile: Url -> " + uploadUrl);
            // The token is masked in the log as "***" when present; the URL and key are logged as
            // they are.
            Log.i("EChat_HTTP", "uploadFile: token -> " + (TextUtils.isEmpty(token) ? "" : "***"));
            Log.i("EChat_HTTP", "uploadFile: key -> " + key);
            // Whole-file body; its length comes from the file, so the file must exist and stay
            // unchanged until the send completes.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //创建RequestBody把上传的文件放入
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    //表单类型
                    .addFormDataPart("file", file.getName(), fileBody)
                    //此处与表单中的name要一致，后者是本地文件名
                    .addFormDataPart("token", token)
                    .addFormDataPart("key", key)
                    .build();

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            //请求日志拦截器
            // Headers only: the form body holds the token.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            Request request = new Request.Builder()
                    .url(uploadUrl)
                    .post(multipartBody)
                    .build();
            // A fresh client with OkHttp default timeouts and none of the shared clients' settings
            // or pooled connections.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .build();
            Call call = client.newCall(request);
            Response response = call.execute();
        } catch (IOException e) {
            LogUtils.eTag(LOG_TAG, "upload fail, " + e.toString());
        }

    }

    /**
     * Uploads a file as an octet stream to the base URL.
     */
    public <T> void uploadBinary(String url, String path, final ResultCallback<T> callback) {
        // url is a path joined to BASE_URL. The request carries no newRequestBuilder headers.
        String domain = String.format("%s/%s", BASE_URL, url);
        File file = new File(path);
        // A missing path gives an empty-looking body until OkHttp opens the file during the send,
        // and the resulting IOException reaches onFailure.
        RequestBody body = RequestBody.create(OCTET_STREAM_TYPE, file);
        Request request = new Request.Builder().url(domain).post(body).build();
        // newBuilder keeps the shared client's connection pool and dispatcher and only raises the
        // write timeout to 50 s; connect and read stay at 60 s and 10 s.
        OkHttpClient clientLarge = client.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build();
        clientLarge.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(LOG_TAG, e.toString());
                notifyFailure("上传失败", callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    Log.e(LOG_TAG, "response ----->" + data);
                    notifySuccess((T) data, callback);
                } else {
                    notifyFailure("上传失败", callback);
                }
            }
        });
    }

    /**
     * Used to can cancel upload.
     */
    public <T> boolean uploadMultipart(String url, java.util.Map<String, Object> params, final ProgressCallback<T> callback) {
        // Blocking upload that returns true only on a 2xx response. Every outcome is also reported
        // to the callback. A single timestamp prefixes all file part names, so a time of 1234 and
        // a file "a b.jpg" give the part name "1234a%20b.jpg".
        long currentTime = System.currentTimeMillis();
        Call call = null;
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                Object object = params.get(key);
                // Values are split three ways: File becomes a progress-reporting file part, Uri
                // becomes a descriptor part read through the ContentResolver, and anything else
                // becomes a text field from toString.
                if (!(object instanceof File)) {
                    if (object instanceof Uri) {
                        Uri uri = (Uri) object;
                        // Needs setContext first; a null context throws, and the catch below
                        // reports the upload as failed.
                        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // The provider's display name gets the timestamp prefix but, unlike
                            // the File branch, no Uri.encode.
                            String fileName = currentTime + cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            cursor.close();
                            // Opened read-only; the descriptor body reads it only when OkHttp
                            // writes the request.
                            ParcelFileDescriptor descriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
                            builder.addFormDataPart(key, fileName, createDescriptorBody(OCTET_STREAM_TYPE, descriptor, callback));
                        } else {
                            if (cursor != null) {
                                cursor.close();
                            }
                            // A Uri with no row fails the whole upload before any request is made,
                            // and parts built so far are dropped.
                            notifyFailure("没有这个文件", callback);
                            return false;
                        }

                    } else
                        builder.addFormDataPart(key, object.toString());
                } else {
                    File file = (File) object;
                    String name = Uri.encode(file.getName());
                    builder.addFormDataPart(key, currentTime+name, createFileBody(OCTET_STREAM_TYPE, file, callback));
                }
            }
            MultipartBody body = builder.build();
            Request request = new Request.Builder().url(url).post(body).build();
            // Derived from the long client: a 5 s connect timeout and 60 s read and write timeouts
            // for large bodies.
            OkHttpClient clientLarge = client.newBuilder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
            call = clientLarge.newCall(request);
            // Added before execute so a concurrent cancelUploads can cancel it mid-transfer; the
            // cancel then makes execute throw and the catch reports failure.
            activeUploads.add(call);
            Response response = call.execute();
            activeUploads.remove(call);
            if (response.isSuccessful()) {
                String data = response.body().string();
                notifySuccess((T) data, callback);
                return true;
            } else {
                LogUtils.eTag(LOG_TAG, "uploadFile: fail" + response.body().string());
                notifyFailure("上传失败", callback);
                return false;
            }
        } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, e.toString());
            notifyFailure("上传失败", callback);
            // call is still null when the failure came before newCall, and removing null from the
            // list is then a no-op.
            activeUploads.remove(call);
            return false;
        }
    }

    /**
     * Cancels every tracked upload but removes none; each blocked uploadMultipart removes its own
     * call when execute throws. The lock is on the list itself because iterating a
     * synchronizedList needs the caller to hold its monitor.
     */
    public void cancelUploads() {
        synchronized (activeUploads) {
            if (!(activeUploads.isEmpty())) {
                for (int i = 0; i < activeUploads.size(); i++) {
                    activeUploads.get(i).cancel();
                }
            }
        }
    }

    /**
     * Uploads a multipart form; File values are sent as file parts.
     */
    public <T> void enqueueMultipart(String url, HashMap<String, Object> params, final ResultCallback<T> callback) {
        // Asynchronous multipart POST to the full url with no progress reporting. File parts use
        // the plain file name and a null media type, and any other value is sent as text from
        // toString.
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                Object object = params.get(key);
                if (!(object instanceof File)) {
                    builder.addFormDataPart(key, object.toString());
                } else {
                    File file = (File) object;
                    builder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
                }
            }
            MultipartBody body = builder.build();
            Request request = new Request.Builder().url(url).post(body).build();
            // Same derived client as uploadBinary: write timeout 50 s, other limits from the
            // shared client.
            OkHttpClient clientLarge = client.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build();
            clientLarge.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(LOG_TAG, e.toString());
                    notifyFailure("上传失败", callback);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Log.e(LOG_TAG, "response ----->" + data);
                        notifySuccess((T) data, callback);
                    } else {
                        notifyFailure("上传失败", callback);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building the form is only logged, and no callback is made.
            Log.e(LOG_TAG, e.toString());
        }
    }

    /**
     * Uploads a multipart form and reports the upload progress of its file parts.
     */
    public <T> void enqueueMultipartWithProgress(String url, HashMap<String, Object> params, final ProgressCallback<T> callback) {
        // Like enqueueMultipart, except that each file part is named with a fresh timestamp plus
        // the Uri-encoded file name and reports its own progress through createFileBody.
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                Object object = params.get(key);
                if (!(object instanceof File)) {
                    builder.addFormDataPart(key, object.toString());
                } else {
                    File file = (File) object;
                    String name = Uri.encode(file.getName());
                    // The timestamp is taken per file, so two files in one form can get different
                    // prefixes.
                    builder.addFormDataPart(key, System.currentTimeMillis()+name, createFileBody(OCTET_STREAM_TYPE, file, callback));
                }
            }
            MultipartBody body = builder.build();
            Request request = new Request.Builder().url(url).post(body).build();
            // Reports progress per file, so with several files the totals jump from one file's
            // length to the next.
            OkHttpClient clientLarge = client.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build();
            clientLarge.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(LOG_TAG, e.toString());
                    notifyFailure("上传失败", callback);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Log.e(LOG_TAG, "response ----->" + data);
                        notifySuccess((T) data, callback);
                    } else {
                        notifyFailure("上传失败", callback);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
    }

    /**
     * Streams the file in reads of at most 2048 bytes and posts progress after each one. A
     * 5000-byte file reports (5000, 2048), (5000, 4096), then (5000, 5000). Each writeTo opens a
     * new source, so a second write, such as a logged or resent body, starts again from zero and
     * reports progress again.
     */
    public <T> RequestBody createFileBody(final MediaType mediaType, final File file, final ProgressCallback<T> callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // The length is read when OkHttp asks for it, so a file that changes size before
                // writeTo makes the declared and written lengths differ.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) {
                Source source;
                try {
                    long contentLength = contentLength();
                    source = Okio.source(file);
                    Buffer buffer = new Buffer();
                    long total = 0;
                    long read;
                    // source.read may return fewer than 2048 bytes, so total adds the count
                    // actually read, not the buffer size.
                    while ((read = source.read(buffer, 2048)) != -1) {
                        sink.write(buffer, read);
                        total = total + read;
                        notifyProgress(contentLength, total, callback);
                    }
                } catch (Exception e) {
                    // Read errors are only logged, so the request ends with fewer bytes than
                    // contentLength declared.
                    LogUtils.eTag(LOG_TAG, e);
                }
            }
        };
    }

    /**
     * Same chunked copy and progress reporting as createFileBody, but read from an open descriptor
     * whose stat size gives the length.
     */
    public <T> RequestBody createDescriptorBody(final MediaType mediaType, final ParcelFileDescriptor descriptor, final ProgressCallback<T> callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // getStatSize returns -1 when the descriptor has no size, and that -1 is then
                // passed on as the progress total.
                return descriptor.getStatSize();
            }

            @Override
            public void writeTo(BufferedSink sink) {
                Source source;
                try {
                    long contentLength = contentLength();
                    FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor());
                    // All streams on the descriptor share one read position, so each writeTo (a
                    // logged or resent body) starts again from byte 0. A pipe (size -1) has none.
                    if (contentLength >= 0) inputStream.getChannel().position(0);
                    source = Okio.source(inputStream);
                    Buffer buffer = new Buffer();
                    long total = 0;
                    long read;
                    while ((read = source.read(buffer, 2048)) != -1) {
                        sink.write(buffer, read);
                        total = total + read;
                        notifyProgress(contentLength, total, callback);
                    }
                } catch (Exception e) {
                    LogUtils.eTag(LOG_TAG, e);
                }
            }
        };
    }

    /**
     * Carries the state of one resumable download between prepareDownload and downloadResumable.
     * totalLength is either a positive server length or UNKNOWN_LENGTH, and downloadedLength is
     * the size of the file already on disk.
     */
    class DownloadInfo {
        public long totalLength;
        public long downloadedLength;
        public String url;
        public String fileName;
        public String dirPath;

        public static final long UNKNOWN_LENGTH = -1;

        public  DownloadInfo(String url, String fileName, String dirPath) {
            this.url = url;
            this.fileName = fileName;
            this.dirPath = dirPath;
        }
    }

    /**
     * Runs a full GET on the caller's thread only to learn the length, then picks the file to
     * write into. An IOException from that probe propagates to downloadResumable.
     */
    private DownloadInfo prepareDownload(String url, String fileName, String dirPath) throws IOException {
        DownloadInfo info = new DownloadInfo(url, fileName, dirPath);
        long contentLength = fetchContentLength(url);
        info.totalLength = contentLength;
        return resolveFileName(info);
    }

    /**
     * Keeps the requested file when its size is at most the total, so it can be resumed. If it is
     * larger, the method tries numbered names until one is not larger. With "a.pdf", total 100 and
     * an existing a.pdf of 150 bytes, it tries "a(1).pdf", and if that file is missing its length
     * is 0 and the loop stops there.
     */
    private DownloadInfo resolveFileName(DownloadInfo info) {
        String fileName = info.fileName;
        long totalLength = info.totalLength;
        File file = new File(info.dirPath, info.fileName);
        long downloadedLength = 0L;
        if (file.exists())
            downloadedLength = file.length();
        // With an unknown length no renaming happens, and downloadedLength stays as the existing
        // file's size; downloadResumable then deletes that file.
        if (totalLength > 0) {
            int i = 1;
            while (downloadedLength > totalLength) {
                int index = fileName.lastIndexOf(".");
                // Each candidate is built from the original name, so names go "a(1).pdf",
                // "a(2).pdf" rather than stacking suffixes. A name with no dot gets the suffix at
                // its end.
                String conflictNewName = index == -1 ? fileName + "(" + i + ")" : fileName.substring(0, index) + "(" + i + ")" + fileName.substring(index);
                file = new File(info.dirPath, conflictNewName);
                downloadedLength = file.length();
                ++i;
            }
        }
        info.downloadedLength = downloadedLength;
        info.fileName=file.getName();
        return info;
    }

    /**
     * Uses the short-timeout client and closes the response only when it succeeded. A length of 0
     * or a missing length, which OkHttp reports as -1, both map to UNKNOWN_LENGTH.
     */
    private long fetchContentLength(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = shortTimeoutClient.newCall(request).execute();
        long contentLength;
        if (response != null && response.isSuccessful()) {
            contentLength = response.body().contentLength();
            response.close();
        } else {
            contentLength = -1;
        }
        return contentLength > 0 ? contentLength : DownloadInfo.UNKNOWN_LENGTH;
    }

    /**
     * Downloads once into a file named by encryptMD5ToString(url) under path; when that file
     * already exists it is returned at once through the callback with no request. The callback
     * receives the File as T.
     */
    public <T> void downloadCached(String url, String path, final ResultCallback<T> callback) {
        String name = EncryptUtils.encryptMD5ToString(url);
        final File file = new File(path, name);
        // getParentFile is path itself here, so the download directory is created on demand.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

        if (file.exists()) {
            notifySuccess((T) file, callback);
        } else {
            Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(LOG_TAG, e.toString());
                    notifyFailure("下载失败", callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    byte[] buf = new byte[2048];
                    int length;
                    try {
                        // The body is read before the status check so that inputStream is set and
                        // closed in finally on every path.
                        Log.e(LOG_TAG, "total------>" + response.body().contentLength());
                        inputStream = response.body().byteStream();
                        // An error answer is no file: nothing is written or cached.
                        if (!response.isSuccessful()) {
                            notifyFailure("下载失败", callback);
                            return;
                        }

                        // Overwrites from byte 0; with the delete below, only a fully written file
                        // stays on disk under the cached name.
                        fileOutputStream = new FileOutputStream(file);
                        while ((length = inputStream.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, length);
                        }
                        fileOutputStream.flush();
                        notifySuccess((T) file, callback);
                    } catch (IOException e) {
                        Log.e(LOG_TAG, e.toString());
                        // A broken transfer leaves no partial file to be taken as cached later.
                        file.delete();
                        notifyFailure("下载失败", callback);
                    } finally {
                        try {
                            if (inputStream != null) inputStream.close();
                            if (fileOutputStream != null) fileOutputStream.close();
                        } catch (IOException e) {
                            Log.e(LOG_TAG, e.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * Saves through FileUtils.saveBitmap by default rather than the app-directory helper.
     */
    public String downloadImage(String url, String path) {
        return downloadImage(url, path, true);
    }

    /**
     * Blocking download that decodes the body as a Bitmap and returns the path chosen by the save
     * helper. It returns null on an error status or any exception. Both save helpers receive
     * getContext, so setContext must have been called.
     */
    public String downloadImage(String url, String path, boolean isSaveImageByAndroidQ) {
        try {
            final Request request = new Request.Builder().url(url).build();
            Call call = client.newCall(request);
            TextUtils.isEmpty(path);
            Response response = call.execute();
            if (response.isSuccessful()) {
                // The decoder reads the whole stream into memory; a body that is not an image
                // gives a null bitmap, which is passed on to the save helper.
                Bitmap bitmapDown = BitmapFactory.decodeStream(response.body().byteStream());
                String imagePath;
                if (isSaveImageByAndroidQ) {
                    imagePath = FileUtils.saveBitmap(getContext(), "EChat", bitmapDown);
                } else {
                    imagePath = EChatUtils.saveImage2AppDir(getContext(), bitmapDown);
                }
                return imagePath;
            } else
                return null;
        } catch (Exception e) {
            LogUtils.e("EChat_HTTP", e);
        }
        return null;
    }

    /**
     * Downloads into dirPath, resuming a partial file with a Range header when the length is known.
     */
    public <T> void downloadResumable(final String url, String fileName, String dirPath, final ProgressCallback<T> callback) {
        // One download per URL at a time; a second request fails at once instead of writing into
        // the same file.
        if (downloadingCalls.containsKey(url)) {
            notifyFailure("文件正在下载中", callback);
            return;
        }
        DownloadInfo info;
        try {
            // This probe request blocks the calling thread before anything is enqueued, and any
            // failure in it ends the download with a failure callback.
            info = prepareDownload(url, fileName, dirPath);
        } catch (Exception e) {
            notifyFailure("下载失败", callback);
            return;
        }
        final File file = new File(info.dirPath, info.fileName);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Request.Builder builer = new Request.Builder();
        // With a known length the request asks for the rest of the file. With 400 of 1000 bytes on
        // disk it sends "bytes=400-".
        if (info.totalLength > 0) {
            builer.addHeader("RANGE", "bytes=" + info.downloadedLength + "-");
        } else if (info.totalLength == DownloadInfo.UNKNOWN_LENGTH) {
            // With no known length there is no Range request and the download starts from byte
            // 0, so the partial file is deleted first.
            if (file.exists()) {
                info.downloadedLength = 0;
                file.delete();
            }
        }
        Request request = builer.url(url).build();
        Call call = client.newCall(request);
        // Registered before enqueue so a repeat call is refused and cancelDownload can find the
        // call while it runs.
        downloadingCalls.put(url, call);
        call.enqueue(new Callback() {
            // Fields copied from info so onResponse can update the running count. total is the
            // probe's length and may be UNKNOWN_LENGTH.
            long total = info.totalLength;
            long downloadedLength = info.downloadedLength;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(LOG_TAG, e.toString());
                downloadingCalls.remove(url);
                notifyFailure("下载失败", callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                byte[] buf = new byte[2048];
                int length;
                try {
                    // The stream is taken before the status checks so finally closes it on every
                    // return.
                    inputStream = response.body().byteStream();
                    // A Range that starts at the end of a complete file is answered 416; the file
                    // is kept as it is.
                    if (response.code() == 416 && downloadedLength == total) {
                        downloadingCalls.remove(url);
                        notifySuccess((T) file, callback);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        downloadingCalls.remove(url);
                        notifyFailure("下载失败", callback);
                        return;
                    }
                    // Append mode keeps the already downloaded prefix, which a 206 answer to the
                    // Range start set above continues. A 200 answer is the whole file (a server
                    // that ignores Range), so it is written from byte 0.
                    boolean partial = response.code() == 206;
                    if (!partial) downloadedLength = 0;
                    fileOutputStream = new FileOutputStream(file, partial);
                    // Progress counts from the bytes already on disk, so resuming at 400 of 1000
                    // with a first 2048-byte read reports (1000, 1000) once only 600 bytes remain.
                    while ((length = inputStream.read(buf)) != -1) {
                        downloadedLength += length;
                        fileOutputStream.write(buf, 0, length);
                        notifyProgress(total, downloadedLength, callback);
                    }
                    fileOutputStream.flush();
                    downloadingCalls.remove(url);
                    notifySuccess((T) file, callback);
                } catch (IOException e) {
                    Log.e(LOG_TAG, e.toString());
                    // cancelDownload removes the entry before cancelling, so a missing entry here
                    // means the IOException came from a cancel and is reported with the cancel
                    // message instead of the download-failed one.
                    if (downloadingCalls.containsKey(url)) {
                        downloadingCalls.remove(url);
                        notifyFailure("下载失败", callback);
                    } else
                        notifyFailure("取消下载", callback);
                } finally {
                    try {
                        if (inputStream != null) inputStream.close();
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (IOException e) {
                        Log.e(LOG_TAG, e.toString());
                    }
                }
            }
        });
    }

    /**
     * Non-resumable download into a file named by encryptMD5ToString(url), with an existing file
     * returned without a request. It checks downloadingCalls but adds no entry, so it is not
     * tracked for cancelDownload.
     */
    public <T> void downloadWithProgress(final String url, String path, final ProgressCallback<T> callback) {
        if (downloadingCalls.containsKey(url)) {
            notifyFailure("文件正在下载中", callback);
            return;
        }
        String name = EncryptUtils.encryptMD5ToString(url);
        final File file = new File(path, name);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

        if (file.exists()) {
            notifySuccess((T) file, callback);
        } else {
            Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(LOG_TAG, e.toString());
                    notifyFailure("下载失败", callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    byte[] buf = new byte[2048];
                    int length;
                    // contentLength is -1 when the server sends no length, and that -1 is then the
                    // total in every progress report.
                    long total = response.body().contentLength();
                    Log.e(LOG_TAG, "total------>" + total);
                    long currentLength = 0;
                    try {
                        inputStream = response.body().byteStream();
                        // An error answer is no file: nothing is written.
                        if (!response.isSuccessful()) {
                            notifyFailure("下载失败", callback);
                            return;
                        }
                        fileOutputStream = new FileOutputStream(file);
                        while ((length = inputStream.read(buf)) != -1) {
                            currentLength += length;
                            fileOutputStream.write(buf, 0, length);
                            notifyProgress(total, currentLength, callback);
                        }
                        fileOutputStream.flush();
                        notifySuccess((T) file, callback);
                    } catch (IOException e) {
                        Log.e(LOG_TAG, e.toString());
                        // A failed transfer deletes the partial file, so the existence check above
                        // never mistakes it for a finished download.
                        file.delete();
                        notifyFailure("下载失败", callback);
                    } finally {
                        try {
                            if (inputStream != null) inputStream.close();
                            if (fileOutputStream != null) fileOutputStream.close();
                        } catch (IOException e) {
                            Log.e(LOG_TAG, e.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * Removing the entry before cancel lets the download callback tell a cancel from a failure. An
     * unknown URL does nothing.
     */
    public void cancelDownload(String url) {
        Call call = downloadingCalls.get(url);
        downloadingCalls.remove(url);
        if (call != null)
            call.cancel();
    }

    /**
     * Posts one Runnable per chunk, so at 2048 bytes per chunk a 1 MB transfer queues 512 progress
     * callbacks on the main thread.
     */
    private <T> void notifyProgress(final long total, final long current, final ProgressCallback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgress(total, current);
                }
            }
        });
    }

    /**
     * 从Http 响应头中获取 文件名字
     */
    private static String getFileNameFromHeader(Response response) {
        // Splits the Content-Disposition value on "; " and keeps the second piece with "filename="
        // and quotes stripped. 'attachment; filename="a.txt"' yields "a.txt". With a missing
        // header or fewer than two pieces it returns the empty string.
        String filename = "";
        //Content-Disposition:attachment;filename=FileName.txt
        String fileNameTxt = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(fileNameTxt)) {
            fileNameTxt.replace("attachment;filename=", "");
            fileNameTxt.replace("filename*=utf-8", "");
            String[] tmp = fileNameTxt.split("; ");
            if (tmp.length > 1) {
                filename = tmp[1];
                filename = filename.replace("filename=", "");
                filename = filename.replace("\"", "");
            }
        }

        return filename;
    }

    /**
     * An interceptor that times the call, logs the request line, any form or multipart fields and
     * the response body, then returns an equivalent response.
     */
    public class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            long t2 = System.currentTimeMillis();
            long timespace = t2-t1;
            MediaType mediaType = response.body().contentType();
            // string() consumes the body, so the response is rebuilt with a new body from this
            // content before it is returned.
            String content = response.body().string();

            StringBuilder sb=new StringBuilder();
            sb.append("\n");
            sb.append("----------Start----------------");
            sb.append("\n");
            sb.append("| "+request.toString());
            sb.append("\n");

            String method = request.method();
            if("POST".equals(method)){
                StringBuilder sb1 = new StringBuilder();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        // Uses the encoded names and values as FormBody holds them, joined by
                        // commas; the last comma is removed below.
                        sb1.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    sb1.delete(sb1.length() - 1, sb1.length());
                    sb.append("| RequestParams:{"+sb1.toString()+"}");
                    sb.append("\n");
                }else if(request.body() instanceof MultipartBody){
                    sb.append("| RequestParams:{");
                    sb.append("\n");
                    MultipartBody multipartBody = (MultipartBody) request.body();
                    List<MultipartBody.Part> parts = multipartBody.parts();
                    // Each part's headers are logged on their own, and the part body is written
                    // out in full into memory to read it as text.
                    for (MultipartBody.Part part : parts) {
                        Headers headers = part.headers();
                        LogUtils.iTag("EChat_HTTP", headers.toString());
                        for (int position = 0; position < headers.names().size(); position++) {
                            //字段名
                            String key = headers.value(position);
                            String value = readRequestBody(part.body());
                            //文件流,内容太长,所以这里做了字段过滤
                            sb.append("|      ").append(key).append(" ---- ");
                            // Only non-empty values under 2000 characters are printed; longer
                            // ones, such as file contents, are replaced by a placeholder.
                            if (!TextUtils.isEmpty(value) && value.length() < 2000) {
                                sb.append(value);
                            } else {
                                sb.append("文件流 省略");
                            }
                            List<String> types = headers.values("Content-Type");
                            if (types.size() > 0) {
                                for (String value1: types) {
                                    sb.append(",");
                                    sb.append(value1);
                                    sb.append(",");
                                }
                            }
                            if (position < headers.names().size() - 1) {
                                sb.append(",");
                            }
                            sb.append("\n");

                        }
                    }
                    sb.append("| }");
                }
            }
            sb.append("\n");
            sb.append("| Response:" + content);
            LogUtils.iTag("EChat_HTTP", sb.append("| \n").append("----------End:" + timespace + "毫秒----------").toString());

            // The rebuilt body keeps the original media type so downstream code parses it the same
            // way.
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }

        /**
         * 获取RequestBody的值
         *
         * @param requestBody 请求体内容
         * @return String 内容
         */
        private String readRequestBody(RequestBody requestBody) {
            // Writes the whole body into an in-memory buffer and decodes it as UTF-8. For a body
            // from createFileBody this also posts progress callbacks. An IOException returns a
            // fixed marker string instead of throwing.
            try {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            } catch (IOException e) {
                return "did not work";
            }
        }


    }
}
