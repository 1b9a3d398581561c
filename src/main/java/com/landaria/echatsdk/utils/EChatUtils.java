package com.landaria.echatsdk.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Which process this is, the SDK's preferences, and helpers for uris, files and parcels.
 */
public final class EChatUtils {

    private static final String CHAT_SERVICE = "com.landaria.echatsdk.service.EChatService";

    private EChatUtils() {
    }

    private static String processName() {
        return Application.getProcessName();
    }

    /** True in the process the manifest runs the chat service in. */
    public static boolean isChatProcess() {
        Application app = AppContextProvider.getApplication();
        if (app == null) {
            return false;
        }
        String chatProcess = app.getPackageName() + EChatConstants.CHAT_PROCESS_NAME;
        try {
            ServiceInfo info = app.getPackageManager()
                    .getServiceInfo(new ComponentName(app, CHAT_SERVICE), 0);
            if (!TextUtils.isEmpty(info.processName)) {
                chatProcess = info.processName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
        }
        return chatProcess.equals(processName());
    }

    public static boolean isMainProcess() {
        Application app = AppContextProvider.getApplication();
        return app != null && app.getPackageName().equals(processName());
    }

    public static boolean isEChatWebviewProcess() {
        Application app = AppContextProvider.getApplication();
        return app != null
                && (app.getPackageName() + EChatConstants.ECHAT_WEBVIEW_PROCESS_NAME).equals(processName());
    }

    public static SPUtils getSPUtils() {
        return SPUtils.getInstance(EChatConstants.SP_NAME);
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean isFile(String path) {
        return path != null && path.startsWith("file://");
    }

    /** An open descriptor of the uri's content, or null when it cannot be opened. */
    public static FileDescriptor getUri2Fd(Context context, Uri uri) {
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            return pfd == null ? null : pfd.getFileDescriptor();
        } catch (FileNotFoundException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            return null;
        }
    }

    public static byte[] parcelable2Bytes(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static <T> T bytes2Parcelable(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    /** Saves the bitmap as a JPEG in the app's picture folder and returns its path. */
    public static String saveImage2AppDir(Context context, Bitmap bitmap) {
        File dir = new File(context.getFilesDir(), "EChat" + File.separator + "Images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            return null;
        }
    }

    /** A folder of that name in the app's files, made if missing. */
    public static String getDir(String name) {
        File dir = new File(AppContextProvider.getApplication().getFilesDir(), "EChat" + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void runInUiThread(Runnable runnable) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
    }
}
