/*
 * Captures periodic snapshots of a Zego live stream into a per-record cache folder, then zips that
 * folder and uploads it to Alibaba OSS. startRecord names the record and starts myHandler's timer,
 * which saves numbered JPEGs until stopAnUpLoadGIF stops it and hands the folder to a ZipThread.
 * ZipThread zips the folder, makes sure the shared mOSS client exists through createOSS, and calls
 * upload. upload may first put the zip at a date-folder key and then re-enter itself for the real
 * object. appStartCheck re-queues leftover folders after an abnormal exit, and the two snapshot
 * helpers serve one-off captures.
 */
package caltetra.com.coinparty.common.screenRecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;

import java.io.File;
import java.util.HashMap;

import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.BitmapUtil;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.FileUtil;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.grabdoll.view.BasePlayerLayout;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.system.utils.ZegoLiveUtils;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZegoRecordUtils {

    private static final String TAG = "ZegoRecordUtils";

    /**
     * Upper bound on frames per record. The first tick comes at 500 ms and each later one
     * TIME_CORP_PIC after it, so capture covers about 40 seconds if every snapshot arrives.
     */
    public static final int COUNT_CORP_MAX = 40;
    /** 截图每次截图间隔 */
    public static final int TIME_CORP_PIC = 1000;

    private static final int MSG_TAKE_PHOTO = 0x10;

    /**
     * Only cache folders whose names start with this prefix are resumed by appStartCheck.
     */
    public static final String TAG_VIDEO = "GR";
    /**
     * Suffix for both the local archive beside the record folder and the uploaded object key.
     */
    public static final String FILE_TYPE = ".zip";

    private Context mContext;
    private boolean isPlaying = false;
    private int count = 0;
    private String mCurrentStreamId, cacheDir, mCurrentRecordId;
    private OSS mOSS;

    public ZegoRecordUtils(Context ctx) {
        mContext = ctx;
        cacheDir = RecordUtils.getCacheDir();
    }

    /**
     * Only this constructor creates the OSS client and clears the cache. With the other
     * constructor, mOSS is created only when a recording is zipped for upload.
     */
    public ZegoRecordUtils(Context ctx, String streamID) {
        mContext = ctx;
        mCurrentStreamId = streamID;
        cacheDir = RecordUtils.getCacheDir();
        // Runs in the background, so the cache wipe and client creation finish after the
        // constructor returns, and mOSS may still be null right after it.
        initOSS(true);
    }

    public void setCurrentStreamId(String streamID){
        mCurrentStreamId = streamID;
    }

    private void initOSS(final boolean deleteFile) {
        // The cache deletion and the ossProviderToken call run on a new thread, so the
        // constructor's caller does not wait for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (deleteFile) {
                    FileUtil.deleteFolderFile(new File(cacheDir));
                }
                createOSS();
            }
        }).start();
    }

    /**
     * The method is synchronized and checks for null, so the constructor's thread and a racing
     * ZipThread build at most one client; later calls keep the existing one.
     */
    private synchronized void createOSS() {
        if (mOSS != null) {
            return;
        }
        OSSCredentialProvider mProvider = UserServerAPI.ossProviderToken(mContext);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时，默认15秒
        conf.setSocketTimeout(15000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        mOSS = new OSSClient(mContext, Constans.OSS_ENDPOINT, mProvider, conf);
    }

    /**
     * Hands the snapshot to the callback as msg.obj. The callback is called directly from the
     * snapshot completion, not posted to a Handler. Nothing happens without a stream ID, and a
     * null bitmap is dropped.
     */
    public void getCurrentBitmap(final Handler.Callback callback) {
        if (!StringUtil.isEmpty(mCurrentStreamId)) {
            ZegoLiveUtils.getZegoLiveRoom().takeSnapshotOfStream(mCurrentStreamId,
                    new IZegoSnapshotCompletionCallback() {

                        @Override
                        public void onZegoSnapshotCompletion(Bitmap obj) {
                            if (obj != null && callback != null) {
                                Message msg = new Message();
                                msg.obj = obj;
                                callback.handleMessage(msg);
                            }
                        }
                    });
        }
    }

    /**
     * The record ID roomId + "_" + userId names the cache subfolder. It is set even without a
     * stream ID, but then no folder is created and no capture starts.
     */
    public void startRecord(String roomId){
        if (!StringUtil.isEmpty(roomId)) {
            // Reset so frame numbering restarts at 1.jpg for the new record.
            this.count = 0;
            mCurrentRecordId = roomId + "_" + UserUtils.getUserId(mContext);
            if (!StringUtil.isEmpty(mCurrentStreamId)){
                File fileAll = new File(cacheDir);
                File file = new File(cacheDir + File.separator + mCurrentRecordId);
                if (!fileAll.exists())
                    fileAll.mkdir();
                if (!file.exists())
                    file.mkdir();
                this.isPlaying = true;
                // Clearing any pending tick first keeps a repeated start from running two capture
                // loops at once.
                myHandler.removeMessages(MSG_TAKE_PHOTO);
                myHandler.sendEmptyMessageDelayed(MSG_TAKE_PHOTO, 500);
            }
        }
    }

    /**
     * Clearing isPlaying and removing the pending tick ends the capture loop before the folder is
     * zipped.
     */
    public void stopAnUpLoadGIF() {
        this.isPlaying = false;
        myHandler.removeMessages(MSG_TAKE_PHOTO);
        if (StringUtil.isEmpty(mCurrentRecordId)) {
            // With no record started, this fallback ID has no matching folder, so the ZipThread
            // finds nothing and uploads nothing.
            mCurrentRecordId = Constans.TEMP_RECORDID + "_" + System.currentTimeMillis();
        }
        new ZipThread(mCurrentRecordId).start();
    }

    /**
     * Derives the OSS folder from the record ID. The part before the first "_", minus its first
     * two characters, is read as a long and formatted yyyyMMdd under UPLOAD_DIR; for example
     * "xy123_7" gives "xy123" and the number 123. IDs without "_", or whose first part has two
     * characters or fewer, are skipped.
     */
    private void upload(String recordId, String mCurrentZipFile){
        try {
            if (!StringUtil.isEmpty(recordId) && recordId.contains("_")) {
                String start = recordId.split("_")[0];
                if (start.length() > 2) {
                    long dateLong = NumberUtils.getLongValue(start.substring(2));
                    String mVideoDir = Constans.UPLOAD_DIR + DateUtils.getDateToString(dateLong, "yyyyMMdd") + "/";
                    // doesObjectExist is a synchronous request, so this runs on the ZipThread or
                    // on the thread of the previous upload's callback.
                    Log.v(TAG, "upload ========= videoDir: " + mVideoDir + "  videoDirExist: " + mOSS.doesObjectExist(Constans.BUCKET_NAME, mVideoDir));
                    // When the date-folder key is missing, the zip is first put at the folder key
                    // itself. On success uploadVideo calls upload again, which now finds the key
                    // and puts the real object at folder + recordId + ".zip".
                    if (mOSS.doesObjectExist(Constans.BUCKET_NAME, mVideoDir)) {
                        // 上传视频
                        uploadVideo(recordId, mVideoDir + recordId + FILE_TYPE, mCurrentZipFile, false);
                    } else {
                        // 上传目录
                        uploadVideo(recordId, mVideoDir, mCurrentZipFile, true);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are reported through uploadLog with code 7, and the local zip and folder
            // stay on disk.
            e.printStackTrace();
            SystemAPI.uploadLog(mContext, 7, "", DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL), "", e.toString());
        }
    }

    /**
     * 上传视频或目录
     */
    private void uploadVideo(final String recordId, final String videoUrlName, final String localZipFile, final boolean isDir) {
        Log.v(TAG, "uploadVideo start ========= " + (isDir ? "上传目录" : "上传视频"));
        final long upload_start = System.currentTimeMillis();
        PutObjectRequest put = new PutObjectRequest(Constans.BUCKET_NAME, videoUrlName, localZipFile);
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // Only the final object carries the server callback, whose URL passes the object key as
        // replayUrl; the folder-key upload has no callback.
        if (!isDir) {
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", Constans.OSS_CALLBACK + "?replayUrl=" + videoUrlName);
                    put("callbackBody", "{}");
                }
            });
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                // The percentage is computed in long arithmetic before the int cast; for example,
                // 512 of 2048 bytes gives 25.
                Log.d(TAG, "currentSize: " + currentSize + " totalSize: " + totalSize + "  上传进度: " + (int) (currentSize * 100 / totalSize) + "%");
            }
        });
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.v(TAG, "upload success =========   cost: " + (System.currentTimeMillis() - upload_start) / 1000.0f + "s");
                // A folder-key success only prepares the folder, so it re-enters upload for the
                // real object. Success of the real object deletes the zip and the record folder,
                // which ends the cycle.
                if (isDir) {
                    upload(recordId, localZipFile);
                } else {
                    // 删除
                    File file = new File(localZipFile);
                    if (file.exists()) {
                        file.delete();
                    }
                    FileUtil.deleteFolderFile(new File(cacheDir + File.separator + recordId), true);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // 请求异常
                String clientMsg = "";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientMsg = clientExcepion.toString();
                }
                // Starts as the client message, so a service exception, when present, replaces it
                // and takes priority in the log.
                String serviceMsg = clientMsg;
                if (serviceException != null) {
                    // 服务异常
                    serviceMsg = serviceException.toString();
                }
                Log.v(TAG, "upload error =========  " + serviceMsg );
                // Failed uploads are only logged: nothing retries here, and the zip stays in the
                // cache.
                SystemAPI.uploadLog(mContext, 7, "", DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL), "",serviceMsg);

            }
        });
    }

    /**
     * 统一线程，来管理   异步压缩
     */
    class ZipThread extends Thread {
        /**
         * Record ID whose folder under cacheDir is zipped into a sibling ".zip" file.
         */
        String myCurrentId;

        public ZipThread(String myCurrentId) {
            this.myCurrentId = myCurrentId;
        }

        @Override
        public void run() {
            File file = new File(cacheDir + File.separator + myCurrentId);
            // If the folder is missing or is not a directory, the thread ends without uploading.
            if (file.exists() && file.isDirectory()) {
                File zipFile = new File(cacheDir + File.separator + myCurrentId + FILE_TYPE);
                try {
                    FileUtil.zipFolder(file.getAbsolutePath(), zipFile.getAbsolutePath());
                    // Builds the client when the one-argument constructor was used or the
                    // constructor's thread has not finished yet.
                    createOSS();
                    upload(myCurrentId, zipFile.getPath());
                } catch (Exception e) {
                    // Zip or upload-setup errors are only printed, and the folder stays for a
                    // later appStartCheck.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理异常闪退的情况
     */
    public void appStartCheck() {
        File fileAll = new File(cacheDir);
        // Each leftover folder from an interrupted record gets its own ZipThread, so several zips
        // and uploads can run at once.
        if (fileAll.exists() && fileAll.listFiles() != null  && fileAll.listFiles().length > 0) {
            File[] files = fileAll.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.getName().startsWith(ZegoRecordUtils.TAG_VIDEO)) {
                    if (file.isDirectory() ){
                        // Empty folders are skipped and stay on disk.
                        if (file.listFiles().length > 0) {
                            String mCurrentId = file.getName();
                            // 删除零星的图片
                            FileUtil.deleteFolderSpFile(file, ".jpg");
                            Log.e(TAG, "appStartCheck===mCurrentId===" + mCurrentId);
                            new ZipThread(mCurrentId).start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves a snapshot into RecordUtils.getSavePath(startTime) on an IO thread and waits for the
     * file to appear. For a non-negative startTime it may also prune old records. It then calls
     * callback.getCurrentSnapShot on the main thread.
     */
    public void pathGetCurrentPic(long startTime, final BasePlayerLayout.GetCurrentSnapShotCallBack callback){
        if (!StringUtil.isEmpty(mCurrentStreamId)) {
            ZegoLiveUtils.getZegoLiveRoom().takeSnapshotOfStream(mCurrentStreamId,
                    new IZegoSnapshotCompletionCallback() {

                        @Override
                        public void onZegoSnapshotCompletion(final Bitmap obj) {
                            if (obj != null && callback != null) {
                                Observable.just("").subscribeOn(Schedulers.io())
                                        .map(s -> {
                                            String path = RecordUtils.getSavePath(startTime);
                                            FileUtil.saveBitmapInCache(mContext,UserUtils.getUserId(mContext) + "_" + System.currentTimeMillis(),obj,path + File.separator);
                                            // This local cacheDir shadows the field and points at
                                            // the save path, not at the record cache root.
                                            File cacheDir = new File(path);
                                            // The following loop polls the child count at most
                                            // five times and sleeps 100 ms while the count is
                                            // unchanged. The wait is capped at about 500 ms, and
                                            // it ends early once the count changes.
                                            int size = RecordUtils.getFileChildSize(cacheDir);
                                            //根据文件数量等待,最多5次每次100毫秒,文件数量变化后就不再等待
                                            for(int i=0;i<5;i++){
                                                if(RecordUtils.getFileChildSize(cacheDir) == size){
                                                    try {
                                                        Thread.sleep(100);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }else{
                                                    break;
                                                }
                                            }
                                            // Pruning runs only for a non-negative startTime. The
                                            // second wait runs only when checkDeleteOldRecord
                                            // returns true.
                                            if(startTime >= 0){
                                                size = RecordUtils.getFileChildSize(cacheDir);
                                                //删除旧记录后,同样等待文件数量变化
                                                if(RecordUtils.checkDeleteOldRecord(cacheDir,false)){
                                                    for(int i=0;i<5;i++){
                                                        if(RecordUtils.getFileChildSize(cacheDir) == size){
                                                            try {
                                                                Thread.sleep(100);
                                                            } catch (InterruptedException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }else{
                                                            break;
                                                        }
                                                    }
                                                }

                                            }
                                            return "";
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            // Errors are swallowed here, so after a failure the
                                            // callback is never called.
                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onNext(String s) {
                                                callback.getCurrentSnapShot();
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this object, and ticks run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TAKE_PHOTO) {
                // The loop ends at the first tick where capture has stopped, the frame cap is
                // reached or no record ID exists, because no further tick is posted then.
                if (ZegoRecordUtils.this.isPlaying && ZegoRecordUtils.this.count < COUNT_CORP_MAX
                        && !StringUtil.isEmpty(mCurrentRecordId)) {
                    ZegoLiveUtils.getZegoLiveRoom().takeSnapshotOfStream(mCurrentStreamId,
                            new IZegoSnapshotCompletionCallback() {

                                @Override
                                public void onZegoSnapshotCompletion(Bitmap obj) {
                                    // The path uses count at callback time, so frames are named in
                                    // arrival order; for example, count 0 gives 1.jpg and count
                                    // then becomes 1.
                                    String savePath = cacheDir + File.separator
                                            + mCurrentRecordId + File.separator
                                            + String.valueOf(ZegoRecordUtils.this.count + 1)
                                            + ".jpg";
                                    ZegoRecordUtils.this.count++;
                                    BitmapUtil.compressSize(obj, savePath, 440, 10);
                                }
                            });
                    // The next tick is scheduled whether or not this snapshot has arrived, which
                    // keeps ticks TIME_CORP_PIC apart.
                    myHandler.sendEmptyMessageDelayed(MSG_TAKE_PHOTO, TIME_CORP_PIC);
                }
            }
        }
    };

    /**
     * Returns null until the background initOSS or a ZipThread has built the client.
     */
    public OSS getOSS(){
        return mOSS;
    }

}
