/*
 * Chooses and launches a media picker for images or video, then turns the picker's activity result
 * into OnResultCallback calls. openMediaPicker tries a custom loader from EChatSDK first.
 * Otherwise it checks storage permission and opens the system gallery on matching Huawei ROMs or
 * the Matisse picker, or the system document picker when permission is missing. Each launcher uses
 * its own RequestCode value, and handleActivityResult dispatches on that code to a handler. The
 * handler validates each picked file with FileNameUtils and reports it as a path, a URI, or a path
 * or URI plus a video thumbnail, or shows a toast for an invalid file.
 */
package com.landaria.echatsdk.ui.activity.chat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.echat.matisse.Matisse;
import com.echat.matisse.MimeType;
import com.echat.matisse.SelectionCreator;
import com.echat.matisse.listener.OnMaxFileSizeListener;
import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.utils.ArgChecker;
import com.landaria.echatsdk.utils.ConvertUtils;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.RomUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.imageloader.ImageLoaderRegistry;
import com.landaria.echatsdk.utils.imageloader.MediaSizeFilter;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GalleryEvent {

    /**
     * Package name of the system gallery app; isGallery3dInstalled and openHuaweiGallery write the
     * same string inline.
     */
    private static final String GALLERY_PACKAGE = "com.android.gallery3d";

    public static final String LOG_TAG = "EChat_UI";

    /**
     * Each picker has an image code and a video code. handleActivityResult sends each pair to the
     * same handler, which compares the code with the image variant to set its isImage flag.
     */
    private static final class RequestCode {
        static final int ANDROID_MATISSE_IMAGE = 17001;
        static final int ANDROID_MATISSE_VIDEO = 17002;
        static final int CUSTOM_GALLARY_IMAGE = 17004;
        static final int CUSTOM_GALLARY_VIDEO = 17005;
        static final int ANDROID_HUAWEI_IMAGE = 17006;
        static final int ANDROID_HUAWEI_VIDEO = 17007;
        static final int ANDROID_DISC_IMAGE = 17008;
        static final int ANDROID_DISC_VIDEO = 17009;
    }

    /**
     * onGranted runs below API 19 or after a successful runtime request. onDenied runs when
     * EChatCore reports no read-storage permission. On a partial denial neither runs and a dialog
     * is shown instead.
     */
    public interface OnPermissionCallback {

        void onGranted();

        void onDenied();
    }

    /**
     * In most handlers the image flag comes from the request code, not from the picked file; the
     * custom gallery handler always passes true.
     */
    public interface OnResultCallback {

        /**
         * 只用于适配版本低于21的媒体获取
         *
         * @param result 结果
         */
        void onSingleUri(Uri result);

        /**
         * uri结果回调
         *
         * @param image        是否为图片
         * @param originalPath 结果
         */
        void onUriResult(boolean image, Uri originalPath);

        /**
         * 文件路径结果回调
         *
         * @param image        是否为图片
         * @param originalPath 结果
         */
        void onPathResult(boolean image, String originalPath);

        /**
         * 视频的路径和缩略图结果回调
         *
         * @param image         是否图片
         * @param thumbnailPath 缩略图
         * @param originalPath  文件路径
         */
        void onPathAndThumbResult(boolean image, String thumbnailPath, String originalPath);

        /**
         * 视频的路径和uri结果回调
         *
         * @param image         是否图片
         * @param thumbnailPath 缩略图
         * @param originalUri   uri
         */
        void onPathAndUriResult(boolean image, String thumbnailPath, Uri originalUri);

        /**
         * Called when the result code is not RESULT_OK, when Matisse returns nothing on
         * pre-Lollipop image picks, and when the custom loader returns no entries or an entry with
         * neither picture nor video.
         */
        void onCancelled();

    }

    /**
     * The custom loader is always opened with the image request code, whatever the image flag. A
     * false return or an exception falls through to the built-in pickers. maxImageSelectable is
     * used only by Matisse.
     */
    public void openMediaPicker(final Activity activity, final boolean image,
            final int maxImageSelectable) {
        // 判断当用户自定义了媒体选择时，优选选择自定义媒体选择器
        if (EChatSDK.getInstance().getMeidaLoader() != null) {
            boolean result = false;
            try {
                // 有的时候，可能会加载出错，直接返回false即可，进行下一步的处理。
                result = EChatSDK.getInstance().getMeidaLoader()
                        .openGallery(activity, RequestCode.CUSTOM_GALLARY_IMAGE);
            } catch (Exception e) {
                LogUtils.eTag(LOG_TAG, e);
            }
            if (result) {
                return;
            }
        }

        requestStoragePermission(activity, new OnPermissionCallback() {
            @Override
            public void onGranted() {
                // 版本小于4.4 或者 有权限调用
                LogUtils.iTag(LOG_TAG, "有权限调用 或 系统小于4.4");

                if (isHuaweiGalleryBug()) {
                    LogUtils.iTag(LOG_TAG, "华为BUG机");
                    openHuaweiGallery(activity, image);
                    return;
                }

                openMatisse(activity, image, maxImageSelectable);
            }

            @Override
            public void onDenied() {
                LogUtils.iTag(LOG_TAG, "无权限调用系统");
                openSystemDocument(activity, image);
            }
        });
    }

    private void openSystemDocument(Activity activity, boolean image) {
        int requestCode = RequestCode.ANDROID_DISC_IMAGE;
        if (!image) {
            requestCode = RequestCode.ANDROID_DISC_VIDEO;
        }
        // 系统文件浏览器获取
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }

        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.setType("*/*");

        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        activity.startActivityForResult(intent, requestCode);
    }

    private void openMatisse(Activity activity, boolean image, int maxSelectable) {
        // Upload limit from the global config. A zero or negative value falls back to 5 * 1024 *
        // 1024 = 5,242,880 bytes.
        long maxFileSize = ConfigStore.getGlobeData().uploadFileSize;
        if (maxFileSize <= 0) {
            maxFileSize = 5 * 1024 * 1024;
        }

        int requestCode = RequestCode.ANDROID_MATISSE_IMAGE;
        if (!image) {
            requestCode = RequestCode.ANDROID_MATISSE_VIDEO;
        }

        final long finalMaxFileSize = maxFileSize;
        // Offers every MIME type whatever the image flag, with the second choose argument set to
        // true. Capture, numbered selection and the original-file option are off, and orientation
        // follows the SDK route mode.
        SelectionCreator creator = Matisse.from(activity)
                .choose(MimeType.ofAll(), true)
                .theme(R.style.Matisse_EChat)
                .capture(false)
                .countable(false)
                .addFilter(new MediaSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(
                        activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(EChatCore.getInstance().getRouteMode())
                .thumbnailScale(0.85f)
                .originalEnable(false)
                .autoHideToolbarOnSingleTap(true)
                .imageEngine(ImageLoaderRegistry.getImageEngine())
                .maxFileSize(maxFileSize)
                .setOnMaxFileSizeListener(new OnMaxFileSizeListener() {
                    @Override
                    public void triggerLimit() {
                        try {
                            // Fills the localized template with the limit in megabytes, cast to
                            // int. For example, 5,242,880 bytes converted with the 1048576 unit
                            // gives 5. A missing template or a format error is caught and logged.
                            String tip = I18nUtils.getInstance(activity).getString("ExceedSizeLimit");
                            tip = String.format(tip, (int) ConvertUtils
                                    .byte2MemorySize(finalMaxFileSize,
                                            1048576));
                            if (!TextUtils.isEmpty(tip)) {
                                ToastUtils.showShort(tip);
                            }
                        } catch (Exception e) {
                            LogUtils.eTag(LOG_TAG, e);
                        }
                    }
                });

        // Below API 21 only one item can be picked. Otherwise up to maxSelectable images (raised
        // to 1 if not positive) and one video are allowed; for example, 0 gives one image and one
        // video.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            creator.maxSelectable(1);
        } else {
            if (maxSelectable <= 0) {
                maxSelectable = 1;
            }
            // 图片还是视频都需要选择maxSelectable
            creator.maxSelectablePerMediaType(maxSelectable, 1);
        }

        creator.forResult(requestCode);
    }

    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data,
            OnResultCallback callback) {
        // Activity and callback must both be non-null. Returns true for all eight picker codes,
        // including cancels, and false for any other code, so the caller can handle its own codes.
        ArgChecker.requireNonNull(new Object[]{activity, callback});
        switch (requestCode) {
            case RequestCode.CUSTOM_GALLARY_IMAGE:
            case RequestCode.CUSTOM_GALLARY_VIDEO: {
                LogUtils.iTag(LOG_TAG, "onResultHandle " + "CUSTOM_GALLARY");
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancelled();
                    return true;
                }
                handleCustomGalleryResult(activity, requestCode, resultCode, data, callback);
                return true;
            }
            case RequestCode.ANDROID_HUAWEI_IMAGE:
            case RequestCode.ANDROID_HUAWEI_VIDEO: {
                LogUtils.iTag(LOG_TAG, "onResultHandle " + "HUAWEI BUG");
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancelled();
                    return true;
                }
                handleHuaweiResult(activity, requestCode, data, callback);
                return true;
            }
            case RequestCode.ANDROID_MATISSE_IMAGE:
            case RequestCode.ANDROID_MATISSE_VIDEO: {
                LogUtils.iTag(LOG_TAG, "onResultHandle " + "Matisse");
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancelled();
                    return true;
                }
                handleMatisseResult(activity, requestCode, data, callback);
                return true;
            }
            case RequestCode.ANDROID_DISC_IMAGE:
            case RequestCode.ANDROID_DISC_VIDEO: {
                LogUtils.iTag(LOG_TAG, "onResultHandle " + "SystemDocument");
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancelled();
                    return true;
                }
                handleSystemDocumentResult(activity, requestCode, data, callback);
                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * 系统文件返回
     */
    private void handleSystemDocumentResult(Activity activity, int requestCode, Intent data,
            OnResultCallback callback) {
        // Reads the single URI the document picker returns. The file counts as a video when the
        // URI text contains "video", as in a content URI under the media video collection.
        boolean isImage = requestCode == RequestCode.ANDROID_DISC_IMAGE;

        Uri fileUri = data.getData();
        boolean isVideo = fileUri.toString().contains("video");

        // Nothing is reported when validation fails; the user sees only the error toast.
        int validationResult = FileNameUtils.validateUri(activity, fileUri);

        if (FileNameUtils.MediaValidationResult.isValid(validationResult)) {
            if (isVideo) {
                callback.onPathAndUriResult(isImage,
                        EChatUtils.createThumbnailFromVideo(activity, fileUri),
                        fileUri);
            } else {
                callback.onUriResult(isImage, fileUri);
            }
        } else {
            ToastUtils.showShortSafe(
                    FileNameUtils.MediaValidationResult.getErrorMessage(validationResult));
        }

    }

    private void handleMatisseResult(Activity activity, int requestCode, Intent data,
            OnResultCallback callback) {
        boolean isImage = requestCode == RequestCode.ANDROID_MATISSE_IMAGE;

        // Pre-Lollipop image results skip validation and pass only the first URI to onSingleUri.
        if (isImage) {
            if (Build.VERSION.SDK_INT
                    < Build.VERSION_CODES.LOLLIPOP) { // 适配4.x
                List<Uri> items = Matisse.obtainResult(data);
                if (!items.isEmpty()) {
                    callback.onSingleUri(items.get(0));
                } else {
                    callback.onCancelled();
                }
                return;
            }
        }

        // Tests the first selected URI against each video MIME type through the content resolver.
        // An exception leaves isVideo false, so the result is then handled as images.
        List<Uri> fileUris = Matisse.obtainResult(data);
        Set<MimeType> videoTypes = MimeType.ofVideo();
        boolean isVideo = false;
        try {
            if (fileUris != null && !fileUris.isEmpty()) {
                for (MimeType videoType : videoTypes) {
                    if (videoType.checkType(activity.getContentResolver(), fileUris.get(0))) {
                        isVideo = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, e);
        }

        if (isVideo) {
            List<String> filePaths = new ArrayList<>();
            // Retrieves a list of selected file paths from Matisse
            if (Matisse.obtainPathResult(data) != null) {
                filePaths.addAll(Matisse.obtainPathResult(data));
            }

            // Below Android Q the video is handled as a file path; from Q on, as its content URI.
            // In both cases only the first selected item is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String filePath = filePaths.get(0);

                int validationResult = FileNameUtils.validatePath(filePath);

                if (FileNameUtils.MediaValidationResult.isValid(validationResult)) {
                    callback.onPathAndThumbResult(isImage,
                            EChatUtils.createThumbnailFromVideo(filePath),
                            filePath);
                } else {
                    ToastUtils.showShortSafe(
                            FileNameUtils.MediaValidationResult.getErrorMessage(validationResult));
                }
            } else {
                Uri fileUri = fileUris.get(0);

                int validationResult = FileNameUtils.validateUri(activity, fileUri);

                if (FileNameUtils.MediaValidationResult.isValid(validationResult)) {
                    callback.onPathAndUriResult(isImage,
                            EChatUtils.createThumbnailFromVideo(activity, fileUri),
                            fileUri);
                } else {
                    ToastUtils.showShortSafe(
                            FileNameUtils.MediaValidationResult.getErrorMessage(validationResult));
                }
            }

        } else { // isImage
            // Each selected image is validated on its own. Valid ones each get a callback and
            // invalid ones each get a toast, so one pick can produce several callbacks mixed with
            // toasts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                List<String> filePaths = new ArrayList<>();
                // Retrieves a list of selected file paths from Matisse
                if (Matisse.obtainPathResult(data) != null) {
                    filePaths.addAll(Matisse.obtainPathResult(data));
                }

                if (filePaths.size() > 0) {
                    for (String filePath : filePaths) {
                        int validationResult = FileNameUtils.validatePath(filePath);

                        if (FileNameUtils.MediaValidationResult.isValid(validationResult)) {
                            callback.onPathResult(isImage, filePath);
                        } else {
                            ToastUtils.showShortSafe(FileNameUtils.MediaValidationResult
                                    .getErrorMessage(validationResult));
                        }
                    }
                }
            } else {
                // Retrieves a list of selected URIs from Matisse
                List<Uri> selectedUris = Matisse.obtainResult(data);
                if (selectedUris != null && selectedUris.size() > 0) {
                    for (Uri fileUri : selectedUris) {
                        int validationResult = FileNameUtils.validateUri(activity, fileUri);

                        if (FileNameUtils.MediaValidationResult.isValid(validationResult)) {
                            callback.onUriResult(isImage, fileUri);
                        } else {
                            ToastUtils.showShortSafe(FileNameUtils.MediaValidationResult
                                    .getErrorMessage(validationResult));
                        }
                    }
                }
            }
        }
    }

    private void handleHuaweiResult(Activity activity, int requestCode, Intent data,
            OnResultCallback callback) {
        boolean isImage = RequestCode.ANDROID_HUAWEI_IMAGE == requestCode;

        // Sorts image and video by whether the returned URI text contains "video". Both branches
        // validate the URI first; the video branch adds a thumbnail made from the URI.
        Uri fileUri = data.getData();
        boolean isVideo = fileUri.toString().contains("video");

        if (isVideo) {
            int validationResult = FileNameUtils.validateUri(activity, fileUri);

            if (FileNameUtils.MediaValidationResult.isValid(validationResult)) {
                callback.onPathAndUriResult(isImage, EChatUtils.createThumbnailFromVideo(activity, fileUri), fileUri);
            } else {
                ToastUtils.showShortSafe(
                        FileNameUtils.MediaValidationResult.getErrorMessage(validationResult));
            }
        } else {
            int validationResult = FileNameUtils.validateUri(activity, fileUri);

            if (FileNameUtils.MediaValidationResult.isValid(validationResult)) {
                callback.onUriResult(isImage, fileUri);
            } else {
                ToastUtils.showShortSafe(
                        FileNameUtils.MediaValidationResult.getErrorMessage(validationResult));
            }

        }
    }

    private void handleCustomGalleryResult(Activity activity, int requestCode, int resultCode,
            Intent data,
            OnResultCallback callback) {

        // The custom loader returns a list of maps keyed "picture" and/or "video". Within a map
        // the video is preferred.
        if (EChatSDK.getInstance().getMeidaLoader() == null) {
            return;
        }
        List<Map<String, String>> results = EChatSDK.getInstance().getMeidaLoader()
                .handleMediaResult(activity, requestCode, resultCode, data);
        LogUtils.iTag(LOG_TAG, "custom media loader:", results);
        if (results == null || results.isEmpty()) {
            callback.onCancelled();
            return;
        }

        // needNext stops the loop after the first video or after an entry with neither key.
        // imageSelected makes a video that comes after a reported image end the method unreported.
        // For example, [picture A, video B, picture C] reports A and then returns at B, so C is
        // never read; [video B, picture A] reports only B.
        boolean needNext = true;
        boolean imageSelected = false;
        Iterator<Map<String, String>> iterator = results.iterator();
        while (iterator.hasNext() && needNext) {
            Map<String, String> map = iterator.next();
            // 优先取video，其次picture
            boolean isVideo;
            String image = map.get("picture");
            String video = map.get("video");
            if (!TextUtils.isEmpty(video)) {
                isVideo = true;
            } else if (!TextUtils.isEmpty(image)) {
                isVideo = false;
            } else {
                // 图片跟视频都不存在
                needNext = false;
                // Images already reported before this entry stay reported, so onCancelled can
                // follow earlier onUriResult calls.
                callback.onCancelled();
                // 直接退出
                continue;
            }

            if (isVideo) {
                // 只取第一个
                if (imageSelected) {
                    return;
                }

                Uri videoUri;
                if (EChatUtils.isFile(video)) {
                    Uri uri = Uri.parse(video);
                    video = uri.getPath();
                    videoUri = getVideoUri(activity, video);
                } else if (EChatUtils.isContent(video)) {
                    videoUri = Uri.parse(video);
                } else {
                    videoUri = getVideoUri(activity, video);
                }
                // Below API 21 the URI goes to onSingleUri without validation and the method ends.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    callback.onSingleUri(videoUri);
                    return;
                }
                int validationResult = FileNameUtils.validateUri(activity, videoUri);

                if (FileNameUtils.MediaValidationResult.isValid(validationResult)) {
                    // Passes true as the image flag even though this entry is a video.
                    callback.onPathAndUriResult(true,
                            EChatUtils.createThumbnailFromVideo(activity, videoUri),
                            videoUri);
                } else {
                    ToastUtils.showShortSafe(
                            FileNameUtils.MediaValidationResult.getErrorMessage(validationResult));
                }
                needNext = false;
            } else {
                Log.w(LOG_TAG, "handleCustomGallery: " + image);
                imageSelected = true;
                // picture 本地路径转成uri
                Uri pictureUri;
                if (EChatUtils.isFile(image)) {
                    Uri uri = Uri.parse(image);
                    image = uri.getPath();
                    pictureUri = getImageUri(activity, image);
                } else if (EChatUtils.isContent(image)) {
                    pictureUri = Uri.parse(image);
                } else {
                    pictureUri = getImageUri(activity, image);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    callback.onSingleUri(pictureUri);
                    return;
                }
                int validationResult = FileNameUtils.validateUri(activity, pictureUri);
                if (FileNameUtils.MediaValidationResult.isValid(validationResult)) {
                    callback.onUriResult(true, pictureUri);
                } else {
                    ToastUtils.showShortSafe(
                            FileNameUtils.MediaValidationResult.getErrorMessage(validationResult));
                }
            }

        }
    }

    /**
     * True on Huawei ROMs whose version string has "10" as its first dot-separated part: "10.1.0"
     * gives true, "9.1" gives false.
     */
    private boolean isHuaweiGalleryBug() {
        if (RomUtils.isHuawei()) {
            String[] eui = RomUtils.getRomInfo().getVersion().split("\\.");
            if (eui.length > 0 && "10".equals(eui[0])) {
                return true;
            }
        }
        return false;
    }

    private void requestStoragePermission(final Activity activity,
            final OnPermissionCallback callback) {
        ArgChecker.requireNonNull(callback);

        // Below API 19 permission is treated as granted. If EChatCore reports no read-storage
        // permission, onDenied leads to the document picker. Otherwise the storage group is
        // requested, with rationale and denial dialogs from PermissionHelper.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            callback.onGranted();
            return;
        }

        if (!EChatCore.getInstance().hasReadStoragePermission()) {
            callback.onDenied();
            return;
        }

        PermissionUtils.permission("android.permission-group.STORAGE")
                .rationale(new PermissionUtils.RationaleListener() {
                    @Override
                    public void onRationale(PermissionUtils.RationaleListener.ShouldRequest request) {
                        PermissionHelper.showRationaleDialog(request, activity);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onAllGranted(List<String> permissionsGranted) {
                        LogUtils.iTag(LOG_TAG, "onGranted", permissionsGranted);
                        if (callback != null) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onSomeDenied(List<String> permissionsDeniedForever,
                            List<String> permissionsDenied) {
                        LogUtils.iTag(LOG_TAG, "onGranted", permissionsDeniedForever,
                                permissionsDenied);
                        PermissionHelper.showDeniedDialog(activity);
                    }
                })
                .request();
    }

    private boolean isGallery3dInstalled(Activity activity) {
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // not-installed case.
            PackageInfo info = activity.getPackageManager().getPackageInfo("com.android.gallery3d",
                    0);
            installed = (info != null);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * When Gallery3D is absent nothing is launched and no callback runs. Otherwise the picking
     * activity is looked up in that package and targeted directly. queryIntentActivities sees the
     * intent while it still carries the images content URI; the later setType clears that data, so
     * the launched intent carries only the type and component.
     */
    private void openHuaweiGallery(Activity activity, boolean image) {
        //判断系统是否安装Gallery3D
        if (isGallery3dInstalled(activity)) {
            //调用系统图库
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            int requestCode = RequestCode.ANDROID_HUAWEI_IMAGE;
            if (!image) {
                requestCode = RequestCode.ANDROID_HUAWEI_VIDEO;
            }

            // 查找 gallery3d 中处理选择的页面
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
            String mClassName = null;
            for (ResolveInfo resolveInfo : list) {
                if ("com.android.gallery3d".equals(resolveInfo.activityInfo.packageName)) {
                    mClassName = resolveInfo.activityInfo.name;
                    break;
                }
            }
            intent.setComponent(new ComponentName("com.android.gallery3d", mClassName));
            intent.setPackage("com.android.gallery3d");

            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("video/*;image/*");
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 根据文件路径返回文件Uri
     *
     * @param context 上下文
     * @param path    文件路径
     * @return Uri
     */
    public static Uri getImageUri(Context context, String path) {
        // Looks up the MediaStore image row whose DATA column equals the path and builds its
        // content URI from the row id; for example, id 42 is appended as "42". If there is no row
        // and the path is non-empty, a new row is inserted with that path and its URI is returned.
        // An empty path with no match returns null. The cursor is closed in both cases.
        Uri uri = null;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (!path.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                uri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * 根据文件路径返回视频Uri
     *
     * @param context 上下文
     * @param path    文件路径
     * @return Uri
     */
    public static Uri getVideoUri(Context context, String path) {
        // Works the same way as getImageUri but against the video collection: it looks up by DATA
        // and appends the id, or inserts a row for an unmatched non-empty path.
        Uri uri = null;
        String[] columns = new String[]{MediaStore.Video.Media._ID};
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                        MediaStore.Video.Media.DATA + "=? ", new String[]{path}, null);
        if (null != cursor && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (!path.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, path);
                uri = context.getContentResolver().insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }
}
