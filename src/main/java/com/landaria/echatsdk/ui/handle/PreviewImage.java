/*
 * Opens a full-screen image browser for image URLs sent by the web page and lets the user save the
 * shown image. handle parses the request into a message, showPreview turns its URL list into an
 * image model, and showImageBrowser builds an overlay with close and download buttons before
 * showing the browser over the activity's decor view. Downloading first checks free space. It then
 * saves the current bitmap, asking for storage permission when needed, or, without write
 * permission, opens the URL in a browser below Android Q or writes the bitmap on a background
 * thread from Q on.
 */
package com.landaria.echatsdk.ui.handle;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.PreViewImageMesage;
import com.landaria.echatsdk.ui.webview.AgentWeb;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.FileUtils;
import com.landaria.echatsdk.utils.ImageUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.SDCardUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import com.landaria.imagebrowser.ImageBrowser;
import com.landaria.imagebrowser.engine.EChatEngine;
import com.landaria.imagebrowser.listeners.OnPageChangeListener;
import com.landaria.imagebrowser.model.ImageBrowserConfig;
import com.landaria.imagebrowser.model.ImagesModel;

import java.io.File;
import java.util.ArrayList;

public class PreviewImage extends BaseHandle {
    public final static int PREVIEW_TYPE = 2;
    public final static String FUNCTION_NAME = "previewImage";
    /**
     * Stops a second preview from starting while one is being set up; it is set and cleared inside
     * the synchronized showPreview.
     */
    private volatile boolean isShowing = false;

    public PreviewImage(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String content) {
        // Parse or display failures are only logged; the handler returns null in every case.
        try {
            PreViewImageMesage previewImage = PreViewImageMesage.parseObject(content);
            showPreview(previewImage);
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        }
        return null;
    }

    private synchronized void showPreview(PreViewImageMesage previewImage) {
        // Nothing is shown for a missing message or an empty URL list.
        if (previewImage == null || previewImage.urls == null || previewImage.urls.size() == 0) {
            return;
        }
        LogUtils.wTag(TAG, "handlePreviewImage: " + JsonUtil.toJSON(previewImage));
        if (isShowing) {
            return;
        }
        isShowing = true;
        // current is treated as 1-based: showImageBrowser subtracts one to get the start index.
        int position = previewImage.current;
        final ImagesModel imagesModel = new ImagesModel();
        ArrayList<ImagesModel.ImageBean> imageList = new ArrayList<>();
        for (int i = 0; i < previewImage.urls.size(); i++) {
            PreViewImageMesage.ImageUrls mesage = previewImage.urls.get(i);
            ImagesModel.ImageBean imageBean = new ImagesModel.ImageBean();
            // Each entry takes only sourceImg as its URL and is flagged as an original image.
            imageBean.setOriginImage(true);
            imageBean.setCurrentUrl(mesage.sourceImg);
            imageList.add(imageBean);
        }
        imagesModel.setImageList(imageList);
        // The finally clears the flag whether showImageBrowser returns or throws, so a failed
        // attempt does not block later previews.
        try {
            showImageBrowser(position, imagesModel);
        } finally {
            isShowing = false;
        }
    }

