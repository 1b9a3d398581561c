/*
 * Takes snapshots of a live stream, writes them as compressed JPEGs to a cache folder and uploads
 * them to an OSS bucket under a dated folder. The instance is a process-wide singleton whose OSS
 * client is built on a background thread, so upload does nothing until that thread has set mOSS.
 * setRecorderId must run before a snapshot is saved, because recorderId names the cached file and
 * picks the upload folder. A successful file upload clears recorderId, so further snapshots are
 * skipped until setRecorderId is called again.
 */
package caltetra.com.coinparty.common.utils;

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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;

import java.io.File;
import java.util.HashMap;

import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.modular.system.utils.ZegoLiveUtils;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;

/**
 * Describe: 上传直播流截图到OSS服务器
 */

public class OSSUploadPicUtils {
  private static final String TAG = "OSSUploadPicUtils";
  /**
   * Shared instance; onDestroy only nulls it, so the next getInstance builds a fresh client and
   * clears the cache folder again.
   */
  private static OSSUploadPicUtils picUtils;
  private OSS mOSS;
  private Context mContext;
  private String recorderId;
  private String mUploadDir;
  private String cacheDir;
  private int roomType;


  public static OSSUploadPicUtils getInstance(Context context){
    if (picUtils == null){
      picUtils = new OSSUploadPicUtils(context, Constans.UPLOAD_DIR);
    }
    return picUtils;
  }


  private OSSUploadPicUtils(Context mContext, String uploadDir) {
    // The application context is kept because the singleton can outlive the caller's context.
    this.mContext = mContext.getApplicationContext();
    this.mUploadDir = uploadDir;
    cacheDir = this.mContext.getCacheDir().getAbsolutePath()+ File.separator+ Constans.CROP_IAMGE_FILE_PATH;
    File saveFile = new File(cacheDir);
    if(!saveFile.exists()){
      saveFile.mkdirs();
    }
    initOSS();
  }

