/*
 * Static helpers for the rest of the SDK. They tell which process is running by comparing its name
 * with names built from the package name. They open the SDK's preferences and convert Parcelables
 * to and from bytes. They read and write files and content uris, and open urls and files in other
 * apps. Several helpers go through AppContextProvider, so they need the Application to be set
 * first. Failing I/O is logged and returned as null or false, with openFile as the exception.
 */
package com.landaria.echatsdk.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.system.ErrnoException;
import android.system.Os;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Which process this is, the SDK's preferences, and helpers for uris, files and parcels.
 */
public final class EChatUtils {

    /**
     * Class name of the chat service that isChatProcess looks up in the manifest to find the
     * process it runs in.
     */
    private static final String CHAT_SERVICE = "com.landaria.echatsdk.service.EChatService";

    private EChatUtils() {
    }

    private static String processName() {
        // Application.getProcessName returns the name of the process this code runs in; each
        // process check compares against it.
        return Application.getProcessName();
    }

    /** True in the process the manifest runs the chat service in. */
    public static boolean isChatProcess() {
        Application app = AppContextProvider.getApplication();
        if (app == null) {
            return false;
        }
        // Default name is the package name plus the chat suffix; a processName declared for the
        // service in the manifest replaces it.
        String chatProcess = app.getPackageName() + EChatConstants.CHAT_PROCESS_NAME;
        try {
            ServiceInfo info = app.getPackageManager()
                    .getServiceInfo(new ComponentName(app, CHAT_SERVICE), 0);
            if (!TextUtils.isEmpty(info.processName)) {
                chatProcess = info.processName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the service is not declared, the error is logged and the default name is still
            // compared.
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
        }
        return chatProcess.equals(processName());
    }

    public static boolean isMainProcess() {
        Application app = AppContextProvider.getApplication();
        // The main process takes the package name itself as its process name.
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
        // A case-sensitive prefix test; null gives false.
        return path != null && path.startsWith("content://");
    }

    public static boolean isFile(String path) {
        return path != null && path.startsWith("file://");
    }

    /** A new open descriptor of the uri's content, which the caller closes, or null when it cannot be opened. */
    public static FileDescriptor getUri2Fd(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            // try-with-resources closes the ParcelFileDescriptor, so the descriptor is duplicated
            // with Os.dup and the returned copy stays open until the caller closes it. It returns
            // null if opening or duplicating fails.
            return pfd == null ? null : Os.dup(pfd.getFileDescriptor());
        } catch (IOException | ErrnoException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            return null;
        }
    }

    public static byte[] parcelable2Bytes(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        // Writes the Parcelable into a pooled Parcel, copies out its bytes and recycles the
        // Parcel, so only the byte array outlives the call.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static <T> T bytes2Parcelable(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data; without rewinding,
        // createFromParcel would read past the data.
        parcel.setDataPosition(0);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    /** Saves the bitmap as a JPEG in the app's picture folder and returns its path. */
    public static String saveImage2AppDir(Context context, Bitmap bitmap) {
        // Saves into files/EChat/Images inside the app's private storage. If the folder cannot be
        // made, the method returns null.
        File dir = new File(context.getFilesDir(), "EChat" + File.separator + "Images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Named by the current time in milliseconds, so two saves within the same millisecond
        // write to the same file.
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
        // Needs AppContextProvider to hold the Application; otherwise getApplication() is null and
        // this line throws.
        File dir = new File(AppContextProvider.getApplication().getFilesDir(), "EChat" + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void runInUiThread(Runnable runnable) {
        // Posts to the main looper every time, so even a call from the main thread runs the
        // runnable later.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
    }

    /** Opens the url in the device's browser. */
    public static void openBrowser(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the browser; if no app
            // handles the url, the error is only logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
        }
    }

    /** Opens a local file (path or content uri) in an app that shows its type. */
    public static void openFile(Context context, String path) {
        Uri uri = isContent(path) ? Uri.parse(path)
                : FileProvider.getUriForFile(context, context.getPackageName() + ".echatprovider", new File(path));
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type);
        // Grants the receiving app read access to the uri and lets a non-Activity context start
        // it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A new entry in the shared pictures, in folder dir under name, to write an image into. */
    public static Uri makeImageFileUri(Context context, String dir, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The entry lands in Pictures/<dir> in shared storage. The insert returns null when the
        // resolver refuses it.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dir);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static boolean savetBitmapToUri(Context context, Bitmap bitmap, Uri uri) {
        if (bitmap == null || uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // JPEG at full quality. A null output stream or a failed compress returns false.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            return false;
        }
    }

    public static boolean saveFileToUri(Context context, String path, Uri uri) {
        if (path == null || uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(path);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            // Copies in 8 KB chunks until read reports the end. try-with-resources closes both
            // streams, even when the output is null.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            return false;
        }
    }

    /** True when the content behind the uri can still be opened. */
    public static boolean queryUriFilexists(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            // Opening the uri is the whole test. A missing file or a permission that was revoked,
            // which throws SecurityException, both count as not existing.
            return pfd != null;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /** The display name of the content behind the uri, or null. */
    public static String queryUriFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // Reads the display name from the first row; a provider without that column gives
                // null.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
        }
        return null;
    }

    /** A picture of the video's first frame, saved in the app's folder; its path, or null. */
    public static String createThumbnailFromVideo(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // If getFrameAtTime yields no bitmap, compress throws a NullPointerException. The
            // catch below turns it into null, as it does for a uri the retriever cannot read.
            return saveImage2AppDir(context, retriever.getFrameAtTime());
        } catch (RuntimeException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            return null;
        } finally {
            try {
                // release is declared to throw IOException; it is logged here so it cannot replace
                // the result already chosen.
                retriever.release();
            } catch (IOException e) {
                LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            }
        }
    }

    public static String createThumbnailFromVideo(String path) {
        return createThumbnailFromVideo(AppContextProvider.getContext(), Uri.fromFile(new File(path)));
    }
}
