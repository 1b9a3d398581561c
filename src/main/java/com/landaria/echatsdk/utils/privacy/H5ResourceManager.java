/*
 * Keeps the SDK's web resources in a private work folder and updates them from a server. A lazily
 * created singleton loads persisted version and timing state and can seed the work folder from a
 * zip in the app assets. On checkUpdate it fetches release.json and, when that version is newer,
 * downloads an incremental zip, falling back to the full zip if that download fails. The task,
 * callback and listener classes call back into it to back up or restore the folder, unzip, record
 * the version and notify the caller on the callback thread. Each check starts a 3000 ms
 * main-thread timer that cancels all HTTP calls and fails later steps.
 */
package com.landaria.echatsdk.utils.privacy;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.ConvertUtils;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.FileIOUtils;
import com.landaria.echatsdk.utils.FileUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.TimeUtils;
import com.landaria.echatsdk.utils.ZipUtils;
import com.landaria.echatsdk.utils.http.DnsResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class H5ResourceManager {
    private final String fileUrlPrefix = "file://";
    /**
     * Subfolder of workDir that the static zip unpacks into; initFromAssets, clearLocalResources
     * and getChatHtmlUrl all look inside it.
     */
    private final String staticDirName = "sdk-static" + File.separator;
    private static final String BASE_URL = "https://resources.example/sdk/";
    private static final String STANDARD_PATH = "standard/";
    private static final String RELEASE_JSON_URL = BASE_URL + STANDARD_PATH + "release.json";
    private static final String SDK_STATIC_ZIP_URL_FORMAT = "%s/sdk-static.zip";
    private static final String UPDATE_ZIP_URL_FORMAT = "%s/%s/update.zip";
    private static final String UPDATE_ZIP_NAME = "update.zip";
    private static final String SDK_STATIC_ZIP_NAME = "sdk-static.zip";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private final String chatHtmlPath = "visitor/sdk/chat.html";
    private static final String TAG = "H5res";

    /**
     * Set by checkVersion and cleared by finishCheck, applyZipUpdate or the timeout handler; while
     * it is set, checkUpdate answers onBusy instead of starting a check.
     */
    private volatile boolean updating;    // 是否正在更新
    private final int timeoutMessageWhat = 10001;
    /**
     * Reset to false by each checkVersion and set only when the timer fires; the download methods
     * test it before starting any work.
     */
    private volatile boolean timedOut;
    private boolean useLocal;
    /**
     * Kept in the same unit as lastUpdateTime, since isUpdateDue adds the two.
     */
    private long updateInterval;
    private WeakReference<Context> contextRef;
    String currentVersion;
    final String downloadDir;
    /**
     * Time of the last successful check or update, taken as millis2TimeSpan(now, 1000); 0 means
     * none recorded.
     */
    long lastUpdateTime;



    private TimeoutHandler timeoutHandler;
    private final String baseDir;
    private final String workDir;
    private final String oldWorkDir;
    private final String cacheDir;
    private AppExecutors taskExecutor;
    private static volatile H5ResourceManager instance;

    private final OkHttpClient httpClient;
    private ArrayList<Call> activeCalls;

    /**
     * currentVersion read from the bundled echat_release.json asset; when it is newer than
     * currentVersion, the bundled zip is unpacked over the local files.
     */
    private final String packageVersion;

    private H5ResourceManager(Context context) {
        this.contextRef = new WeakReference<>(context);
        // Default 8 * 60 * 60 = 28800, in the unit isUpdateDue compares against.
        updateInterval = EChatUtils.getSPUtils().getLong("sp_h5_updateinterval",8 * 60 * 60);
        lastUpdateTime = EChatUtils.getSPUtils().getLong("sp_h5_last_update_time", 0L);
        // Bound to the main looper, so the timeout message is handled on the main thread whichever
        // thread called checkVersion.
        this.timeoutHandler = new TimeoutHandler(context.getMainLooper());
        this.taskExecutor = new AppExecutors();
        activeCalls = new ArrayList<>();
        // Connect limit 300 ms, read and write 2800 ms each; the separate 3000 ms check timer can
        // still cancel a call before these expire.
        httpClient = new OkHttpClient()
                .newBuilder()
                .dns(new DnsResolver(300L))
                .connectTimeout(300, TimeUnit.MILLISECONDS)
                .readTimeout(2800, TimeUnit.MILLISECONDS)
                .writeTimeout(2800, TimeUnit.MILLISECONDS)
                .build();
        baseDir = PathUtils.getInternalAppFilesPath() + File.separator + "EChat" + File.separator;
        downloadDir = baseDir + "Downloads" + File.separator;
        workDir = baseDir + "H5" + File.separator + "WORK_DIR" + File.separator;
        oldWorkDir = baseDir + "H5" + File.separator + "OLD_WORK_DIR" + File.separator;
        cacheDir = baseDir + "Cache" + File.separator;
        // readAsset below relies on contextRef, which is set on the first line of the constructor.
        loadState();
        packageVersion  = JsonUtil.fromJson(readAsset("echat_release.json")).optString("currentVersion");

        FileUtils.createOrExistsDir(baseDir);
        FileUtils.createOrExistsDir(downloadDir);
        FileUtils.createOrExistsDir(workDir);
        FileUtils.createOrExistsDir(oldWorkDir);
    }

    /**
     * Joins the asset's lines with the platform line separator, so lines a and b give a,
     * separator, b; on IOException it logs and returns the empty result.
     */
    private String readAsset(String fileName){
        String result = "";
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(contextRef.get().getAssets().open(fileName)))) {
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while( (line = bf.readLine()) != null){
               stringBuilder.append(line);
               stringBuilder.append(LINE_SEPARATOR);

            }
            stringBuilder.delete(stringBuilder.length() - LINE_SEPARATOR.length(), stringBuilder.length());
            return stringBuilder.toString();

        } catch (IOException e) {
            LogUtils.eTag(TAG,e);
        }

        return result;
    }
    /**
     * Uses the host configured in EChatCore when one is set, giving that host plus
     * /sdk/standard/release.json; otherwise the built-in RELEASE_JSON_URL.
     */
    private String getReleaseJsonUrl(){
        if (TextUtils.isEmpty(EChatCore.getInstance().getH5ResUrl())){
            return RELEASE_JSON_URL;
        }
        return EChatCore.getInstance().getH5ResUrl() + "/sdk/standard/release.json";
    }

    /**
     * Same choice as getReleaseJsonUrl: configured host plus /sdk/, or BASE_URL; the download
     * methods append standard/ and the zip path.
     */
    private String getBaseUrl(){
        if (TextUtils.isEmpty(EChatCore.getInstance().getH5ResUrl())){
            return BASE_URL;
        }
        return EChatCore.getInstance().getH5ResUrl() + "/sdk/";
    }

    public static boolean isNewerThanLocal(String versionName){
        if (TextUtils.isEmpty(versionName)) {
            return false;
        }
        if (H5ResourceManager.compareVersions(versionName, instance.currentVersion) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Due only when now is strictly past lastUpdateTime + updateInterval: with lastUpdateTime 1000
     * and interval 28800, now 29800 is not due and 29801 is.
     */
    public boolean isUpdateDue(){
        long now = ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills(),1000);
        return now - (lastUpdateTime + updateInterval) > 0;
    }

    public void setUpdateInterval(long interval){
        if (interval > 0){
            updateInterval = interval;
            EChatUtils.getSPUtils().put("sp_h5_updateinterval", updateInterval);
        }
    }

    public void resetLastUpdateTime(){
        lastUpdateTime = 0L;
        EChatUtils.getSPUtils().put("sp_h5_last_update_time", 0L);
    }

    final void saveState(){
        EChatUtils.getSPUtils().put("isUseLocal", useLocal, true);
        EChatUtils.getSPUtils().put("h5CurrentVersion", currentVersion, true);
        EChatUtils.getSPUtils().put("sp_h5_last_update_time", lastUpdateTime,true);
    }

    private void loadState(){
        useLocal = EChatUtils.getSPUtils().getBoolean("isUseLocal", false);
        currentVersion = EChatUtils.getSPUtils().getString("h5CurrentVersion", "1.0.0.0");
    }

    public String getCurrentVersion(){
        return currentVersion;
    }

    private boolean isTimedOut(){
        return timedOut;
    }

    /**
     * Removes the pending timeout so it cannot later cancel calls or set timedOut, then clears
     * updating so checkUpdate accepts a new check.
     */
    private void finishCheck(){
        timeoutHandler.removeMessages(timeoutMessageWhat);
        updating = false;
    }

    /**
     * Runs when the work folder already holds files: if the bundled zip's version is newer than
     * currentVersion, copies it to cacheDir and unpacks it over workDir on the disk executor.
     */
    private void updateFromAssetsIfNeeded(){
        if (compareVersions(packageVersion,currentVersion ) > 0){
            Log.i(TAG,"need update sdk zip from sdk package");
            taskExecutor.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream inputStream = contextRef.get().getAssets().open(SDK_STATIC_ZIP_NAME);
                        File zipFile = new File(cacheDir + SDK_STATIC_ZIP_NAME);
                        if (FileIOUtils.writeFileFromIS(zipFile, inputStream)){
                            Log.i(TAG,"from assets, copy successful");
                            ZipUtils.unzipFile(zipFile,new File(workDir));
                            // Flag and version change only after the copy succeeds; saveState
                            // below runs on every path, including the IOException one.
                            useLocal = true;
                            currentVersion = packageVersion;
                            Log.i(TAG,"update sdk new local init version");
                        }
                    } catch (IOException e) {
                        LogUtils.eTag(TAG,e);
                        useLocal = false;
                    }
                    saveState();
                }
            });
        }else {
            Log.i(TAG,"not update");
        }
    }

    /**
     * Returns true when the static folder is missing, not a folder or empty, after queuing
     * extraction of the bundled zip, which finishes later on the disk executor; returns false when
     * the folder already has files.
     */
    public boolean initFromAssets() {
        boolean isInitializing = true;
            File sdkStaticDir = new File(new File(workDir), staticDirName);
            if (!sdkStaticDir.exists() || !sdkStaticDir.isDirectory() || (sdkStaticDir.list() == null || sdkStaticDir.list().length== 0)) {
                isInitializing = true;
            }else {
                Log.i(TAG,"not init");
                updateFromAssetsIfNeeded();
                return false;
            }

        if (isInitializing){
            taskExecutor.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream inputStream = contextRef.get().getAssets().open(SDK_STATIC_ZIP_NAME);
                        File zipFile = new File(cacheDir + SDK_STATIC_ZIP_NAME);
                        if (FileIOUtils.writeFileFromIS(zipFile, inputStream)){
                            LogUtils.iTag(TAG,"from assets, copy successful");
                            ZipUtils.unzipFile(zipFile,new File(workDir));
                            useLocal = true;
                            currentVersion = packageVersion;
                        }
                    } catch (IOException e) {
                        LogUtils.eTag(TAG,e);
                        useLocal = false;
                    }
                    saveState();
                }
            });
        }
        return true;
    }

    /**
     * Deletes and resets version, flag and last update time only when the static folder exists;
     * returns this for chaining.
     */
    public H5ResourceManager clearLocalResources(){
        File files =  new File(new File(workDir), staticDirName);
        if (files.exists() && files.isDirectory()){
            FileUtils.delete(files);
            useLocal = false;
            currentVersion = "1.0.0.0";
            lastUpdateTime = 0L;
            saveState();
        }
        return this;
    }

    /**
     * Used before a full update: deletes the previous backup, then renames the work folder to
     * OLD_WORK_DIR, the name oldWorkDir ends with, which restoreWorkDir copies back from on
     * failure.
     */
    public void archiveWorkDir(){
        File workDirFile = new File(workDir);
        File oldWorkDirFile = new File(oldWorkDir);
        FileUtils.delete(oldWorkDirFile);

        FileUtils.rename(workDirFile,"OLD_WORK_DIR");
    }

    /**
     * Used before an incremental update: unlike archiveWorkDir it copies, so the work folder keeps
     * its files and the update zip is unpacked over them.
     */
    public void saveWorkDirCopy(){
        File workDirFile = new File(workDir);
        File oldWorkDirFile = new File(oldWorkDir);
        FileUtils.delete(oldWorkDirFile);
        FileUtils.copyDir(workDirFile, oldWorkDirFile);
    }

    public void restoreWorkDir(){
        File oldWorkDirFile = new File(oldWorkDir);
        File workDirFile = new File(workDir);
        FileUtils.delete(workDirFile);
        FileUtils.copyDir(oldWorkDirFile, workDirFile);
    }

    /**
     * Runs on whichever thread delivers the download callback, OkHttp's for downloadFile. On any
     * exception the backup is restored before failure is reported; updating is cleared either way.
     * The callers here pass a listener that records the new version before notifying the original
     * caller.
     */
    public void applyZipUpdate(File file, final H5ResourceManager.UpdateListener l){
        try {
            ZipUtils.unzipFile(file, new File(workDir));
            notifySuccess(l);
        } catch (Exception e) {
            restoreWorkDir();
            LogUtils.eTag(TAG,e);
            notifyFailure(l);

        }
        updating = false;
    }

    public boolean isUpdating(){
        return updating;
    }

    /**
     * While a check or download is running, replies onBusy on the callback thread and starts
     * nothing; a null listener is allowed here and in every notify helper.
     */
    public void checkUpdate(final UpdateListener listener){
        if (updating){
            taskExecutor.callbackThread().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null){
                        listener.onBusy();
                    }
                }
            });
        }else {
            checkVersion(getReleaseJsonUrl(), listener);
        }
    }

    /**
     * Starts the 3000 ms timer and fetches release.json on the network executor. An empty server
     * version or any exception fails the check; an equal or older version records the time and
     * reports onUpToDate; a newer one continues into downloadIncrement.
     */
    public void checkVersion(final String url, final UpdateListener listener){

        LogUtils.iTag(TAG, "H5 Check Url:" + url);
        timedOut = false;
        updating = true;
        // 超时告警
        timeoutHandler.sendEmptyMessageDelayed(timeoutMessageWhat,3000);
        if (isTimedOut()) {
            notifyFailure(listener);
            return;
        }

        taskExecutor.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = newRequestBuilder().url(url).build();
                    Call call = httpClient.newCall(request);
                    activeCalls.add(call);
                    Response response = call.execute();
                    activeCalls.remove(call);
                    String responseBody = response.body().string();
                    JSONObject serverReleaseJson = new JSONObject(responseBody);
                    String serverVersion = serverReleaseJson.optString("currentVersion", null);
                    LogUtils.iTag(TAG, "Server version："+serverVersion+", local version:"+currentVersion);

                    if (TextUtils.isEmpty(serverVersion)) {
                        // 版本号为空，校验失败
                        finishCheck();
                         notifyFailure(listener);
                        return;
                    }
                    int diff = compareVersions(serverVersion, currentVersion);
                    LogUtils.iTag(TAG, "Server version："+serverVersion+", local version:"+currentVersion+", diff: "+diff);

                    if (diff - 1 >= 0) {
                        LogUtils.iTag(TAG, String.format("ready update h5 res %s -> %s", currentVersion, serverVersion));
                        // finishCheck is not called here; the timer keeps running, and updating is
                        // cleared by applyZipUpdate or by the timeout.
                        downloadIncrement(serverVersion, listener);
                    } else {
                        // Recording the time here makes isUpdateDue wait a full interval before
                        // the next check.
                        lastUpdateTime = ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills(), 1000);
                        saveState();
                        finishCheck();
                        taskExecutor.callbackThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null){
                                    listener.onUpToDate();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network errors, calls cancelled by the timeout, bad JSON and non-numeric
                    // version parts from compareVersions all end here.
                    finishCheck();
                    notifyFailure(listener);
                    LogUtils.eTag(TAG,e);
                }
            }
        });

    }

    public void downloadIncrement(final String version, final UpdateListener listener) {
        if (isTimedOut()) {
            notifyFailure(listener);
            return;
        }
        final String url = getBaseUrl() + STANDARD_PATH + String.format(UPDATE_ZIP_URL_FORMAT, currentVersion, version);
        LogUtils.iTag(TAG, "update url："+ url);
        taskExecutor.networkIO().execute(new IncrementUpdateTask(this,url, version,listener));
    }

    public void downloadFull(final String version, final UpdateListener listener) {
        if (isTimedOut()) {
            notifyFailure(listener);
            return;
        }
        final String url = getBaseUrl() + STANDARD_PATH + String.format(SDK_STATIC_ZIP_URL_FORMAT, version);
        LogUtils.iTag(TAG, "update url："+url);
        taskExecutor.networkIO().execute(new FullUpdateTask(this,url, version,listener));
    }

    /**
     * Downloads asynchronously to localPath and reports through callback on OkHttp's thread; after
     * a timeout it fails synchronously on the caller's thread without sending a request.
     */
    public void downloadFile(String fileUrl, String localPath, final DownloadCallback callback) {
        if (isTimedOut()) {
            notifyDownloadFailed("超时", callback);
            return;
        }
        final File file = new File(localPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        Request request = new Request.Builder()
                .url(fileUrl).build();
        final Call httpCall = httpClient.newCall(request);
        activeCalls.add(httpCall);
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                LogUtils.eTag(TAG, ex);
                activeCalls.remove(httpCall);
                notifyDownloadFailed("下载失败", callback);
            }
            @Override
            public void onResponse(Call call, Response response) {
                activeCalls.remove(httpCall);
                // Copies the body to the file in 2048-byte chunks; the callback sees the file only
                // after the whole body is written and flushed, before the streams are closed in
                // finally.
                if (response.isSuccessful()) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    FileOutputStream fos = null;
                    try {
                        response.body().contentLength();
                        is = response.body().byteStream();
                        fos = new FileOutputStream(file);
                        for (;;) {
                            int len = is.read(buf);
                            if (len == -1) {
                                break;
                            }
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        notifyFileDownloaded(file, callback);
                    } catch (IOException e) {
                        LogUtils.eTag(TAG, e);
                        notifyDownloadFailed("下载失败", callback);
                    } finally {
                        try {
                            if (is != null) is.close();
                            if (fos != null) fos.close();
                        } catch (IOException e) {
                            LogUtils.eTag(TAG, e);
                        }
                    }
                } else {
                    response.close();
                    notifyDownloadFailed("下载失败", callback);
                }
            }
        });

    }

    interface DownloadCallback{
        void onDownloaded(File file);
        void onDownloadFailed(String msg);
    }

    void notifySuccess(final UpdateListener l){
        taskExecutor.callbackThread().execute(new Runnable() {
            @Override
            public void run() {
                if (l != null){
                     l.onUpdateSuccess();
                }
            }
        });
    }

    final void notifyFailure(final UpdateListener l){
        taskExecutor.callbackThread().execute(new Runnable() {
            @Override
            public void run() {
                if (l != null){
                    l.onUpdateFailed();
                }
            }
        });
    }

    private void notifyFileDownloaded(final File file, final DownloadCallback callback) {
        if (callback != null) {
            callback.onDownloaded(file);
        }
    }

    private void notifyDownloadFailed(final String msg, final DownloadCallback callback) {
        if (callback != null) {
            callback.onDownloadFailed(msg);
        }
    }

    private Request.Builder newRequestBuilder() {
        return new Request.Builder()
                .addHeader("Connection", "keep-alive")
                .addHeader("platform", "2")
                .addHeader("phoneModel", Build.MODEL)
                .addHeader("systemVersion", Build.VERSION.RELEASE)
                .addHeader("sdkVersion", "3.2.0");
    }

    /**
     * On the main looper, marks the check as timed out, cancels every call of the shared client
     * and clears updating; the download methods then fail at once until the next checkVersion.
     */
    class TimeoutHandler extends Handler {
        public TimeoutHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == timeoutMessageWhat) {
                removeMessages(timeoutMessageWhat);
                timedOut = true;
                cancelAllCalls();
                updating = false;
            }
        }
    }

    public void cancelAllCalls() {
        httpClient.dispatcher().cancelAll();
    }

    /**
     * Compares dot-separated numeric versions part by part: 0 when equal, -1 when v1 is older, and
     * the positive difference of the first unequal part when v1 is newer, so 3.0 against 1.0 gives
     * 2.
     */
    public static int compareVersions(String v1, String v2) {
        if (v1.equals(v2)) {
            return 0;
        }
        String[] a1 = v1.split("\\.");
        String[] a2 = v2.split("\\.");
        int minLen = Math.min(a1.length, a2.length);
        int diff = 0;
        int i = 0;
        for (; i < minLen; i++) {
            diff = Integer.parseInt(a1[i]) - Integer.parseInt(a2[i]);
            if (diff != 0) {
                break;
            }
        }
        if (diff == 0) {
            for (int j = i; j < a1.length; j++) {
                if (Integer.parseInt(a1[j]) > 0) {
                    return 1;
                }
            }
            for (int j = i; j < a2.length; j++) {
                if (Integer.parseInt(a2[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff <= 0 ? -1 : diff;
        }
    }

    public interface UpdateListener{
        void onUpdateSuccess();
        void onUpdateFailed();
        void onUpToDate();
        void onBusy();
    }

    /**
     * Double-checked lazy singleton; only the first caller's context is kept, as a weak reference,
     * and later context arguments are ignored.
     */
    public static H5ResourceManager getInstance(Context context){
        if (instance == null) {
            synchronized (H5ResourceManager.class) {
                if (instance == null) {
                    instance = new H5ResourceManager(context);
                }
            }
        }
        return instance;
    }

    public String getChatHtmlUrl() {
        return fileUrlPrefix + workDir + staticDirName + chatHtmlPath;
    }
}
