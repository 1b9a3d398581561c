/*
 * Records a video stream as periodic snapshots, zips them and uploads the zip to OSS. The
 * three-argument constructor clears the cache folder and builds the OSS client on a background
 * thread. startRecord makes a folder named after the record and user ids, and a Handler then takes
 * one snapshot per second, up to 40. stopAnUpLoadGIF halts the timer and hands the folder to a
 * ZipThread, which zips it and calls upload. upload creates the day folder on OSS if needed, then
 * puts the zip with a server callback; on success the zip and the snapshot folder are deleted.
 */
package caltetra.com.coinparty.common.screenRecord;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.pano.rtc.api.RtcSnapshotVideoOption;

import java.io.File;
import java.util.HashMap;

import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.FileUtil;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.pano.PanoInitHelper;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * 全景流
 * */
public class PanoRecordUtils {
    private static final String TAG = "PanoRecordUtils";
    private static final int MSG_TAKE_PHOTO = 0x10;
    public static final String TAG_VIDEO = "GR";
    public static final String FILE_TYPE = ".zip";
    /**
     * With the 500 ms first delay and TIME_CORP_PIC spacing, the 40 shots land near 0.5 s, 1.5 s,
     * and so on up to 39.5 s after startRecord.
     */
    public static final int COUNT_CORP_MAX = 40;
    public static final int TIME_CORP_PIC = 1000;//1秒一帧

    /**
     * Folder name for the current recording, made of the caller's id, "_" and the user id; the
     * part before the first "_" is later parsed for the upload date.
     */
    private String mCurrentRecordId;
    private String cacheDir;
    /**
     * Assigned by the thread that initOSS starts, and only the three-argument constructor starts
     * it; until that thread finishes, and with the one-argument constructor, it stays null.
     */
    private OSS mOSS;
    private String mCurrentStreamId;
    private RtcSnapshotVideoOption videoOption;
    private Context mContext;
    private long machineUserId;
    private boolean isPlaying = false;
    private int count = 0;

    public PanoRecordUtils(Context context) {
        mContext = context;
        cacheDir = RecordUtils.getCacheDir();
    }

    public PanoRecordUtils(Context context, String streamId, long machineUserId) {
        mContext = context;
        this.mCurrentStreamId = streamId;
        this.machineUserId = machineUserId;
        cacheDir = RecordUtils.getCacheDir();
        videoOption = new RtcSnapshotVideoOption();//快照参数
        initOSS(true);
    }

    public void setCurrentStreamId(String mCurrentStreamId) {
        this.mCurrentStreamId = mCurrentStreamId;
    }

    /**
     * With deleteFile true, it wipes cacheDir, including folders left by an earlier session. The
     * client uses 15 s connect and socket timeouts, at most 5 concurrent requests and 2 retries.
     */
    private void initOSS(final boolean deleteFile) {
        new Thread(new Runnable() {//耗时操作，新开线程
            @Override
            public void run() {
                if (deleteFile) {
                    FileUtil.deleteFolderFile(new File(cacheDir));
                }
                final OSSCredentialProvider credentialProvider = UserServerAPI.ossProviderToken(mContext);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                mOSS = new OSSClient(mContext, Constans.OSS_ENDPOINT, credentialProvider, conf);
            }
        }).start();
    }

    /**
     * Does nothing if recordId is empty. Without a stream id it still resets count and stores the
     * record id, but takes no snapshots. Removing pending messages first keeps a second call from
     * starting a parallel snapshot chain.
     */
    public void startRecord(String recordId) {
        Log.e(TAG, "startRecord==" + recordId);
        if (!StringUtil.isEmpty(recordId)) {
            count = 0;
            //拼接用户ID字段，快照存到当前id的文件夹下
            mCurrentRecordId = recordId + "_" + UserUtils.getUserId(mContext);
            if (!StringUtil.isEmpty(mCurrentStreamId)) {
                final File cacheFile = new File(cacheDir);
                final File recordFile = new File(cacheDir + File.separator + mCurrentRecordId);
                if (!cacheFile.exists()) {//快照前创建pic目录
                    cacheFile.mkdir();
                }
                if (!recordFile.exists()) {//快照前创建图片目录
                    recordFile.mkdir();
                }
                isPlaying = true;
                myHandler.removeMessages(MSG_TAKE_PHOTO);
                myHandler.sendEmptyMessageDelayed(MSG_TAKE_PHOTO, 500);//0.5秒后开始快照
            }
        }
    }

