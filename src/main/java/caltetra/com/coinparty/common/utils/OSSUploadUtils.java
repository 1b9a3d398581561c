/*
 * Uploads local files to an OSS bucket, creating the target folder object first when it is missing
 * and then retrying the same upload into it. The OSS client is built synchronously in the
 * constructor, so each instance is ready to use once constructed. One path uploads into a fixed
 * folder, can delete the local file or its whole parent folder afterwards, and reports failures
 * through SystemAPI.uploadLog. The other path uploads an image into a per-day folder and reports
 * the outcome through UploadCallBack.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;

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

import java.io.File;
import java.util.HashMap;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * Describe: 上传视频到OSS服务器
 */

public class OSSUploadUtils {
  private static final String TAG = "OSSUploadUtils";
  private OSS mOSS;
  private Context mContext;
  private String mUploadDir;

  /**
   * The context is stored as given, not converted to the application context.
   */
  public OSSUploadUtils(Context mContext, String uploadDir) {
    this.mContext = mContext;
    this.mUploadDir = uploadDir;
    initOSS();
  }

  private void initOSS() {
    OSSCredentialProvider credentialProvider = UserServerAPI.ossProviderToken(mContext);
    ClientConfiguration conf = new ClientConfiguration();
    conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
    conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
    conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
    conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
    mOSS = new OSSClient(mContext, Constans.OSS_ENDPOINT, credentialProvider, conf);
  }

  /**
   * isUpDel chooses whether the local file is removed after a successful upload; containCurDir
   * widens that removal to the file's parent folder.
   */
  public void upload(String localFile, String uploadFileName, boolean isUpDel, boolean containCurDir) {
    if (StringUtil.isEmpty(mUploadDir)) {
      return;
    }
    try {
      Log.v(TAG,"upload ========= mUploadDir: " + mUploadDir + "  videoDirExist: "+mOSS.doesObjectExist(Constans.BUCKET_NAME, mUploadDir));
      if (mOSS.doesObjectExist(Constans.BUCKET_NAME, mUploadDir)) {
        String objectName = mUploadDir + uploadFileName;
        uploadVideo(objectName, localFile, uploadFileName, false, isUpDel, containCurDir);
      } else {
        // Missing folder: the file is uploaded under the folder key itself, and the success
        // callback repeats upload so the second pass finds the folder and stores mUploadDir plus
        // the file name.
        uploadVideo(mUploadDir, localFile, uploadFileName, true, isUpDel, containCurDir);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Exceptions from doesObjectExist or request setup are logged to the server with the current
      // time; asynchronous failures are reported the same way in onFailure.
      SystemAPI.uploadLog(mContext, 7, "", DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL), "", e.toString());
    }
  }

  private void uploadVideo(final String objectName, final String localFile, final String uploadFileName, final boolean isDir, final boolean isUpDel, final boolean containCurDir) {
    Log.v(TAG,"uploadVideo start ========= " + (isDir ? "上传目录" : "上传视频"));
    PutObjectRequest putObjectRequest = new PutObjectRequest(Constans.BUCKET_NAME, objectName, localFile);
    putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);
    if (!isDir) {
      putObjectRequest.setCallbackParam(new HashMap<String, String>() {{
        put("callbackUrl", Constans.OSS_CALLBACK + "?replayUrl=" + objectName);
        put("callbackBody", "{}");
      }});
    }

    mOSS.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
      @Override
      public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        Log.v(TAG,"upload success =========  ");
        if (isDir) {
          OSSUploadUtils.this.upload(localFile, uploadFileName, isUpDel, containCurDir);
        } else {
          if (isUpDel) {
            File videoFile = new File(localFile);
            if (videoFile.exists()) {
              if (containCurDir) {
                // With containCurDir the whole parent folder of the uploaded file is handed to
                // FileUtil.deleteFolderFile, not just the file.
                FileUtil.deleteFolderFile(new File(videoFile.getParent()));
              } else {
                videoFile.delete();
              }
            }
          }
        }
      }

      @Override
      public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        String errMsg = clientException != null ? clientException.toString() : "";
        errMsg = serviceException != null ? serviceException.toString() : errMsg;
        Log.v(TAG,"upload error =========  " + errMsg);
        SystemAPI.uploadLog(mContext, 7, "", DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL), "", errMsg);
      }
    });
  }

  public void uploadVideo(final String path,final String nameAppend, final UploadCallBack uploadCallBack) {
    // The folder key is Constans.REPAIR_DIR plus today's date as yyyyMMdd and File.separator, so
    // each day's images share one folder.
    final String objectName = Constans.REPAIR_DIR + DateUtils.getDateToString(System.currentTimeMillis(), "yyyyMMdd") + File.separator;
    try {
      final boolean contains = mOSS.doesObjectExist(Constans.BUCKET_NAME, objectName);
      // For user id "42" and nameAppend "front" the name is "42_", the current millisecond time,
      // "_front.jpeg". Each call builds a new one, so the retry after folder creation gets a fresh
      // timestamp.
      final String fileName = UserUtils.getUserId(ApplicationEntrance.getInstance()) + "_" + System.currentTimeMillis() + "_" + nameAppend + ".jpeg";
      // When the dated folder is missing, this first upload goes to the folder key alone and
      // carries no server callback.
      final String uploadObjectName=contains?objectName+fileName:objectName;
      PutObjectRequest put = new PutObjectRequest(Constans.BUCKET_NAME,uploadObjectName, path);
      ObjectMetadata metadata = new ObjectMetadata();
      metadata.setContentType("image/jpeg");
      put.setMetadata(metadata);
      put.setCRC64(OSSRequest.CRC64Config.YES);
      if (contains) {
        put.setCallbackParam(new HashMap<String, String>() {{
          put("callbackUrl", Constans.OSS_CALLBACK + "?replayUrl=" + uploadObjectName);
          put("callbackBody", "{}");
        }});
      }

      mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
          Log.e(TAG,"uploadVideo   onSuccess");
          if (!contains){
            // After the folder object is created the whole method runs again, now taking the
            // contains branch and uploading under the real file name.
            uploadVideo(path,nameAppend,uploadCallBack);
          }else{
            // The reported path is the same key as uploadObjectName on this branch; the local
            // image is deleted only after the caller has been told.
            uploadCallBack.uploadSuccess(objectName +fileName);
            File videoFile = new File(path);
            if (videoFile.exists()) {
                videoFile.delete();
            }
          }
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
          Log.e(TAG,"uploadVideo   onFailure");
          uploadCallBack.uploadFailed();
        }
      });
    } catch (ClientException e) {
      Log.e(TAG,"uploadVideo   onFailure");
      e.printStackTrace();
      uploadCallBack.uploadFailed();
    } catch (ServiceException e) {
      Log.e(TAG,"uploadVideo   onFailure");
      e.printStackTrace();
      uploadCallBack.uploadFailed();
    }
  }


  /**
   * uploadSuccess receives the object key in the bucket, not a local path; uploadFailed carries no
   * detail.
   */
  public interface UploadCallBack {
    void uploadSuccess(String path);

    void uploadFailed();
  }
}
