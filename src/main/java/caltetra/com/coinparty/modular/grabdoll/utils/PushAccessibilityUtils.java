/*
 * Detects assistive services on the device and reports a flag to the server when accessibility is
 * on. pushDisputeSign checks isAccessibilityEnabled with the application context and, when that
 * returns true, sends "1" through UserServerAPI.pushDisputeSign. isScreenReaderActive finds
 * installed spoken-feedback accessibility services. It decides whether one is active by a method
 * chosen by API level, using isAccessibilitySettingsOn from API 26.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;

public class PushAccessibilityUtils {

    /**
     * Returns true only when AccessibilityManager reports accessibility enabled. A null context, a
     * missing manager or an exception gives false.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        if(context != null){
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (accessibilityManager != null) {
                    return accessibilityManager.isEnabled();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * The action and category an accessibility service declares in its intent filter. Querying
     * with both lists the installed services that give spoken feedback.
     */
    private static final String SCREEN_READER_INTENT_ACTION =
            "android.accessibilityservice.AccessibilityService";
    private static final String SCREEN_READER_INTENT_CATEGORY =
            "android.accessibilityservice.category.FEEDBACK_SPOKEN";

    private static boolean isScreenReaderActive(Context context) {
        boolean screenReaderActive = false;

        Intent screenReaderIntent = new Intent(SCREEN_READER_INTENT_ACTION);
        screenReaderIntent.addCategory(SCREEN_READER_INTENT_CATEGORY);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> screenReaders =
                pm.queryIntentServices(screenReaderIntent, 0);
        if (screenReaders != null && screenReaders.size() > 0) {
            // Check if the screen reader is enabled using the corresponding
            // method for the current API level.
            int sdkVersion = Build.VERSION.SDK_INT;

            if (sdkVersion <= 15) {
                // Ask each screen reader's status provider
                final ContentResolver cr = context.getContentResolver();
                for (ResolveInfo screenReader : screenReaders) {
                    String packageName = screenReader.serviceInfo.packageName;
                    Uri settingUri = Uri.parse("content://" + packageName
                            + ".providers.StatusProvider");
                    Cursor settingCursor = cr.query(settingUri, null, null, null,
                            null);
                    // The cursor is closed in both branches. A first column of 1 in the first row
                    // counts as on, and the first such reader ends the loop.
                    if (settingCursor != null && settingCursor.moveToFirst()) {
                        int serviceOn = settingCursor.getInt(0);
                        settingCursor.close();
                        if (serviceOn == 1) {
                            screenReaderActive = true;
                            break;
                        }
                    } else if (settingCursor != null) {
                        settingCursor.close();
                    }
                }
            } else if (26 <= sdkVersion) {
                for (ResolveInfo screenReader : screenReaders) {
                    String packageName = screenReader.serviceInfo.packageName;
                    String className = screenReader.serviceInfo.name;
                    // |= makes the result true if any reader is enabled; the loop checks every
                    // reader without stopping early.
                    screenReaderActive |= isAccessibilitySettingsOn(context, packageName + "/" + className);
                }
            } else {
                // A screen reader counts as active when its package has a running service
                List<String> serviceRunningPackages  = new ArrayList<>();
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningServiceInfo service :
                        am.getRunningServices(Integer.MAX_VALUE)) {
                    serviceRunningPackages.add(service.service.getPackageName());
                }

                for (ResolveInfo screenReader : screenReaders) {
                    // A running service anywhere in the reader's package is enough; the reader's
                    // own service is not matched.
                    if (serviceRunningPackages.contains(
                            screenReader.serviceInfo.packageName)) {
                        screenReaderActive = true;
                    }
                }
            }
        }

        return screenReaderActive;
    }

    /**
     * Reads the colon-separated list of enabled services, each entry in the form "package/class",
     * and compares each entry whole, ignoring case. Example: the setting "p/p.A:q/q.B" with
     * paramString "Q/q.b" returns true. A null setting returns false.
     */
    private static boolean isAccessibilitySettingsOn(Context mContext, String paramString) {
        TextUtils.SimpleStringSplitter localSimpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
        String str = Settings.Secure.getString(mContext.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
        if (str != null) {
            localSimpleStringSplitter.setString(str);
            while (localSimpleStringSplitter.hasNext()) {
                if (localSimpleStringSplitter.next().equalsIgnoreCase(paramString)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void pushDisputeSign() {
        if(isAccessibilityEnabled(ApplicationEntrance.getInstance())){
            // This call sends "1"; PushCheckClickUtils sends "2" through the same API call.
            UserServerAPI.pushDisputeSign(ApplicationEntrance.getInstance(),"1");
        }
    }

}
