package com.landaria.echatsdk.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.data.source.WebSocketMessageDataSource;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.local.FileLocalMsg;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.HttpManager;

import java.io.File;
import java.util.List;

public class DownloadService extends IntentService {
  private static final String LOG_TAG = "EChat_DownloadService";
  private static final String ACTION_DOWNLOAD = "com.landaria.echatsdk.service.action.DOWNLOAD";

  private static final String EXTRA_FILE_ID = "com.landaria.echatsdk.CLIENT_FILEID";

  private static final String EXTRA_DOWNLOAD_TYPE = "com.landaria.echatsdk.DOWNLOAD_TYPE ";

  public static void start(Context context, String fileId, int type) {
    Intent intent = new Intent(context, DownloadService.class);
    intent.setAction(ACTION_DOWNLOAD);
    intent.putExtra(EXTRA_FILE_ID, fileId);
    intent.putExtra(EXTRA_DOWNLOAD_TYPE, type);
    context.startService(intent);
  }

  public DownloadService() {
    super("DownloadService");
  }

  @Override
  protected void onHandleIntent(@Nullable Intent intent) {
    if (intent != null) {
      final String action = intent.getAction();
      if (ACTION_DOWNLOAD.equals(action)) {
        final String clientFileId = intent.getStringExtra(EXTRA_FILE_ID);
        final int downloadType = intent.getIntExtra(EXTRA_DOWNLOAD_TYPE, 0);
        downloadMessages(clientFileId, downloadType);
      }
    }
  }


  private void downloadMessages(final String clientFileId, final int downloadType) {
    try {
      List<WebSocketMessage> webSocketMessages = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySyncInClientFileId(clientFileId);
      if (webSocketMessages.isEmpty()) {
        return;
      }
      for (final WebSocketMessage webSocketMessage : webSocketMessages) {
        final LocalMsg localMsg = ChatHandler.toLocalMsg(webSocketMessage);
        if (localMsg == null || TextUtils.isEmpty(localMsg.getClientFileId())
            || !localMsg.getClientFileId().equals(clientFileId)
            || localMsg.msgType != 2) {
          continue;
        }
        final FileLocalMsg fileLocalMsg = (FileLocalMsg) localMsg;
        String dirPath = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? (PathUtils.getExternalDownloadsPath() + File.separator + "EChat") :
            (PathUtils.getExternalAppDownloadPath() + File.separator + "EChat");
        File dirFile = ensureDirectory(dirPath);
        if (TextUtils.isEmpty(fileLocalMsg.fileName) || TextUtils.isEmpty(fileLocalMsg.remoteFileUrl)) {
          continue;
        }
        String safeName = new File(fileLocalMsg.fileName).getName();
        if (TextUtils.isEmpty(safeName) || ".".equals(safeName) || "..".equals(safeName)) {
          continue;
        }
        File file = new File(dirFile, safeName);
        if(downloadType == 1 && file.exists()){
          file.delete();
        }
        if (file.exists()) {
          if (fileLocalMsg.fileSize == file.length()) {
            if (fileLocalMsg.loadStatus == 1) {
              ChatHandler.markMessageRead("downloadProgress", JsonUtil.toJSON(fileLocalMsg));
              continue;
            }
          }else{
            if (fileLocalMsg.fileSize > file.length()) {
              file = uniqueFile(file);
            }
          }
        }

        fileLocalMsg.loadStatus = 2;
        fileLocalMsg.localFile = file.getAbsolutePath();
        fileLocalMsg.fileName = file.getName();
        webSocketMessage.setData(JsonUtil.toJSON(fileLocalMsg));
        EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(webSocketMessage);

        HttpManager.getInstance(this).downloadResumable(fileLocalMsg.remoteFileUrl, fileLocalMsg.fileName, dirPath, new HttpManager.ProgressCallback<File>() {
          final FileLocalMsg capturedMsg = fileLocalMsg;
          long lastUpdateTime = System.currentTimeMillis();

          @Override
          public void onSuccess(File data) {
            if (data.exists()) {
              LogUtils.wTag(LOG_TAG, "file is exists :" + data.length());
            }
            capturedMsg.loadStatus = 1;
            webSocketMessage.setData(JsonUtil.toJSON(capturedMsg));
            EChatCore.getInstance().getWebSocketMessageRepo().save(webSocketMessage, new WebSocketMessageDataSource.GetMessageIdCallback() {
              @Override
              public void onLoaded(Long messageId) {

              }
            });
            ChatHandler.markMessageRead("downloadProgress", JsonUtil.toJSON(capturedMsg));
          }

          @Override
          public void onFailure(String msg) {
            Integer loadStatus = null;
            final List<WebSocketMessage> list = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySyncInClientFileId(capturedMsg.getClientFileId());
            for (WebSocketMessage item : list) {
              FileLocalMsg localMsg = JsonUtil.toBean(item.getData(), FileLocalMsg.class);
               loadStatus = localMsg.loadStatus;
            }
            if(loadStatus != 3){
              capturedMsg.loadStatus = 4;
              webSocketMessage.setData(JsonUtil.toJSON(capturedMsg));
            }
            EChatCore.getInstance().getWebSocketMessageRepo().save(webSocketMessage, new WebSocketMessageDataSource.GetMessageIdCallback() {
              @Override
              public void onLoaded(Long messageId) {

              }
            });
            ChatHandler.markMessageRead("downloadProgress", JsonUtil.toJSON(capturedMsg));
          }

          @Override
          public void onProgress(long totalSize, long currentSize) {
            long now = System.currentTimeMillis();
            if (now - lastUpdateTime > 1000){
              if(totalSize <= 0){
                totalSize = capturedMsg.fileSize > 0 ? capturedMsg.fileSize : 0;
              }
              int percent = (int) ((currentSize / (float) totalSize) * 100);
              capturedMsg.progress = percent;
              ChatHandler.markMessageRead("downloadProgress", JsonUtil.toJSON(capturedMsg));
              lastUpdateTime = now;
            }

          }
        });
      }
    } catch (Exception e) {
      LogUtils.eTag(LOG_TAG, e);
    }
  }

  private File ensureDirectory(String path) {
    File dirFile = new File(path);
    if (dirFile.exists()) {
      if (!dirFile.isDirectory()) {
        dirFile.delete();
        dirFile.mkdirs();
      }
    } else {
      dirFile.mkdirs();
    }
    return dirFile;
  }

  // Appends "(n)" before the extension until the name is not taken
  private File uniqueFile(File file) {
    File parentFile = file.getParentFile();
    if (file.exists()) {
      String base = "";
      String ext = "";
      String fileName = file.getName();
      int i = fileName.lastIndexOf('.');
      if (i > 0) {
        base = fileName.substring(0, i);
        ext = fileName.substring(i);
      } else {
        base = fileName;
      }
      int num = 0;
      while (file.exists()) {
        num++;
        file = new File(parentFile, base + "(" + num + ")" + ext);
      }
    }
    return file;
  }
}
