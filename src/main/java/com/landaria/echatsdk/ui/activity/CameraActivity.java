/*
 * Opens the device camera app through ACTION_IMAGE_CAPTURE, pointing it at a new file in the app
 * cache through a FileProvider uri. The target path is saved across activity recreation so the
 * result can still be checked. The path is returned only when the capture reports OK and the file
 * is non-empty.
 */
package com.landaria.echatsdk.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.landaria.echatsdk.ui.base.BaseActivity;
import com.landaria.echatsdk.utils.PathUtils;

import java.io.File;

/**
 * Takes a photo for the chat with the device's camera app. The result is 101 with the photo's
 * path (getImagePath), or 103 when no camera can be used; a cancelled capture returns
 * RESULT_CANCELED.
 */
public class CameraActivity extends BaseActivity {

    /**
     * Custom result codes, kept apart from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_IMAGE = 101;
    public static final int RESULT_VIDEO = 102;
    public static final int RESULT_CAMERA_ERROR = 103;

    private static final String EXTRA_IMAGE_PATH = "extra_image_path";
    private static final String EXTRA_VIDEO_PATH = "extra_video_path";
    private static final int REQUEST_CAPTURE = 1;

    private String imagePath;

    /**
     * Returns null for a null intent, so callers can pass onActivityResult's data straight in.
     */
    public static String getImagePath(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_IMAGE_PATH);
    }

    public static String getVideoPath(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_VIDEO_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture is already running, so only the path is restored and the
        // camera is not opened again.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            return;
        }
        // The name comes from the current time in milliseconds, so two captures in the same
        // millisecond would share one file.
        File file = new File(PathUtils.getInternalAppCachePath() + File.separator + "Camera",
                "Picture_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        imagePath = file.getAbsolutePath();
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
        // authority (package name plus ".echatprovider") covers the Camera folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".echatprovider", file);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo into the uri it is given.
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CAMERA_ERROR);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path, because the process may be recreated while the camera app is in front.
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            // File.length() is 0 for a missing file, so an OK result with nothing written still
            // counts as cancelled.
            if (resultCode == RESULT_OK && imagePath != null && new File(imagePath).length() > 0) {
                setResult(RESULT_IMAGE, new Intent().putExtra(EXTRA_IMAGE_PATH, imagePath));
            } else {
                setResult(RESULT_CANCELED);
            }
            // Finishes only for its own request code. Results for other request codes leave the
            // activity open.
            finish();
        }
    }
}