  private void initOSS() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // Hands the cache folder to FileUtil.deleteFolderFile before the client is built, on this
        // thread rather than the caller's.
        FileUtil.deleteFolderFile(new File(cacheDir));
        OSSCredentialProvider credentialProvider = UserServerAPI.ossProviderToken(mContext);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        mOSS = new OSSClient(mContext, Constans.OSS_ENDPOINT, credentialProvider, conf);
      }
    }).start();
  }

  public void setRecorderId(final String userId, String anchorId, int roomType) {
    // For example, userId "12345678" and anchorId "99" give "12345678_99"; upload later splits on
    // "_" and reads only the first part.
    this.recorderId = userId + "_" + anchorId;
    this.roomType = roomType;
  }

  public void upload(String localFile, String uploadFileName) {
    if (StringUtil.isEmpty(mUploadDir) || mOSS == null) {
      return;
    }
    try {
      // With uId "12345678", the characters after the sixth, "78", are parsed as a long and
      // formatted as yyyyMMdd to pick the folder under Constans.UPLOAD_DIR. The folder stays as
      // given when uId has six characters or fewer.
      if (!StringUtil.isEmpty(recorderId)&&recorderId.contains("_")){
        String[] split = recorderId.split("_");
        String uId = split[0];
        if (uId.length()>6){
          long aLong = NumberUtils.getLongValue(uId.substring(6));
          mUploadDir=Constans.UPLOAD_DIR+DateUtils.getDateToString(aLong, "yyyyMMdd") +"/";
        }
      }
      Log.v(TAG,"upload ========= mUploadDir: " + mUploadDir + "  videoDirExist: "+mOSS.doesObjectExist(Constans.BUCKET_NAME, mUploadDir));
      // If the folder object is missing, the file is first uploaded as the folder key itself; its
      // success callback calls upload again, which then finds the folder and uploads under
      // mUploadDir plus the file name.
      if (mOSS.doesObjectExist(Constans.BUCKET_NAME, mUploadDir)) {
        String objectName = mUploadDir + uploadFileName;
        uploadVideo(objectName, localFile, uploadFileName, false);
      } else {
        uploadVideo(mUploadDir, localFile, uploadFileName, true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void uploadVideo(final String objectName, final String localFile, final String uploadFileName, final boolean isDir) {
    Log.v(TAG,"uploadVideo start ========= " + (isDir ? "上传目录" : "上传图片"));
    PutObjectRequest putObjectRequest = new PutObjectRequest(Constans.BUCKET_NAME, objectName, localFile);
    ObjectMetadata objectMetadata = new ObjectMetadata();
    objectMetadata.setContentType("image/jpeg");
    putObjectRequest.setMetadata(objectMetadata);
    putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);
    if (!isDir) {
      // Only the real file upload carries the server callback, so the folder-creating upload
      // triggers no notification; roomType set by setRecorderId goes into the callback query.
      putObjectRequest.setCallbackParam(new HashMap<String, String>() {{
        put("callbackUrl", Constans.OSS_CALLBACK_DEVIL_PIC + "?replayUrl=" + objectName +"&roomType="+roomType);
        put("callbackBody", "{}");
      }});
    }

    mOSS.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
      @Override
      public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        Log.v(TAG,"upload success =========  ");
        if (isDir) {
          OSSUploadPicUtils.this.upload(localFile, uploadFileName);
        } else {
          // Clearing recorderId stops upLoadDevilImg and saveAndUploadPic until the next
          // setRecorderId, and the local JPEG is removed once it is stored.
          recorderId = "";
          File videoFile = new File(localFile);
          if (videoFile.exists()) {
            videoFile.delete();
          }
        }
      }

      @Override
      public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        String errMsg = clientException != null ? clientException.toString() : "";
        // A service error message wins over a client error message when both are present.
        errMsg = serviceException != null ? serviceException.toString() : errMsg;
        Log.v(TAG,"upload error =========  " + errMsg);
      }
    });
  }

  public void onDestroy() {
    picUtils = null;
  }

  public void upLoadDevilImg(String streamId) {
    upLoadDevilImg(streamId,null);
  }

  /**
   * The optional callback gets an empty Message on both paths: after a snapshot arrives, or at
   * once when streamId or recorderId is empty and nothing is taken.
   */
  public void upLoadDevilImg(String streamId,final Handler.Callback takeSnapshotCallback) {
    if (!StringUtil.isEmpty(streamId)&&!StringUtil.isEmpty(recorderId)){
      ZegoLiveUtils.getZegoLiveRoom().takeSnapshotOfStream(streamId,new IZegoSnapshotCompletionCallback() {
        @Override
        public void onZegoSnapshotCompletion(Bitmap bitmap) {
          if (takeSnapshotCallback!=null){
            takeSnapshotCallback.handleMessage(Message.obtain());
          }
          saveAndUploadPic(bitmap);
        }
      });
    }else{
      if (takeSnapshotCallback!=null){
        takeSnapshotCallback.handleMessage(Message.obtain());
      }
    }
  }

  public void saveAndUploadPic(final Bitmap bitmap) {
    // Runs on a new thread because compression and upload, whose doesObjectExist check is a
    // synchronous request, must stay off the calling thread.
    new Thread() {
      @Override
      public void run() {
        if (bitmap != null && !StringUtil.isEmpty(recorderId)) {
          // The file name comes from recorderId, so later snapshots for the same pair overwrite
          // the same cached file.
          String fileName = cacheDir + recorderId + ".jpg";
          BitmapUtil.compressSize(bitmap, fileName, bitmap.getWidth(), 30);
          final File videoPicFile = new File(fileName);
          Log.v(TAG,"saveAndUploadPic =========  " + videoPicFile.getPath() + "==" + videoPicFile.exists());
          upload(videoPicFile.getPath(), videoPicFile.getName());
        }
      }
    }.start();
  }
}
