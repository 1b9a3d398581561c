/*
 * Exposes chat state held by a content provider rooted at DataSharedConstant.getContentUri() as
 * static getters, setters and commands. Each value lives under a path of the form root + "/ECHAT/"
 * + key. Getters read the value back as the string that ContentResolver.getType returns, and
 * setters send it through update in a single column named "value". Commands go through
 * ContentResolver.call, and the boolean reply is read from the result Bundle under the method name
 * itself. Most entry points call ensureInitialized first, either directly or through
 * callBooleanMethod, so the core must hold an application before any use.
 */
package com.landaria.echatsdk.utils.provider.datashare;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.utils.AppContextProvider;
import com.landaria.echatsdk.utils.JsonUtil;

public class EChatDataShareHelper {

    /**
     * The check looks only at EChatCore. The context actually used comes from AppContextProvider
     * in getAppContext, or from EChatSDK in cleanAll and getUnreadCount.
     */
    public static void ensureInitialized() {
        if (EChatCore.getInstance().getApplication() == null) {
            throw new IllegalStateException("context has not been initialed");
        }
    }

    static Context getAppContext() {
        return AppContextProvider.getApp().getApplicationContext();
    }

    /**
     * The provider answers getType with the stored value rather than a MIME type. Whatever it
     * returns, including null, goes to the caller unchanged, as in the other plain String getters.
     */
    public static String getTalkId() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/talkId");
        return contentResolver.getType(uri);
    }

    public static String getVisitorId() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/visitorId");
        return contentResolver.getType(uri);
    }

    /**
     * Reads the key that setUploadSize writes and converts the string form back to a Long.
     */
    public static Long getUploadSize() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/uploadSize");
        // A null or empty value returns null. Long.valueOf throws NumberFormatException on a
        // non-numeric value.
        String uploadSize = contentResolver.getType(uri);
        return TextUtils.isEmpty(uploadSize) ? null : Long.valueOf(uploadSize);
    }

    public static String getUploadFileType() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/uploadFileType");
        return contentResolver.getType(uri);
    }

    public static String getUploadServices() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/uploadServices");
        return contentResolver.getType(uri);
    }

    public static String getServerUrl() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/serverUrl");
        return contentResolver.getType(uri);
    }

    /**
     * Unlike getUploadSize, a null or empty value becomes "0", so the caller gets 0L rather than
     * null. A non-numeric value still throws NumberFormatException.
     */
    public static Long getCompanyId() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/companyId");
        String companyId = contentResolver.getType(uri);
        return Long.valueOf(TextUtils.isEmpty(companyId) ? "0" : companyId);
    }

    public static String getEncryptVid() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/encryptVID");
        return contentResolver.getType(uri);
    }

    public static String getMetaData() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/metaData");
        return contentResolver.getType(uri);
    }

    public static String getMyData() {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/myData");
        return contentResolver.getType(uri);
    }

    /**
     * Setters put the value in the "value" column of the key's path, with no selection. The row
     * count returned by update is discarded, so the caller cannot tell whether any row changed.
     */
    public static void setTalkId(String value) {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/talkId");
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        contentResolver.update(uri, contentValues, null, null);
    }

    /**
     * The config is serialized with JsonUtil before sending, so the provider receives a JSON
     * string under the "ChatParam" path.
     */
    public static void setChatParam(ChatParamConfig value) {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/ChatParam");
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", JsonUtil.toJSON(value));
        contentResolver.update(uri, contentValues, null, null);
    }

    /**
     * A null Long is stored as a null column value. getUploadSize maps a null or empty reply back
     * to null.
     */
    public static void setUploadSize(Long value) {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/uploadSize");
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        contentResolver.update(uri, contentValues, null, null);
    }

    public static void setUploadFileType(String value) {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/uploadFileType");
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        contentResolver.update(uri, contentValues, null, null);
    }

    public static void setUploadServices(String value) {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/uploadServices");
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        contentResolver.update(uri, contentValues, null, null);
    }


    public static void setLogDir(String value) {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/logDir");
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        contentResolver.update(uri, contentValues, null, null);
    }

    public static void setServerUrl(String value) {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/serverUrl");
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        contentResolver.update(uri, contentValues, null, null);
    }

    public static void setAppId(String value) {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/appId");
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        contentResolver.update(uri, contentValues, null, null);
    }

    public static void setAppSecret(String value) {
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/appSecret");
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        contentResolver.update(uri, contentValues, null, null);
    }

    /**
     * Sends the method to the provider's root URI and reuses the bundle variable to hold the
     * reply, which is logged before it is read. The result is the boolean stored under a key equal
     * to the method name, and Bundle.getBoolean gives false when that key is absent.
     */
    public static boolean callBooleanMethod(String method, Bundle bundle) {
        ensureInitialized();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri());
        bundle = getAppContext().getContentResolver().call(uri, method, null, bundle);
        Log.i("EChat_DHelper", bundle.toString());
        return bundle.getBoolean(method);
    }

    /**
     * 通知接待
     */
    public static boolean notifyGotoOther(String msgType, ChatParamConfig chatParam) {
        // With no config the provider is never contacted and false is returned, which also skips
        // ensureInitialized.
        if (chatParam == null) return false;
        Bundle bundle = new Bundle();
        // The message type and the JSON form of the config travel as two strings in the request
        // bundle.
        bundle.putString("msgtype_bundle", msgType);
        bundle.putString("goto_other_bundle", JsonUtil.toJSON(chatParam));

        return callBooleanMethod("goto_other", bundle);
    }

    /**
     * 获取页面活动状态
     */
    public static boolean checkActivityStatus() {
        // The command takes no arguments, so an empty bundle is sent.
        Bundle bundle = new Bundle();

        return callBooleanMethod("check_activity_status", bundle);
    }

    /**
     * 获取websocket状态
     */
    public static boolean checkWebsocketStatus() {
        Bundle bundle = new Bundle();

        return callBooleanMethod("check_websocket_status", bundle);
    }

    /**
     * 关闭会话
     */
    public static boolean closeChat(boolean closeTag) {
        Bundle bundle = new Bundle();
        // The close flag is the only argument and travels under "closetag_bundle".
        bundle.putBoolean("closetag_bundle", closeTag);

        return callBooleanMethod("method_close_chat", bundle);
    }

    /**
     * 断开连接
     */
    public static boolean disconnect() {
        Bundle bundle = new Bundle();

        return callBooleanMethod("method_disconnect", bundle);
    }

    /**
     * 注销
     */
    public static boolean logout() {
        Bundle bundle = new Bundle();

        return callBooleanMethod("method_logout", bundle);
    }

    /**
     * 清空数据库
     */
    public static void cleanAll() {
        // Deleting the "cleanall" path asks the provider to clear its data, and the deleted-row
        // count is discarded.
        ensureInitialized();
        ContentResolver contentResolver = EChatSDK.getInstance().getApplicationInstance().getApplicationContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/cleanall");
        contentResolver.delete(uri, null, null);
    }

    /**
     * 获取未读消息数
     */
    public static Long getUnreadCount(String talkId) {
        ensureInitialized();
        ContentResolver contentResolver = EChatSDK.getInstance().getApplicationInstance().getApplicationContext().getContentResolver();
        Uri uri;
        // For example, talkId "t1" queries root + "/ECHAT/unreadcount/t1" for that one talk. A
        // null or empty id drops the segment and queries the bare unreadcount path.
        if (!TextUtils.isEmpty(talkId)) {
            uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/unreadcount/" + talkId);
        } else {
            uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/unreadcount");
        }
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, null, null);

            Long result = null;
            // A null cursor or a result with no rows leaves result null, which the return below
            // turns into 0.
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read, from the column named "cursor_unread_count".
                result = cursor.getLong(cursor.getColumnIndex("cursor_unread_count"));
            }

            return result == null ? 0L : result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return 0L;
    }

    /**
     * 获取屏幕方向
     */
    public static int getOrientation() {
        // The orientation is stored as a decimal string, so a non-numeric value makes parseInt
        // throw NumberFormatException.
        ensureInitialized();
        ContentResolver contentResolver = getAppContext().getContentResolver();
        Uri uri = Uri.parse(DataSharedConstant.getContentUri() + "/ECHAT/orientation");
        String orientation = contentResolver.getType(uri);
        // A null or empty value maps to route mode 1, the mode EChatCore starts with.
        return Integer.parseInt(TextUtils.isEmpty(orientation) ? "1" : orientation);
    }
}
