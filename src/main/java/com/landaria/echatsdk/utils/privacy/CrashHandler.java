/*
 * Installs a process-wide uncaught-exception handler that writes each crash as a text report (a
 * device and app header plus the full stack trace) to a file, records it in the log database, then
 * passes the exception to whatever default handler was present when the class loaded. One of the
 * init methods must run install before crashes are captured, and before uploadLogs, which uses the
 * executor install fetches. Later, uploadLogs reads stored entries, asks the API server for upload
 * credentials per entry, and uploads the crash file (zipped with the print log when that exists).
 * The crash directory fields are shared by the writer and the uploader.
 */
package com.landaria.echatsdk.utils.privacy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.data.LogDBUtils;
import com.landaria.echatsdk.data.LogMessage;
import com.landaria.echatsdk.utils.AppContextProvider;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.EChatLogger;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.FileUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.ThrowableUtils;
import com.landaria.echatsdk.utils.ZipUtils;
import com.landaria.echatsdk.utils.http.HttpClient2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class CrashHandler {
    /**
     * Set by install from EChatCore; uploadLogs dereferences it, so install must have run first.
     */
    private static AppExecutors executor;

    private static final String logTag = "EChat_Crash";

    /**
     * The crash handler passes the crash file path as id, the print log path second, the
     * single-throwable trace as the message, false for uploaded, and whether the report mentions
     * echat.
     */
    private static void saveLogToDb(String id, String filePath, String errorMessage, Long time, boolean isUpload, boolean hasEChat) {
        LogDBUtils.getInstance().save(id, filePath, errorMessage, time, isUpload, hasEChat);
    }


    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(AppContextProvider.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ID shared by many devices, treated as absent
        if ("9774d56d682e549c".equals(id)) {
            return "";
        }
        // A null ID becomes an empty string, so the crash header and the upload form never carry
        // the text null.
        return id == null ? "" : id;
    }

    /**
     * Filled once by the static block below; they stay null and 0 if the package lookup fails.
     */
    private static String appVersionName;
    private static int appVersionCode;

    static {
        // Runs when the class is first loaded, so the EChatCore application must already be set by
        // then.
        PackageInfo pi = null;
        try {
            PackageManager pm = EChatCore.getInstance().getApplication().getPackageManager();
            pi = pm.getPackageInfo(EChatCore.getInstance().getApplication().getPackageName(), 0);
            if (pi != null) {
                appVersionName = pi.versionName;
                appVersionCode = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static final String crashFilePrefix = "EChatCrash";

    private static String customDirPath;
    private static String crashDirPath;

    private static CrashCallback crashCallback;

    /**
     * Read in a static initializer, so it is captured before install replaces the default; the
     * chain therefore points at the earlier handler and not at crashHandler itself, even if
     * install runs more than once.
     */
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    private static final Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(@SuppressWarnings("NullableProblems") Thread t, Throwable e) {
            // With no throwable there is nothing to record, so control goes straight to the
            // previous handler, or the process is ended if there was none.
            if (e == null) {
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, null);
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
                return;
            }
            // One timestamp feeds both the header and the file name, e.g. 123456 gives a file
            // ending in crash/EChatCrash-123456.txt.
            Long crashTimeMillis = System.currentTimeMillis();
            String crashTime = timeFormat.format(new Date(crashTimeMillis));
            StringBuilder head = new StringBuilder();
            head.append("************* Log Head ****************").append("\n");
            head.append("Time Of Crash      : ").append(crashTimeMillis).append(" / ").append(crashTime).append("\n");
            head.append("Device Manufacturer: ").append(Build.MANUFACTURER).append("\n");
            head.append("Device Model       : ").append(Build.MODEL).append("\n");
            head.append("Android Version    : ").append(Build.VERSION.RELEASE).append("\n");
            head.append("Android SDK        : ").append(Build.VERSION.SDK_INT).append("\n");
            head.append("Android ID         : ").append(getAndroidId()).append("\n");
            head.append("App VersionName    : ").append(appVersionName).append("\n");
            head.append("App VersionCode    : ").append(appVersionCode).append("\n");
            head.append("SDK Version        : ").append("1.1.3.0x").append("\n");
            head.append("SDK H5 Version     : ").append(EChatUtils.getSPUtils().getString("h5CurrentVersion", "1.0.0.0")).append("\n");
            head.append("************* Log Head ****************").append("\n\n");
            // The throwable list is built once and reused for both the full text written to the
            // file and the shorter trace stored as the database message.
            List<Throwable> throwables = ThrowableUtils.getFullStackTraceList(e);
            String fullStackTrace = ThrowableUtils.getFullStackTrace(throwables);
            String singleTrace = ThrowableUtils.getSingleStackTrace(throwables);
            // The header is prepended here so the file, the echat check and the callback all see
            // the same complete report.
            fullStackTrace = head + fullStackTrace;
            // A custom directory wins over the cache directory; both end with a separator, so
            // plain concatenation works, e.g. install("/x/logs") gives
            // /x/logs/EChatCrash-123456.txt.
            final String fileName = (customDirPath == null ? crashDirPath : customDirPath) + crashFilePrefix + "-" + crashTimeMillis + ".txt";
            final String finalFullStackTrace = fullStackTrace;
            // A database row is only written when the file exists; otherwise the failure is just
            // logged and nothing is queued for upload. The last flag is true when the lowercased
            // report contains echat anywhere, such as a frame from a com.landaria.echatsdk class.
            if (createFile(fileName)) {
                writeToFile(finalFullStackTrace, fileName);
                saveLogToDb(fileName, LogUtils.getPrint2FilePath(), singleTrace, crashTimeMillis, false, fullStackTrace.toLowerCase().contains("echat"));
            } else {
                EChatLogger.log(logTag, "create " + fileName + " failed!", (Throwable) null);
            }
            // The callback runs on the crashing thread before the previous handler, since that
            // handler may end the process.
            if (crashCallback != null) {
                crashCallback.onCrash(fullStackTrace, e);
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    };

    private CrashHandler() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @SuppressLint("MissingPermission")
    public static void initDefault() {
        // An empty path counts as blank in install, so crash files go to the cache directory.
        initWithPath("");
    }

    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public static void initWithFile(@NonNull File dir) {
        install(dir.getAbsolutePath(), null);
    }

    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public static void initWithPath(String dirPath) {
        install(dirPath, null);
    }

    @SuppressLint("MissingPermission")
    public static void init(CrashCallback callback) {
        install("", callback);
    }

    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public static void initWithFileAndCallback(@NonNull File dir, CrashCallback callback) {
        install(dir.getAbsolutePath(), callback);
    }

    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public static void install(String dirPath, CrashCallback callback) {
        // Null, empty or whitespace-only paths clear any earlier custom directory.
        if (isBlank(dirPath)) {
            customDirPath = null;
        } else {
            // A trailing separator is ensured, e.g. /x/logs becomes /x/logs/, so file names can be
            // appended directly.
            customDirPath = dirPath.endsWith(fileSeparator) ? dirPath : dirPath + fileSeparator;
        }
        // Computed even when a custom path is set, as the fallback; internal cache is used when
        // external storage is not mounted or has no cache directory.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || EChatCore.getInstance().getApplication().getExternalCacheDir() == null) {
            crashDirPath = EChatCore.getInstance().getApplication().getCacheDir() + fileSeparator + "crash" + fileSeparator;
        } else {
            crashDirPath = EChatCore.getInstance().getApplication().getExternalCacheDir() + fileSeparator + "crash" + fileSeparator;
        }
        CrashHandler.crashCallback = callback;
        // Replaces the handler for every thread in the process; calling install again only updates
        // the paths, callback and executor.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        executor = EChatCore.getExecutors();
    }

    public static void uploadLogs() {
        executor.backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fetched with false, the same value new crash rows carry as isUpload; each
                    // entry then gets its own credential request and upload.
                    List<LogMessage> logMessages = LogDBUtils.getInstance().getLogMessage(false, null);
                    log(JsonUtil.toJSON(logMessages));

                    for (final LogMessage logMessage : logMessages) {
                        HttpClient2 httpClient2 = new HttpClient2();
                        httpClient2.setUrl("https://" + EChatCore.getInstance().getApiServerHost() + "/upload/token/sdkLog");

                        // The form is built in an anonymous map initializer; since a map keeps the
                        // last put per key, tag ends as debug or release rather than the version
                        // name.
                        JSONObject jsonObject = JsonUtil.fromJson(httpClient2.postForm(new HashMap<String, String>() {
                            {
                                put("appId", EChatCore.getInstance().getAppId());
                                put("secret", EChatCore.getInstance().getAppSecret());
                                put("echatLog", logMessage.getHasEChat() ? "1" : "0");
                                put("visitorId", EChatCore.getInstance().getVisitorId());
                                put("osName", "3");
                                put("phoneModel", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
                                put("sdkVersion", "1.1.3.0x");
                                put("version", appVersionName);
                                put("tag", appVersionName);
                                put("deviceNumber", getAndroidId());
                                put("reason", logMessage.getErrorMessage());
                                put("h5Version", EChatUtils.getSPUtils().getString("h5CurrentVersion", "1.0.0.0"));
                                if (EChatCore.isDebug()) {
                                    put("tag", "debug");
                                } else {
                                    put("tag", "release");
                                }
                                put("useHttps", "1");
                                log("POST param:" + JsonUtil.toJSON(this));
                            }
                        }));

                        // The server may report success as 1 or as true; when it reports neither,
                        // e.g. {"successful":0}, the crash file and its row are removed so the
                        // entry is not retried.
                        int successful = jsonObject.optInt("successful", 0);
                        boolean successfulBoolean = jsonObject.optBoolean("successful", false);
                        if (successful == 0 && successfulBoolean == false) {
                            FileUtils.delete(logMessage.getPath());
                            LogDBUtils.getInstance().remove(logMessage);
                            continue;
                        }
                        // The result object supplies the upload URL plus the key and token that
                        // the second request sends as form fields.
                        JSONObject result = jsonObject.optJSONObject("result");
                        String qiniuUploadUrl = result.optString("qiniuUploadUrl");
                        final String key = result.optString("key");
                        final String token = result.optString("token");

                        HttpClient2 httpClient = new HttpClient2();
                        httpClient.setUrl(qiniuUploadUrl);

                        File uploadFile;
                        // When the print log exists it is zipped with the crash file under a name
                        // holding device details and the current time; if zipping returns false or
                        // throws, the crash file alone is uploaded.
                        if (FileUtils.isFileExists(logMessage.getLogPath())) {
                            Long crashTimeMillis = System.currentTimeMillis();
                            final String zipFile = (customDirPath == null ? crashDirPath : customDirPath) + crashFilePrefix + "-" + getAndroidId() + "-" + Build.MANUFACTURER + "-" + Build.MODEL + "-Android" + Build.VERSION.RELEASE + "-" + crashTimeMillis + ".zip";
                            List<String> files = new ArrayList<>();
                            files.add(logMessage.getLogPath());
                            files.add(logMessage.getPath());
                            try {
                                boolean zipResult = ZipUtils.zipFiles(files, zipFile);
                                if (zipResult) {
                                    uploadFile = new File(zipFile);
                                } else {
                                    uploadFile = new File(logMessage.getPath());
                                }
                            } catch (IOException e) {
                                uploadFile = new File(logMessage.getPath());
                            }
                        } else {
                            uploadFile = new File(logMessage.getPath());
                        }

                        String s = httpClient.upload(uploadFile, new HashMap<String, String>() {
                            {
                                put("key", key);
                                put("token", token);
                            }
                        });
                        log("upload result raw: " + s);
                        // A parsed success value of 1 or true marks the row uploaded and keeps it,
                        // then removes the uploaded file, the print log and the crash file.
                        if (null != s) {
                            JSONObject uploadResult = JsonUtil.fromJson(s);
                            int successful1 = uploadResult.optInt("successful", 0);
                            boolean successful2 = uploadResult.optBoolean("successful", false);
                            if (successful1 == 1 || successful2 == true) {
                                logMessage.setIsUpload(true);
                                LogDBUtils.getInstance().save(logMessage);
                                FileUtils.delete(uploadFile);
                                FileUtils.delete(logMessage.getLogPath());
                                FileUtils.delete(logMessage.getPath());
                                log("upload successful");
                            } else {
                                log("upload failed");
                                deleteZipFile(uploadFile);
                            }
                        } else {
                            log("upload failed");
                            deleteZipFile(uploadFile);
                        }


                    }
                } catch (Throwable e) {
                }
            }
        });

    }

    /**
     * Only files ending in .zip are deleted, so a crash text file uploaded on its own survives a
     * failed attempt.
     */
    private static void deleteZipFile(File uploadFile) {
        if (uploadFile != null && uploadFile.getAbsolutePath().endsWith(".zip"))
            FileUtils.delete(uploadFile);
    }

    public static void log(String msg) {
    }


    /**
     * The write runs on a new single-thread executor while the crashing thread blocks on get, so
     * the report is on disk before the callback and the previous handler run. The file is opened
     * in append mode, after createFile has made it.
     */
    private static void writeToFile(final String fullStackTrace, final String filePath) {
        Future<Boolean> task = Executors.newSingleThreadExecutor().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BufferedWriter bw = null;
                try {
                    bw = new BufferedWriter(new FileWriter(filePath, true));
                    bw.write(fullStackTrace);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    try {
                        if (bw != null) bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        try {
            if (task.get()) {
                return;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached when the write returned false or waiting for it threw.
        EChatLogger.log(logTag, "write crash info to " + filePath + " failed!", (Throwable) null);
    }

    /**
     * Plain static fields initialized during class loading, before install or a crash can read
     * them.
     */
    private static final String fileSeparator = System.getProperty("file.separator");
    @SuppressLint("SimpleDateFormat")
    private static final Format timeFormat = new SimpleDateFormat("MM-dd_HH-mm-ss");

    /**
     * An existing path succeeds only if it is a regular file; otherwise the parent directories are
     * created first and then the file.
     */
    private static boolean createFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) return file.isFile();
        if (!ensureDirectory(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean ensureDirectory(File dir) {
        // Fails for a null parent or for an existing path that is not a directory; mkdirs creates
        // any missing ancestors.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * True for null, empty and whitespace-only input, e.g. " \t" is blank while " a" is not.
     */
    private static boolean isBlank(String s) {
        if (s == null) return true;
        int len = s.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Receives the full report including the header, plus the original throwable, on the crashing
     * thread before the previous handler runs.
     */
    public interface CrashCallback {
        void onCrash(String crashInfo, Throwable e);
    }
}
