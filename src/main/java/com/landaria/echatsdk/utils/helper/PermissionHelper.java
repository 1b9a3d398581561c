/*
 * Builds the two dialogs around a runtime permission request, with texts looked up through
 * I18nUtils for the activity. The rationale dialog passes the user's choice back through
 * ShouldRequest.answer: true asks again and false gives up. The denied dialog offers to open this
 * app's system settings page.
 */
package com.landaria.echatsdk.utils.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

/**
 * The dialogs around a permission request: why it is needed (then asks again or gives up), and
 * what to do once it is refused (open the app's settings).
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void showRationaleDialog(final PermissionUtils.RationaleListener.ShouldRequest request, Activity activity) {
        I18nUtils i18n = I18nUtils.getInstance(activity);
        // setCancelable(false) means back or a tap outside cannot close the dialog, so it closes
        // only through a button, and each button calls answer.
        new AlertDialog.Builder(activity)
                .setMessage(i18n.getString("permission_rationale"))
                .setPositiveButton(i18n.getString("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.answer(true);
                    }
                })
                .setNegativeButton(i18n.getString("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.answer(false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    public static void showDeniedDialog(final Activity activity) {
        I18nUtils i18n = I18nUtils.getInstance(activity);
        new AlertDialog.Builder(activity)
                .setMessage(i18n.getString("permission_denied"))
                .setPositiveButton(i18n.getString("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" Uri opens this
                        // app's own settings page. The cancel button has a null listener, so it
                        // only closes the dialog.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(i18n.getString("cancel"), null)
                .show();
    }
}
