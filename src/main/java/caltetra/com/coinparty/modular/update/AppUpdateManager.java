package caltetra.com.coinparty.modular.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import caltetra.com.coinparty.common.Api.HttpFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Downloads a new version's package and hands it to the system installer. One instance for the
 * app; the update dialog sets the listener that hears the progress or the failure (on the main
 * thread) and asks for the install once the whole file is read.
 */
public class AppUpdateManager {

    public interface OnUpdateListener {
        void update(int readCount, int totalCount);

        void onFailure();
    }

    private static AppUpdateManager sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnUpdateListener mUpdateListener;
    private File mApkFile;
    private Call mCall;
    private volatile boolean mCancelled;
    /** While the screen showing the progress is paused, progress is kept for its resume. */
    private boolean mPaused;
    private boolean mMissed;
    private int mRead;
    private int mTotal;

    private AppUpdateManager(Context context) {
        mContext = context;
    }

    public static synchronized AppUpdateManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppUpdateManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Makes the folder the package is saved in.
     */
    public void updateManagerInit() {
        getDownloadDir().mkdirs();
    }

    /**
     * The screen showing the download is back: it hears the progress made meanwhile, and so the
     * install of a package that finished while it was away.
     */
    public void resume() {
        mPaused = false;
        if (mMissed && mUpdateListener != null) {
            mMissed = false;
            mUpdateListener.update(mRead, mTotal);
        }
    }

    public void onPause() {
        mPaused = true;
    }

    public void setUpdateListener(OnUpdateListener listener) {
        mUpdateListener = listener;
    }

    /**
     * Stops a download still running; its partial file is never installed.
     */
    public synchronized void cancel() {
        mCancelled = true;
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    /**
     * Starts the download of url into the package of this version; progress reaches the listener.
     */
    public void downloadApk(String url, String title, String content, String version) {
        mCancelled = false;
        mMissed = false;
        final File apk = new File(getDownloadDir(), "update_" + version + ".apk");
        HttpFactory.downLoadFile(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                synchronized (AppUpdateManager.this) {
                    if (mCancelled) {
                        response.close();
                        return;
                    }
                    mCall = call;
                }
                if (!response.isSuccessful()) {
                    response.close();
                    postFailure();
                    return;
                }
                int total = (int) response.body().contentLength();
                int read = 0;
                getDownloadDir().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (mCancelled) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        read += n;
                        if (read < total) {
                            postProgress(read, total);
                        }
                    }
                } catch (IOException e) {
                    postFailure();
                    return;
                }
                synchronized (AppUpdateManager.this) {
                    mCall = null;
                    if (mCancelled) {
                        return;
                    }
                    mApkFile = apk;
                }
                postProgress(read, total < 0 ? read : total);
            }
        });
    }

    /**
     * Opens the system installer on the downloaded package.
     */
    public void installApk(Context context) {
        if (mApkFile == null || !mApkFile.exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".echatprovider", mApkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private void postProgress(final int read, final int total) {
        mMainHandler.post(() -> {
            mRead = read;
            mTotal = total;
            mMissed = mPaused;
            if (!mPaused && mUpdateListener != null) {
                mUpdateListener.update(read, total);
            }
        });
    }

    /**
     * Tells the listener, on the main thread, that the download failed, unless it was cancelled.
     */
    private void postFailure() {
        if (mCancelled) {
            return;
        }
        mMainHandler.post(() -> {
            if (mUpdateListener != null) {
                mUpdateListener.onFailure();
            }
        });
    }

    private File getDownloadDir() {
        return new File(mContext.getCacheDir(), "update");
    }
}