    public void showImageBrowser(final int position, final ImagesModel imagesModel) {
        // The inflated overlay is handed to the browser as its custom shade view; the look-picture
        // button is hidden from the start and again on every page change.
        View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.echat_layout_image_custom_view, null);
        ImageView imageViewClose = view.findViewById(R.id.iv_close);
        final LinearLayout lookPicLayout = view.findViewById(R.id.btn_look_pic);
        final TextView lookPicText = view.findViewById(R.id.tv_look_pic);
        ImageView imageViewDown = view.findViewById(R.id.iv_download);
        // A one-element array so the anonymous listeners can update and read the shown index. It
        // starts at position minus one, clamped to zero: current 3 gives index 2, and current 0 or
        // 1 gives index 0.
        final int[] currentIndex = {position - 1 >= 0 ? position - 1 : 0};
        lookPicLayout.setVisibility(View.GONE);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageBrowser.finishImageBrowser();
            }
        });
        imageViewDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 50 * 1024 * 1024 is 52,428,800 bytes. enable is true only when the SD card is
                // available, has at least that much free, and an external app files path exists.
                boolean enable = SDCardUtils.isSDCardEnableByEnvironment()
                        && (FileUtils.getFsAvailableSize(SDCardUtils.getSDCardPathByEnvironment()) >= 50 * 1024 * 1024)
                        && !TextUtils.isEmpty(PathUtils.getExternalAppFilesPath());
                // The save is refused only when both storages fall short: if enable is false but
                // the data partition still has 50 MB free, the save goes on.
                if (!enable && FileUtils.getFsAvailableSize(PathUtils.getDataPath()) < 50 * 1024 * 1024) {
                    ToastUtils.showLong(I18nUtils.getInstance(getHostActivity()).getString("space_not_enough"));
                    return;
                }
                // With write permission, the view the browser currently shows is saved directly; a
                // null view is turned into an exception so it is only logged.
                if (EChatCore.getInstance().hasWriteStoragePermission()) {
                    try {
                        final ImageView currentImageView = ImageBrowser.getCurrentImageView();
                        if (currentImageView == null) {
                            throw new IllegalStateException("get imageview is null");
                        }
                        saveImage(currentImageView);
                    } catch (Exception e) {
                        LogUtils.eTag(TAG, e);
                    }
                } else {
                    try {
                        // Below Q this opens the URL of the currently shown image in a
                        // browser. From Q on, the shown bitmap is written to a new image Uri on a
                        // background thread.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            EChatUtils.openBrowser(getHostActivity(), imagesModel.getImageList().get(currentIndex[0]).getCurrentUrl());
                        } else {
                            final ImageView currentImageView = ImageBrowser.getCurrentImageView();
                            // Bitmap extraction and writing run as a background task; onResult,
                            // onCancelled and onError report the outcome with a toast.
                            ThreadUtils.executeByCpu(new ThreadUtils.BackgroundTask<Boolean>() {
                                @Override
                                public Boolean runInBackground() {
                                    if (currentImageView == null) {
                                        throw new IllegalStateException("get imageview is null");
                                    }
                                    currentImageView.buildDrawingCache(true);
                                    currentImageView.buildDrawingCache();
                                    // The cast assumes the shown drawable is a BitmapDrawable; any
                                    // other drawable type throws a ClassCastException inside the
                                    // task.
                                    Bitmap bitmap = ((BitmapDrawable) currentImageView.getDrawable()).getBitmap();
                                    if (bitmap != null) {
                                        // The name is Picture_ followed by the current time in
                                        // milliseconds and .jpg, under the EChat folder name.
                                        Uri uri = EChatUtils.makeImageFileUri(getHostActivity(), "EChat", "Picture_" + System.currentTimeMillis() + ".jpg");
                                        return EChatUtils.savetBitmapToUri(getHostActivity(), bitmap, uri);
                                    }
                                    return false;
                                }

                                @Override
                                public void onResult(Boolean result) {
                                    if (result) {
                                        ToastUtils.showShort(I18nUtils.getInstance(getHostActivity()).getString("saveSuccess"));
                                    } else {
                                        ToastUtils.showShort(I18nUtils.getInstance(getHostActivity()).getString("saveFail"));
                                    }
                                }

                                @Override
                                public void onCancelled() {
                                    ToastUtils.showShort(I18nUtils.getInstance(getHostActivity()).getString("saveFail"));
                                }

                                @Override
                                public void onError(Throwable t) {
                                    LogUtils.eTag(TAG, t);
                                    ToastUtils.showShort(I18nUtils.getInstance(getHostActivity()).getString("saveFail"));
                                }
                            });
                        }
                    } catch (Exception e) {
                        LogUtils.eTag(TAG, e);
                        ToastUtils.showShort(I18nUtils.getInstance(getHostActivity()).getString("saveFail"));
                    }
                }
            }
        });
        // The start position uses the same clamp as currentIndex, so the listener and the browser
        // agree on the first image.
        ImageBrowser.with(getHostActivity())
                .setIndicatorHide(true)  //隐藏指示器
                .setCustomShadeView(view)     //设置自定义的阴影浮层视图
                .setCurrentPosition(position - 1 >= 0 ? position - 1 : 0)//设置初始位置
                .setImageEngine(new EChatEngine())     //图片显示方案
                .setScreenOrientationType(getScreenOrientation())   //屏幕方向
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Keeps currentIndex in step with paging, so the pre-Q browser fallback
                        // opens the URL of the image now shown.
                        currentIndex[0] = position;
                        lookPicLayout.setVisibility(View.GONE);
                        lookPicText.setVisibility(View.GONE);
                    }
                }) //ViewPage切换监听
                .setImagesModel(imagesModel)     //大图片数据包装类
                .show(getActivity().getWindow().getDecorView());//显示图片

    }

    private void saveImage(final ImageView currentImageView) {
        // Both read and write storage permissions must be granted. Otherwise the storage group is
        // requested, and if all are granted this method runs again with the same view.
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The drawing cache is switched on for the save and turned off again at the end with
            // buildDrawingCache(false).
            currentImageView.buildDrawingCache(true);
            currentImageView.buildDrawingCache();
            Bitmap bitmap = null;
            try {
                Drawable drawable = currentImageView.getDrawable();
                // If the drawable is not a BitmapDrawable the cast fails, the error is logged, and
                // bitmap stays null.
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } catch (Exception e) {
                LogUtils.eTag(TAG, e);
            }


            boolean saveRes;
            // Before Lollipop the image is written as a JPEG to an app folder and then copied to
            // the public Pictures folder, and the result is that of the copy. From Lollipop on it
            // is written to a new image Uri.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // The app pictures path is preferred; if it is empty, an Images folder under the
                // internal app files path is used.
                String path = !TextUtils.isEmpty(PathUtils.getExternalAppPicturesPath()) ?
                        PathUtils.getExternalAppPicturesPath() :
                        PathUtils.getInternalAppFilesPath() + File.separator + "Images";
                if (TextUtils.isEmpty(path)) {
                    path = PathUtils.getExternalPicturesPath() + File.separator + "EChat";
                }
                String savePath = path + File.separator + "Picture_" + System.currentTimeMillis() + ".jpg";
                saveRes = ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG);
                if (saveRes) {
                    saveRes = FileUtils.copyFile(savePath,
                            PathUtils.getExternalPicturesPath() + File.separator + "Picture_" + System.currentTimeMillis() + ".jpg");
                }

            } else {
                Uri uri = EChatUtils.makeImageFileUri(getHostActivity(), "EChat", "Picture_" + System.currentTimeMillis() + ".jpg");
                saveRes = EChatUtils.savetBitmapToUri(getHostActivity(), bitmap, uri);
            }


            currentImageView.buildDrawingCache(false);
            if (saveRes) {
                ToastUtils.showShort(I18nUtils.getInstance(getHostActivity()).getString("saveSuccess"));
            } else {
                ToastUtils.showShort(I18nUtils.getInstance(getHostActivity()).getString("saveFail"));
            }
        } else {
            // If any storage permission is denied, the denied-permission dialog is shown instead
            // of saving.
            requestStoragePermission(new PermissionUtils.SimpleCallback() {
                @Override
                public void onAllGranted() {
                    saveImage(currentImageView);
                }

                @Override
                public void onSomeDenied() {
                    PermissionHelper.showDeniedDialog(getHostActivity());
                }
            });
        }
    }

    private void requestStoragePermission(PermissionUtils.SimpleCallback callback) {
        // When a rationale is due, the helper's dialog is shown and receives the request so the
        // user can continue it.
        PermissionUtils.permission("android.permission-group.STORAGE")
                .rationale(new PermissionUtils.RationaleListener() {
                    @Override
                    public void onRationale(PermissionUtils.RationaleListener.ShouldRequest request) {
                        PermissionHelper.showRationaleDialog(request, getHostActivity());
                    }
                })
                .callback(callback)
                .request();
    }

    /**
     * 屏幕方向
     */
    private ImageBrowserConfig.ScreenOrientationType getScreenOrientation() {
        // Maps the route mode onto the browser's orientation. -1 and 4 use the default,
        // SCREEN_ORIENTATION_PORTRAIT (1) gives portrait, and SCREEN_ORIENTATION_LANDSCAPE (0) and
        // every other value give landscape; for example, 7 gives landscape.
        int routeMode = EChatCore.getInstance().getRouteMode();
        ImageBrowserConfig.ScreenOrientationType type;
        switch (routeMode) {
            case -1:
            case 4:
                type = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                type = ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            default:
                type = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Landscape;
                break;
        }

        return type;
    }

    /**
     * Reads BaseHandle's weak reference, so it returns null once the activity has been collected.
     */
    private Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Returns PREVIEW_TYPE (2), distinct from GetVisitorId's 1.
     */
    @Override
    public int getHandleType() {
        return PREVIEW_TYPE;
    }
}
