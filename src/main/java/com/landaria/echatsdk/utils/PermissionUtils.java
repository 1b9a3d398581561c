/*
 * Collects permissions for one request, expanding group names into single permissions, then runs
 * request(). Permissions the manifest does not declare are dropped and granted ones are recorded;
 * the rest are taken as granted below Android M, or else asked for. Asking stores the request in
 * the static sInstance and starts PermissionActivity, whose result is sorted into granted, denied
 * and denied-forever lists before report() calls whichever callbacks are set. Only one request can
 * wait for an answer at a time, since a later ask() replaces sInstance.
 */
package com.landaria.echatsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions by group ("android.permission-group.STORAGE", CAMERA, MICROPHONE, LOCATION,
 * PHONE) or by name. Only what the app's manifest declares is asked for. When something is
 * missing, the rationale listener (if any) decides whether to ask; asking runs in
 * PermissionActivity, and the callback then hears the outcome on the main thread.
 */
public final class PermissionUtils {

    private static PermissionUtils sInstance;

    /**
     * A LinkedHashSet keeps the order in which names were given and drops repeats, such as a group
     * given together with one of its members.
     */
    private final Set<String> permissions = new LinkedHashSet<>();
    private RationaleListener rationaleListener;
    private SimpleCallback simpleCallback;
    private FullCallback fullCallback;
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();
    private final List<String> deniedForever = new ArrayList<>();

    /** The rationale listener: asked whether to request what is missing. */
    public interface RationaleListener {
        void onRationale(ShouldRequest shouldRequest);

        /** Answer to the rationale: answer(true) requests, answer(false) gives up. */
        interface ShouldRequest {
            void answer(boolean again);
        }
    }

    /** The simple callback: onAllGranted() when everything is granted, onSomeDenied() otherwise. */
    public interface SimpleCallback {
        void onAllGranted();

        void onSomeDenied();
    }

    /**
     * The full callback: onAllGranted(granted) when everything is granted, else
     * onSomeDenied(deniedForever, denied).
     */
    public interface FullCallback {
        void onAllGranted(List<String> permissionsGranted);

        void onSomeDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /** The rationale listener with readable names. */
    public abstract static class PermissionRationale implements RationaleListener {

        public interface RationaleRequest extends RationaleListener.ShouldRequest {
        }

        public abstract void rationale(RationaleRequest request);

        @Override
        public final void onRationale(final ShouldRequest shouldRequest) {
            rationale(new RationaleRequest() {
                @Override
                public void answer(boolean again) {
                    // Forwards the subclass's answer to the request's own ShouldRequest.
                    shouldRequest.answer(again);
                }
            });
        }
    }

    /** The simple callback with readable names. */
    public abstract static class PermissionCallback implements SimpleCallback {

        public abstract void onGranted();

        public abstract void onDenied();

        @Override
        public final void onAllGranted() {
            onGranted();
        }

        @Override
        public final void onSomeDenied() {
            onDenied();
        }
    }

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            // Group names expand into their members, and any other name is kept as it is.
            this.permissions.addAll(ofGroup(permission));
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /** True when every one of these permissions is granted. */
    public static boolean isGranted(String... permissions) {
        Context context = AppContextProvider.getContext();
        for (String permission : permissions) {
            // A missing context counts as not granted; with no arguments the loop never runs and
            // the answer is true.
            if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public PermissionUtils rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.simpleCallback = callback;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.fullCallback = callback;
        return this;
    }

    public void request() {
        List<String> declared = declaredPermissions();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Undeclared permissions are skipped silently and appear in none of the result lists.
            // Example: the STORAGE group with only READ_EXTERNAL_STORAGE declared leaves
            // WRITE_EXTERNAL_STORAGE out, and a granted READ gives
            // onAllGranted([READ_EXTERNAL_STORAGE]).
            if (!declared.contains(permission)) {
                continue;
            }
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        // Before Android M permissions are granted at install time, so anything still missing is
        // reported as granted without asking; with nothing missing, the callbacks run at once on
        // the calling thread.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            granted.addAll(missing);
            report();
            return;
        }
        final String[] asked = missing.toArray(new String[0]);
        if (rationaleListener != null) {
            rationaleListener.onRationale(new RationaleListener.ShouldRequest() {
                @Override
                public void answer(boolean again) {
                    if (again) {
                        ask(asked);
                    } else {
                        // Declining the rationale puts every missing permission in the plain
                        // denied list, never in denied-forever, and no system dialog appears.
                        denied.addAll(Arrays.asList(asked));
                        report();
                    }
                }
            });
        } else {
            ask(asked);
        }
    }

    private void ask(String[] asked) {
        // The request is kept in the static field for PermissionActivity to pick up; a second
        // ask() before the first answer replaces it, and the first request's callbacks are then
        // never called.
        sInstance = this;
        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, asked);
        // NEW_TASK is required when an activity is started from a context that is not an Activity,
        // such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onResult(Activity activity, String[] asked) {
        for (String permission : asked) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denied.add(permission);
            } else {
                deniedForever.add(permission);
            }
        }
        report();
    }

    private void report() {
        // All-granted means nothing was refused; if no listed permission was declared, granted is
        // empty and onAllGranted still runs, with an empty list for the full callback.
        boolean allGranted = denied.isEmpty() && deniedForever.isEmpty();
        if (simpleCallback != null) {
            if (allGranted) {
                simpleCallback.onAllGranted();
            } else {
                simpleCallback.onSomeDenied();
            }
        }
        // Both callbacks can be set, and both are called, the simple one first.
        if (fullCallback != null) {
            if (allGranted) {
                fullCallback.onAllGranted(granted);
            } else {
                fullCallback.onSomeDenied(deniedForever, denied);
            }
        }
    }

    private static List<String> declaredPermissions() {
        Context context = AppContextProvider.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // Any failure, including a null context, is logged and gives an empty list, which
            // makes request() skip every permission and report all-granted.
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (Exception e) {
            LogUtils.eTag("EChat_Permission", e);
        }
        return new ArrayList<>();
    }

    private static List<String> ofGroup(String permission) {
        switch (permission) {
            case "android.permission-group.STORAGE":
                return Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            case "android.permission-group.CAMERA":
                return Arrays.asList("android.permission.CAMERA");
            case "android.permission-group.MICROPHONE":
                return Arrays.asList("android.permission.RECORD_AUDIO");
            case "android.permission-group.LOCATION":
                return Arrays.asList("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            case "android.permission-group.PHONE":
                return Arrays.asList("android.permission.READ_PHONE_STATE");
            default:
                return Arrays.asList(permission);
        }
    }

    /**
     * The window that asks the system for the permissions and hands the answer back.
     */
    public static class PermissionActivity extends Activity {

        static final String EXTRA_PERMISSIONS = "extra_permissions";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            // A saved state means the activity was recreated while the system dialog was showing;
            // asking again would show a second dialog, and the first answer is still delivered to
            // this activity.
            if (savedInstanceState == null && asked != null) {
                ActivityCompat.requestPermissions(this, asked, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The field is cleared before onResult so that a callback starting a new request can
            // store its own.
            PermissionUtils request = sInstance;
            sInstance = null;
            if (request != null) {
                String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
                // The list from the intent is preferred over the system's, which can be empty when
                // the request was interrupted; the request code is not checked.
                request.onResult(this, asked != null ? asked : permissions);
            }
            // The activity ends after every result, whether or not a request was waiting.
            finish();
        }
    }
}
