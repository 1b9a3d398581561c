package com.landaria.echatsdk.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.FilesData;
import com.landaria.echatsdk.model.PreViewImageMesage;
import com.landaria.echatsdk.model.VideoMessage;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.model.msg.local.VideoLocalMsg;
import com.landaria.echatsdk.ui.activity.chat.RecordEvent;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.FileUtils;
import com.landaria.echatsdk.utils.ImageUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import com.landaria.imagebrowser.ImageBrowser;
import com.landaria.imagebrowser.engine.EChatEngine;
import com.landaria.imagebrowser.listeners.OnPageChangeListener;
import com.landaria.imagebrowser.model.ImageBrowserConfig;
import com.landaria.imagebrowser.model.ImagesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {

    public static final int DEFAULT_CHAT_MODE = 4;
    public static final int MODE_SIXTEEN = 0x10;
    /**
     * volatile because it is read from disk-thread tasks as well as the main thread.
     */
    volatile boolean isDestroyed;
    private static final int DEFAULT_RESULT_CODE;

    private static int sDownloadSession;

    private float density;

    /**
     * Page index of the image browser. It is updated by onPageSelected and read by the browser
     * buttons and download results.
     */
    int imageIndex;

    AppExecutors executorProvider;

    MainHandler mainHandler;

    private static final int MSG_CANCEL_CHECKS;

    private boolean alertShowing;
    private boolean networkConnected;
    private NetworkChangeReceiver networkReceiver;

    /**
     * All recognised types replace any open progress dialog with a new one, then schedule the
     * DEFAULT_RESULT_CODE message one second later. Unknown types are ignored.
     */
    @Override
    public void handleDialog(final String type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("restartChat".equals(type)) {
                    LogUtils.wTag("EChat_UI", "handleDialog restartChat dismissProgressDialog");
                    // Only a restart clears alertShowing before the reconnecting dialog is shown.
                    alertShowing = false;
                    dismissProgressDialog();
                    showProgressDialog(I18nUtils.getInstance(getSelfContext()).getString("ui_chat_process_error_Reconnecting"));
                    mainHandler.sendEmptyMessageDelayed(DEFAULT_RESULT_CODE, 1000);
                } else if ("startChat".equals(type)) {
                    LogUtils.wTag("EChat_UI", "handleDialog startChat dismissProgressDialog");
                    dismissProgressDialog();
                    showProgressDialog(I18nUtils.getInstance(getSelfContext()).getString("connecting"));
                    mainHandler.sendEmptyMessageDelayed(DEFAULT_RESULT_CODE, 1000);
                } else if ("connectGetUnread".equals(type)) {
                    LogUtils.wTag("EChat_UI", "handleDialog connectGetUnread dismissProgressDialog");
                    dismissProgressDialog();
                    showProgressDialog(I18nUtils.getInstance(getSelfContext()).getString("connecting"));
                    mainHandler.sendEmptyMessageDelayed(DEFAULT_RESULT_CODE, 1000);
                }
            }
        });

    }

    @Override
    public void handleProgressDialog(final String type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only "stop" is handled. The dialog is dismissed and MSG_CANCEL_CHECKS is sent at
                // once, without delay.
                if ("stop".equals(type)) {
                    LogUtils.wTag("EChat_UI", "handleProgressDialog dismissProgressDialog");
                    dismissProgressDialog();
                    mainHandler.sendEmptyMessage(MSG_CANCEL_CHECKS);
                }
            }
        });
    }

    @Override
    public void handleOpenMap() {
        final Activity activity = this;
        // A map loader set on the SDK takes priority over the built-in Gaode map. Both paths use
        // request code 17003, so one result handler serves both.
        if (EChatSDK.getInstance().getMapLoader() != null) {
            executorProvider.mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        EChatSDK.getInstance().getMapLoader().openMap(activity, 17003);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI", e);
                    }
                }
            });
        } else {
            if (EChatCore.getInstance().isAmapAvailable()) {
                PermissionUtils.permission("android.permission-group.PHONE", "android.permission-group.LOCATION")
                        .rationale(new PermissionUtils.PermissionRationale() {
                            @Override
                            public void rationale(PermissionUtils.PermissionRationale.RationaleRequest rationaleRequest) {
                                PermissionHelper.showRationaleDialog(rationaleRequest, EChatChatActivity.this);
                            }
                        })
                        .callback(new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                startActivityForResult(new Intent(EChatChatActivity.this, GaodeMapActivity.class), 17003);

                            }

                            @Override
                            public void onDenied() {
                                PermissionHelper.showDeniedDialog(activity);
                            }
                        })
                        .request();
            } else {
                // Without a loader or the map library, opening the map does nothing visible.
                LogUtils.wTag("EChat_UI", "No Gaode Map library");
            }
        }
    }

    @Override
    public void handlePreviewImgMsg(final PreViewImageMesage previewImgMsg) {
        // A null message, null URL list or empty URL list is ignored.
        if (previewImgMsg != null && previewImgMsg.urls != null && previewImgMsg.urls.size() != 0) {
            LogUtils.wTag("EChat_UI", "handlePreviewImgMsg:" + JsonUtil.toJSON(previewImgMsg));

            // Checked again inside the background task, because the activity can be destroyed
            // while the stored files are being looked up; the browser is then never shown.
            if (isDestroyed) {
                return;
            }

            // Read on the calling thread before the work moves to the disk thread.
            final int previewPos = previewImgMsg.current;

            // Beans are built on the disk thread because fillImageUrl runs a synchronous
            // repository query per URL; only showing the browser goes back to the main handler.
            executorProvider.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    ImagesModel model = new ImagesModel();
                    ArrayList<ImagesModel.ImageBean> images = new ArrayList<>();
                    for (PreViewImageMesage.ImageUrls url : previewImgMsg.urls) {
                        ImagesModel.ImageBean image = new ImagesModel.ImageBean();
                        image.setId(url.clientFileId);
                        image.setBigUrl(url.bigImg);
                        image.setSmallUrl(url.smallImg);
                        fillImageUrl(url, image);
                        images.add(image);
                    }
                    model.setImageList(images);

                    if (isDestroyed) {
                        return;
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showImageBrowser(previewPos, model);
                        }
                    });
                }
            });
        }
    }

    /**
     * Only the first stored record is used. If its file is gone, or nothing is stored, the small
     * image URL is shown and the bean is not marked as original.
     */
    private void fillImageUrl(PreViewImageMesage.ImageUrls urls, ImagesModel.ImageBean image) {
        List<FilesData> files = EChatCore.getInstance().getFilesDataRepo().getFilesDataBySync(null, urls.clientFileId, urls.identityKey, null, null);
        if (!files.isEmpty()) {
            File file = new File(files.get(0).getFilePath());
            if (file.exists()) {
                image.setCurrentUrl(files.get(0).getFilePath());
                image.setOriginImage(true);
            } else {
                image.setCurrentUrl(urls.smallImg);
            }
        } else {
            image.setCurrentUrl(urls.smallImg);
        }
    }

    private void showImageBrowser(final int previewPos, final ImagesModel model) {
        View shadeView = LayoutInflater.from(EChatChatActivity.this).inflate(R.layout.echat_layout_image_custom_view, null);
        final ImageView closeView = shadeView.findViewById(R.id.iv_close);
        final LinearLayout lookPicLayout = (LinearLayout) shadeView.findViewById(R.id.btn_look_pic);
        final TextView lookPicText = (TextView) shadeView.findViewById(R.id.tv_look_pic);
        final ImageView downloadView = shadeView.findViewById(R.id.iv_download);
        lookPicText.setText(I18nUtils.getInstance(EChatChatActivity.this).getString("full_image"));

        ArrayList<ImagesModel.ImageBean> imageList = model.getImageList();
        // the browser position is zero-based, the preview position one-based
        int index = previewPos - 1;
        index = index >= 0 ? index : 0;
        ImagesModel.ImageBean imageBean = imageList.get(index);
        // An image already held locally as the original needs no full-image button.
        if (imageBean.isOriginImage()) {
            executorProvider.mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    lookPicLayout.setVisibility(View.GONE);
                    lookPicText.setVisibility(View.GONE);
                }
            });

        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageBrowser.finishImageBrowser();
            }
        });
        lookPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageIndex is the page last reported by onPageSelected, so both click listeners
                // act on the image the user is looking at.
                ImagesModel.ImageBean currentBean = ImageBrowser.getActivityImageList().getImageList().get(imageIndex);
                if (!currentBean.isOriginImage()) {
                    // The file name is built the same way here and in the download listener, so
                    // both buttons fetch the same image under the same name.
                    downloadViewImage(currentBean.getId() + "_" + FileUtils.getUrlPath(currentBean.getBigUrl()), PathUtils.getExternalDownloadsPath(), currentBean, imageIndex, lookPicText, lookPicLayout, null);
                }
            }
        });

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesModel.ImageBean currentBean = ImageBrowser.getActivityImageList().getImageList().get(imageIndex);
                // A local original that still exists is saved directly. Otherwise the big image is
                // downloaded first, and the save runs from onSuccess.
                if (currentBean.isOriginImage() && !TextUtils.isEmpty(currentBean.getCurrentUrl()) && new File(currentBean.getCurrentUrl()).exists()) {
                    saveImageFile(currentBean.getCurrentUrl());
                } else {
                    downloadViewImage(currentBean.getId() + "_" + FileUtils.getUrlPath(currentBean.getBigUrl()), PathUtils.getExternalDownloadsPath(), currentBean, imageIndex, lookPicText, lookPicLayout, new ResultCallback() {
                        @Override
                        public void onSuccess(String path) {
                            saveImageFile(path);
                        }

                        @Override
                        public void onFailure(String error) {
                            ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this).getString("saveFail"));
                        }
                    });
                }
            }
        });
        ImageBrowser.with(EChatChatActivity.this)
                .setIndicatorHide(true)
                .setCustomShadeView(shadeView)
                .setCurrentPosition(index)
                .setImageEngine(new EChatEngine())
                .setScreenOrientationType(getScreenOrientation())
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        imageIndex = position;
                        ImagesModel imagesModel = ImageBrowser.getActivityImageList();
                        ImagesModel.ImageBean imageBean = imagesModel.getImageList().get(position);
                        if (imageBean.isOriginImage()) {
                            lookPicLayout.setVisibility(View.GONE);
                            lookPicText.setVisibility(View.GONE);
                        } else {
                            lookPicLayout.setVisibility(View.VISIBLE);
                            lookPicText.setVisibility(View.VISIBLE);
                            lookPicText.setText(I18nUtils.getInstance(EChatChatActivity.this).getString("full_image"));
                        }
                    }

                })
                .setImagesModel(model)
                .show(getWebView());
    }

    /**
     * Route mode 4 or -1 keeps the default orientation and mode 1 forces portrait. Every other
     * mode forces landscape.
     */
    private ImageBrowserConfig.ScreenOrientationType getScreenOrientation() {
        ImageBrowserConfig.ScreenOrientationType orientation;
        int mode = EChatCore.getInstance().getRouteMode();
        if (mode == EChatChatActivity.DEFAULT_CHAT_MODE || mode == -1) {
            orientation = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
        } else if (mode == 1) {
            orientation = ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait;
        } else {
            orientation = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Landscape;
        }
        return orientation;
    }

    /**
     * Shared by both save paths so that the same rationale dialog is used. The caller's callback
     * decides what happens after the answer.
     */
    private void requestStoragePermission(PermissionUtils.PermissionCallback callback) {
        PermissionUtils.permission("android.permission-group.STORAGE")
                .rationale(new PermissionUtils.PermissionRationale() {
                    @Override
                    public void rationale(PermissionUtils.PermissionRationale.RationaleRequest rationaleRequest) {
                        PermissionHelper.showRationaleDialog(rationaleRequest, EChatChatActivity.this);
                    }
                })
                .callback(callback)
                .request();
    }

    private void saveImageView(final ImageView imgView) {
        Log.i("EChat_UI", "DownloadImage -> downloadOriginImageByView");
        // When permission is missing, a grant calls this method again with the same view, and a
        // denial only shows the denied dialog.
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            imgView.buildDrawingCache(true);
            imgView.buildDrawingCache();
            Drawable d = imgView.getDrawable();
            boolean saveResult = false;
            Bitmap bitmap = null;
            try {
                // If the drawable is not a BitmapDrawable, the cast fails, the error is logged and
                // bitmap stays null.
                bitmap = ((BitmapDrawable) d).getBitmap();
            } catch (Exception e) {
                LogUtils.eTag("EChat_UI", e);
            }
            // Below API 21 the image is written to a file path and then copied into the public
            // Pictures folder. From API 21 it is written through a content URI under "EChat".
            if (Build.VERSION.SDK_INT < 21) {
                String picturesDir = TextUtils.isEmpty(PathUtils.getExternalAppPicturesPath()) ? PathUtils.getExternalAppPicturesPath() : (PathUtils.getInternalAppFilesPath() + File.separator + "Images");
                picturesDir = TextUtils.isEmpty(picturesDir) ? PathUtils.getExternalPicturesPath() + File.separator + "EChat" : picturesDir;
                String path = picturesDir + File.separator + "Picture_" + System.currentTimeMillis() + ".jpg";
                boolean result = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
                if (result) {
                    // The copy gets its own timestamp, so its name can differ from the first file.
                    result = FileUtils.copyFile(path, PathUtils.getExternalPicturesPath() + File.separator + "Picture_" + System.currentTimeMillis() + ".jpg");
                }
                saveResult = result;
            } else {
                Uri insertUri = EChatUtils.makeImageFileUri(getBaseContext(), "EChat", "Picture_" + System.currentTimeMillis() + ".jpg");
                saveResult = EChatUtils.savetBitmapToUri(getBaseContext(), bitmap, insertUri);
            }
            // Turns the drawing cache off again once the bitmap has been saved.
            imgView.buildDrawingCache(false);
            if (saveResult) {
                ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this).getString("saveSuccess"));
            } else {
                ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this).getString("saveFail"));
            }

        } else {
            requestStoragePermission(new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    saveImageView(imgView);
                }

                @Override
                public void onDenied() {
                    PermissionHelper.showDeniedDialog(EChatChatActivity.this);
                }
            });
        }
    }

    private void saveImageFile(String filePath) {
        Log.i("EChat_UI", "DownloadImage -> saveFile");
        // The copy runs on the disk thread. Without permission, a grant retries with the same
        // path.
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            executorProvider.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    boolean saveResult = false;
                    if (Build.VERSION.SDK_INT < 21) {
                        String path = PathUtils.getExternalPicturesPath() + File.separator + System.currentTimeMillis() + ".jpg";
                        saveResult = FileUtils.copyFile(filePath, path);
                    } else {
                        Uri insertUri = EChatUtils.makeImageFileUri(getBaseContext(), "EChat", "Picture_" + System.currentTimeMillis() + ".jpg");
                        saveResult = EChatUtils.saveFileToUri(EChatChatActivity.this, filePath, insertUri);
                    }
                    if (saveResult) {
                        ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
                    } else {
                        ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveFail"));
                    }
                }
            });
        } else {
            requestStoragePermission(new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    saveImageFile(filePath);
                }

                @Override
                public void onDenied() {
                    PermissionHelper.showDeniedDialog(EChatChatActivity.this);
                }
            });
        }

    }

    /**
     * Unlike saveImageFile, this checks no permission and always writes through a content URI,
     * whatever the API level.
     */
    final void saveImageToGallery(final String filePath) {
        final Activity activity = this;
        executorProvider.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Uri insertUri = EChatUtils.makeImageFileUri(getBaseContext(), "EChat", "Picture_" + System.currentTimeMillis() + ".jpg");

                if (EChatUtils.saveFileToUri(activity.getApplicationContext(), filePath, insertUri)) {
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
                } else {
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveFail"));
                }
            }
        });
    }

    interface ResultCallback {
        void onSuccess(String filePath); // 成功时回调

        void onFailure(String error);   // 失败时回调
    }

    /**
     * The callback is optional; the full-image button passes null and only updates the view.
     */
    private void downloadViewImage(String fileName, String filePath, final ImagesModel.ImageBean imageBean, final int currIndex, final TextView lookPicText, final LinearLayout lookPicLayout, final ResultCallback callback) {
        Log.i("EChat_UI", "DownloadImage -> handleDownloadViewImage");
        HttpManager.getInstance(EChatChatActivity.this).downloadResumable(imageBean.getBigUrl(), filePath, fileName, new HttpManager.DownloadListener() {
            ImagesModel.ImageBean currImageBean = imageBean;

            @Override
            public void onComplete(final File file) {
                LogUtils.wTag("EChat_UI", "HttpManager.getInstance(EChatChatActivity.this).download onComplete file:" + file.toString());
                executorProvider.diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        FilesData filesData = new FilesData();
                        filesData.setServiceImgUrl(imageBean.getBigUrl());

                        filesData.setOriginImgUrl(file.toString());
                        filesData.setFileId(imageBean.getId());
                        // The image id is stored both as file id and client file id, which
                        // fillImageUrl queries by.
                        filesData.setClientFileId(imageBean.getId());
                        filesData.setFilePath(file.toString());
                        filesData.setImgUrl(imageBean.getBigUrl());
                        // Recording the file under the image id lets a later fillImageUrl find
                        // this local copy and open it as the original.
                        EChatCore.getInstance().getFilesDataRepo().insertFilesData(filesData);
                    }
                });
                if (callback != null) {
                    callback.onSuccess(file.toString());
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bean is always updated. The full-image button is hidden only if the
                        // user is still on the same image at the same page index.
                        currImageBean.setCurrentUrl(file.toString());
                        currImageBean.setOriginImage(true);
                        ImagesModel.ImageBean imageBean = ImageBrowser.getActivityImageList().getImageList().get(imageIndex);
                        if (imageBean != null && imageBean.getId().equals(currImageBean.getId()) && currIndex == imageIndex) {
                            lookPicLayout.setVisibility(View.GONE);
                            lookPicText.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onProgress(long downloaded, long total) {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.eTag("EChat_UI", "DownloadImage HttpManager.getInstance(EChatChatActivity.this).downloadResumable：", e);
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Order of sources: a local path first, then a remote URL with its file name and download URL,
     * then stored local messages.
     */
    @Override
    public void handleVideoMessage(final VideoMessage videoMessage) {
        if (videoMessage == null) {
            return;
        }
        // A missing title becomes an empty string, so playVideo never receives null here.
        if (TextUtils.isEmpty(videoMessage.title)) {
            videoMessage.title = "";
        }
        if (!TextUtils.isEmpty(videoMessage.localVideoPath)) {
            // Content URIs are checked through the resolver, and plain paths through the file
            // system.
            if (EChatUtils.isContent(videoMessage.localVideoPath)) {
                Uri uri = Uri.parse(videoMessage.localVideoPath);
                if (!EChatUtils.queryUriFilexists(getBaseContext(), uri)) {
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("playVideoError"));
                    return;
                }
            } else if (!new File(videoMessage.localVideoPath).exists()) {
                ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("playVideoError"));
                return;
            }
            playVideo(videoMessage.localVideoPath, videoMessage.title, null, null);
        } else if (!TextUtils.isEmpty(videoMessage.url)) {
            playVideo(videoMessage.url, videoMessage.title, videoMessage.fileName, videoMessage.downloadUrl);
        } else {
            // no path in the message itself: look up the stored local message with the same client file id
            executorProvider.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    for (WebSocketMessage message : EChatCore.getInstance().getWebSocketMessageRepo()
                            .getWebSocketMessagesBySyncInClientFileId(videoMessage.clientFileId)) {
                        LocalMsg localMsg = JsonUtil.toBean(message.getData(), VideoLocalMsg.class);
                        if (localMsg.getClientFileId().equals(videoMessage.clientFileId)) {
                            VideoLocalMsg videoLocalMsg = (VideoLocalMsg) localMsg;
                            if (!TextUtils.isEmpty(videoLocalMsg.localVideoPath)) {
                                if (!new File(videoLocalMsg.localVideoPath).exists()) {
                                    // A path that is not a file on disk is accepted only if it is
                                    // a content URI that the resolver can still find.
                                    if (!EChatUtils.isContent(videoLocalMsg.localVideoPath)) {
                                        ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this.getBaseContext())
                                                .getString("playVideoError"));
                                        return;
                                    }
                                    Uri uri = Uri.parse(videoLocalMsg.localVideoPath);
                                    if (!EChatUtils.queryUriFilexists(EChatChatActivity.this.getBaseContext(), uri)) {
                                        ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this.getBaseContext())
                                                .getString("playVideoError"));
                                        return;
                                    }
                                }
                                EChatChatActivity.this.playVideo(videoLocalMsg.localVideoPath, videoMessage.title, null, null);
                                continue;
                            }
                            if (!TextUtils.isEmpty(videoLocalMsg.remoteVideoPath)) {
                                EChatChatActivity.this.playVideo(videoLocalMsg.remoteVideoPath, videoMessage.title, null, null);
                                continue;
                            }
                            LogUtils.eTag("EChat_UI",
                                    I18nUtils.getInstance(EChatChatActivity.this.getBaseContext())
                                            .getString("playVideoError"));
                            ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this.getBaseContext())
                                    .getString("playVideoError"));
                        }
                    }
                }
            });
        }
    }

    private class DownloadCompleteReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                    // An id is removed once it is seen, so this activity's own downloads toast
                    // once. Other completed downloads are opened only when activityState is 2.
                    if (downloadIds.contains(downloadId)) {
                        downloadIds.remove(Long.valueOf(downloadId));
                        ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
                    } else if (activityState == 2) {
                        openCompletedDownload(getBaseContext(), downloadId);
                    }

                }
            }
        }
    }

    /**
     * Only the video download action is handled. URL and file name come from the intent extras and
     * go to the download choice.
     */
    class VideoDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
                String url = bundle.getString("extra_video_url");
                String fileName = bundle.getString("extra_video_file_name");
                // 启动下载文件
                showDownloadChoice(EChatChatActivity.this, url, fileName);
            }
        }
    }

    /**
     * Recorder events go to the page as JavaScript calls. A finished recording with no URI sends
     * nothing.
     */
    private class RecordEventListener implements RecordEvent.OnEventCallback {
        @Override
        public void onEvent(String event) {
            EChatChatActivity.this.loadJSFun(event);
        }

        @Override
        public void onRecordFinished(Uri uri, int action) {
            if (uri == null) {
                return;
            }
            EChatChatActivity.this.sendVoiceMessage(uri, action);
        }
    }
}
