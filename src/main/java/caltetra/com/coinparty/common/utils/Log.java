package caltetra.com.coinparty.common.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * The app's log: android.util.Log while isLog is on, plus the day folders of log files that are
 * zipped and uploaded to OSS under Constans.UPLOAD_LOG_DIR.
 */
public class Log {

    /**
     * On until Constans.initDebug turns it off.
     */
    public static boolean isLog = true;

    private static final String DAY_FORMAT = "yyyyMMdd";

    public static void v(String tag, String msg) {
        if (isLog) android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isLog) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isLog) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isLog) android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isLog) android.util.Log.e(tag, String.valueOf(msg));
    }

    private static String logRoot() {
        Context context = ApplicationEntrance.getInstance();
        return context.getFilesDir().getAbsolutePath() + Constans.LOG_FILE_PATH;
    }

    /**
     * The folder of one day's logs, ending in a separator; a null day means today (yyyyMMdd).
     */
    public static String getLogDirDay(String day) {
        if (StringUtil.isEmpty(day)) {
            day = new SimpleDateFormat(DAY_FORMAT, Locale.US).format(new Date());
        }
        return logRoot() + day + File.separator;
    }

    /**
     * cmd names the command log, otherwise the app log; zip names the archive of the folder. A null
     * userId means the logged-in user.
     */
    public static String getLogFileName(boolean cmd, boolean zip, String userId) {
        if (StringUtil.isEmpty(userId)) {
            userId = UserUtils.getUserId(ApplicationEntrance.getInstance());
        }
        return (cmd ? "cmd_" : "log_") + userId + (zip ? ".zip" : ".txt");
    }

    /**
     * Zips today's log folder and uploads it on a worker thread; the zip is deleted once uploaded.
     */
    public static void uploadCmdFile() {
        uploadDay(null);
    }

    /**
     * Uploads the folders of earlier days that are still on the device, so logs left by a run that
     * ended before its upload still arrive.
     */
    public static void checkUploadCmdLog() {
        File[] days = new File(logRoot()).listFiles();
        if (days == null) return;
        String today = new SimpleDateFormat(DAY_FORMAT, Locale.US).format(new Date());
        for (File day : days) {
            if (day.isDirectory() && !day.getName().equals(today)) {
                uploadDay(day.getName());
            }
        }
    }

    private static void uploadDay(final String day) {
        final String dir = getLogDirDay(day);
        if (!new File(dir).exists()) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = ApplicationEntrance.getInstance();
                    String zipName = getLogFileName(true, true, null);
                    File zip = new File(context.getCacheDir(), (day == null ? "" : day + "_") + zipName);
                    FileUtil.zipFolder(dir, zip.getAbsolutePath());
                    new OSSUploadUtils(context, Constans.UPLOAD_LOG_DIR).upload(zip.getAbsolutePath(),
                            (day == null ? "" : day + "_") + zipName, true, false);
                    if (day != null) {
                        FileUtil.deleteFolderFile(new File(dir), true);
                    }
                } catch (Exception e) {
                    e("Log", "upload log failed: " + e);
                }
            }
        }).start();
    }
}