    /**
     * If no record was started, a fallback id built from Constans.TEMP_RECORDID and the current
     * time is used; ZipThread proceeds only if a folder with that name exists.
     */
    public void stopAnUpLoadGIF() { //停止录制，压缩并上传
        isPlaying = false;
        myHandler.removeMessages(MSG_TAKE_PHOTO);
        if (StringUtil.isEmpty(mCurrentRecordId)) {
            mCurrentRecordId = Constans.TEMP_RECORDID + "_" + System.currentTimeMillis();
        }
        Log.e(TAG, "stopAnUpLoadGIF===" + mCurrentRecordId);
        // The id is handed to the thread now, so a later startRecord that changes mCurrentRecordId
        // does not affect this upload.
        new ZipThread(mCurrentRecordId).start();
    }

    /**
     * Zips cacheDir/<id> into cacheDir/<id>.zip and uploads it; if the folder is missing nothing
     * happens, and a zip or upload exception is only printed.
     */
    class ZipThread extends Thread {
        String myCurrentId;

        public ZipThread(String myCurrentId) {
            this.myCurrentId = myCurrentId;
        }

        @Override
        public void run() {
            File file = new File(cacheDir + File.separator + myCurrentId);//上传完成后会删除文件，所以不用担心文件重复问题
            if (file.exists() && file.isDirectory()) {
                File zipFile = new File(cacheDir + File.separator + myCurrentId + FILE_TYPE);
                try {
                    FileUtil.zipFolder(file.getAbsolutePath(), zipFile.getAbsolutePath());
                    upload(myCurrentId, zipFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates this object, and that thread must have one.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each accepted message takes one snapshot into the record folder and schedules the
            // next one. Once any condition fails, no message is re-sent and the loop ends; after
            // the 40th shot, count is 40 and the next message stops it.
            if (msg.what == MSG_TAKE_PHOTO && isPlaying && count < COUNT_CORP_MAX && !StringUtil.isEmpty(mCurrentRecordId)) {
                File myCaptureFile = new File(cacheDir + File.separator + mCurrentRecordId);
                PanoInitHelper.getInstance().getPanoEngine().getVideoStreamManager()
                        .snapshotVideo(machineUserId, NumberUtils.getIntValue(mCurrentStreamId), myCaptureFile.getPath(), videoOption);
                count++;
                myHandler.sendEmptyMessageDelayed(MSG_TAKE_PHOTO, TIME_CORP_PIC);
            }
        }
    };


    /**
     * Derives the OSS day folder from the record id. For "GR12345_7" the prefix is "GR12345"; the
     * first two characters are dropped, 12345 is read as milliseconds and formatted as yyyyMMdd
     * under Constans.UPLOAD_DIR. Ids without "_", or with a prefix of two characters or fewer,
     * upload nothing and leave the zip in place. If the folder object is missing, it is put first
     * and this method runs again from the success callback.
     */
    private void upload(final String recordId, final String localFilePath) {
        Log.e(TAG, "upload===recordId==" + recordId + "===" + localFilePath);
        try {
            if (!StringUtil.isEmpty(recordId) && recordId.contains("_")) {
                String recordIdPre = recordId.split("_")[0];
                if (recordIdPre.length() > 2) {
                    long time = NumberUtils.getLongValue(recordIdPre.substring(2));//GR后面的str
                    String mVideoDir = Constans.UPLOAD_DIR + DateUtils.getDateToString(time, "yyyyMMdd") + "/";
                    Log.v(TAG, "upload ========= videoDir: " + mVideoDir + "  videoDirExist: " + mOSS.doesObjectExist(Constans.BUCKET_NAME, mVideoDir));
                    if (mOSS.doesObjectExist(Constans.BUCKET_NAME, mVideoDir)) {
                        uploadVideo(recordId, mVideoDir + recordId + FILE_TYPE, localFilePath, false);
                    } else {
                        uploadVideo(recordId, mVideoDir, localFilePath, true);
                    }
                }
            }
        } catch (ServiceException | ClientException e) {
            // OSS exceptions from doesObjectExist are reported through SystemAPI.uploadLog with
            // type 7 and the current time.
            e.printStackTrace();
            SystemAPI.uploadLog(mContext, 7, "", DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL), "", e.toString());
        }
    }

    /**
     * Puts localFilePath at objectName with CRC64 checking. For the zip (isDir false), OSS is
     * asked to call Constans.OSS_CALLBACK with replayUrl set to the object name and an empty JSON
     * body.
     */
    private void uploadVideo(final String recordId, final String objectName, final String localFilePath, final boolean isDir) {
        Log.v(TAG, "uploadVideo start ========= " + (isDir ? "上传目录" : "上传视频"));
        final long upload_start = System.currentTimeMillis();
        PutObjectRequest put = new PutObjectRequest(Constans.BUCKET_NAME, objectName, localFilePath);
        put.setCRC64(OSSRequest.CRC64Config.YES);// 设置是否开启crc64校验
        if (!isDir) {
            put.setCallbackParam(new HashMap<String, String>() {       // 设置callback
                {
                    put("callbackUrl", Constans.OSS_CALLBACK + "?replayUrl=" + objectName);//使用自定义路径返回到服务器
                    put("callbackBody", "{}");
                }
            });
        }

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Logs an integer percent; for example, 512 of 2048 bytes gives 25%.
                Log.d(TAG, "currentSize: " + currentSize + " totalSize: " + totalSize + "  上传进度: " + ((int) (100 * currentSize / totalSize)) + "%");
            }
        });
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.v(TAG, "upload success =========   cost: " + ((System.currentTimeMillis() - upload_start) / 1000.00f) + "s");
                // After the folder object is put, upload runs again to check the folder and put
                // the zip at <day folder>/<recordId>.zip.
                if (isDir) {
                    upload(recordId, localFilePath);//上传完目录再上传视频
                } else {//zip上传完成就删除zip和图片目录
                    // Removes the zip first and then the snapshot folder, so a later recording
                    // with the same id starts empty.
                    File file = new File(localFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    FileUtil.deleteFolderFile(new File(cacheDir + File.separator + recordId), true);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // When both exceptions are present, the service exception's text wins; the message
                // is logged and sent through SystemAPI.uploadLog with type 7.
                String info = "";
                if (clientExcepion != null) {
                    info = clientExcepion.toString();
                }
                if (serviceException != null) {
                    info = serviceException.toString();
                }
                Log.v(TAG, "upload error =========  " + info);
                SystemAPI.uploadLog(mContext, 7, "", DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL), "", info);
            }
        });
    }

    /**
     * Snapshots the current stream into the fix folder when type is -1 and into the snapshots
     * folder otherwise; with needSnapshot false it only builds the path.
     */
    public void pathGetCurrentPic(boolean needSnapshot, long type) {
        File myCaptureFile = new File(RecordUtils.getSavePath(type));
        if (needSnapshot) {
            PanoInitHelper.getInstance().getPanoEngine().getVideoStreamManager()
                    .snapshotVideo(machineUserId, NumberUtils.getIntValue(mCurrentStreamId), myCaptureFile.getPath(), videoOption);
        }
    }

    public OSS getOSS() {
        return mOSS;
    }
}
