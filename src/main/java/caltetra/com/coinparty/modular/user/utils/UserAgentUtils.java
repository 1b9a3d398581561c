/*
 * Collects device descriptors and several kinds of device identifier for user-agent and login use.
 * getDeviceInfo joins build properties into one pipe-separated string. The ID methods try sources
 * in a fixed order and fall back to generated values. getDeviceId caches its result in a static
 * field and in default SharedPreferences, and its last resort is a random UUID file in app
 * storage. getUniqueId and getLoginUUID instead read and write the system UUID kept by UserUtils,
 * taking candidates from OAID and IMEI values stored through SPUtil.
 */
package caltetra.com.coinparty.modular.user.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ut.device.UTDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.UUID;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;

/**
 * 功能：获取 UserAgent 设备信息（IMEI OAID 市场Id 等）
 */
public class UserAgentUtils {

    private static final String TAG = "UserAgentUtils";

    /** 机型信息 */
    public static String getDeviceInfo(Context context) {

        // Produces key=value pairs joined by "|", for example "market=abc|BRAND=x|MODEL=y|...".
        // NVL turns null, blank or "null" values into empty text, and it is also what turns the
        // int SDK_INT into text.
        StringBuilder deviceBuilder = new StringBuilder();
        try {
            // 市场Id
            deviceBuilder.append("market=").append(getMarketId(context));
            // 手机品牌
            deviceBuilder.append("|BRAND=").append(NVL(android.os.Build.BRAND, ""));
            // 手机型号
            deviceBuilder.append("|MODEL=").append(NVL(android.os.Build.MODEL, ""));
            //版本号
            deviceBuilder.append("|RELEASE=").append(NVL(android.os.Build.VERSION.RELEASE, ""));
            //SDK_INT
            deviceBuilder.append("|SDK_INT=").append(NVL(android.os.Build.VERSION.SDK_INT, ""));
            //CPU_ABI
            deviceBuilder.append("|CPU_ABI_=").append(NVL(android.os.Build.CPU_ABI, ""));
            //CPU_ABI2
            deviceBuilder.append("|CPU_ABI2=").append(NVL(android.os.Build.CPU_ABI2, ""));
            //产品名称
            deviceBuilder.append("|PRODUCT=").append(NVL(android.os.Build.PRODUCT, ""));
            //系统版本号
            deviceBuilder.append("|DISPLAY=").append(NVL(android.os.Build.DISPLAY, ""));
        } catch (Exception e) {
            // If an append throws, the pairs built so far are still logged and returned.
            e.printStackTrace();
        }
        Log.v(TAG, deviceBuilder.toString());
        return deviceBuilder.toString();
    }


    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = "";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without phone-state permission, the result is the count of whole hours since the
            // epoch, written twice. For example, 480000 hours gives "480000480000". The value
            // changes every hour.
            device_id = Long.toString(System.currentTimeMillis() / (1000 * 3600));
            device_id += device_id;
        } else {
            // Reads the identifier of slot 0. The same hour-based fallback is used when that value
            // is empty.
            device_id = tm.getDeviceId(0);
            if (TextUtils.isEmpty(device_id)) {
                device_id = Long.toString(System.currentTimeMillis() / (1000 * 3600));
                device_id += device_id;
            }
        }
        return device_id;
    }


    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getIMEI(Context context, String defaultDeviceIMEI) {
        String device_id = "";
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The caller's default is returned only when permission is missing or the slot-0 ID is
            // empty. A null TelephonyManager or a thrown error yields "" instead.
            return defaultDeviceIMEI;
        } else {
            try {
                // 在代码中捕获 NoSuchMethodError 和 Exception 用来保证不会crash
                if (tm != null) {
                    device_id = tm.getDeviceId(0);
                    if (TextUtils.isEmpty(device_id)) {
                        device_id = defaultDeviceIMEI;
                    }
                }
            } catch (Exception | NoSuchMethodError e) {
                Log.e(TAG, "getDeviceId 报错");
            }
        }
        return device_id;
    }

    // obtain Device ID
    public static String getUniqueId(Context context) {
        // A system UUID already stored through UserUtils always wins and is returned unchanged.
        String localUniqueId = UserUtils.getSystemUUID(context);
        if (!StringUtil.isEmpty(localUniqueId)) {
            return localUniqueId;
        }
        // The device ID library is queried only once the user has agreed to the privacy rules. Its
        // ID is MD5-hashed before use.
        if (SPUtil.getBoolean(context, "SP_HAS_AGREE_PRIVATE_RULE", false)) {
            try {
                localUniqueId = UTDevice.getUtdid(context);
                localUniqueId = StringUtil.md5(localUniqueId);
                Log.v(TAG, "getUniqueId=====" + localUniqueId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The hashed ID is persisted only for a logged-in user, so a logged-out user
            // recomputes it on every call.
            if (!StringUtil.isEmpty(localUniqueId) && UserUtils.hasLogin(context)) {
                UserUtils.setSystemUUID(context, localUniqueId);
            }
        }

        // The timestamp fallback is never stored, so two calls can return different values.
        return StringUtil.isEmpty(localUniqueId) ? "" + System.currentTimeMillis() : localUniqueId;
    }

    /**
     * 替换Unique-ID
     */
    public static void setUniqueId(Context context) {
        // A stored IMEI takes priority over a stored OAID. If both are empty, the stored system
        // UUID is left untouched.
        String testNewImeiId = SPUtil.getString(context, "SP_DEVICES_INFO_IMEI");
        if (!StringUtil.isEmpty(testNewImeiId)) {
            UserUtils.setSystemUUID(context, testNewImeiId);
        } else {
            String testNewOaID = SPUtil.getString(context, "SP_DEVICES_INFO_OAID");
            if (!StringUtil.isEmpty(testNewOaID)) {
                UserUtils.setSystemUUID(context, testNewOaID);
            }
        }
    }

    public static String getAppVersionName(Context context) {
        // "0.0.0" is returned only when the package lookup throws; a null or empty versionName
        // returns "".
        String versionName = "0.0.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @SuppressLint("MissingPermission")
    public static String getIMEIReflect(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {

                Class<?> clazz = telephonyManager.getClass();
                // getImei(int) is looked up by reflection. If it is absent or fails, the catch
                // falls back to getDeviceId().
                Method getImei = clazz.getMethod("getImei", int.class);

                //获取到的是IMEI1  IMEI2
                String imei1 = (String) getImei.invoke(telephonyManager, 0);
                String imei2 = (String) getImei.invoke(telephonyManager, 1);

                if (TextUtils.isEmpty(imei2)) {
                    // 没有IMEI2，只有IMEI1
                    return imei1;
                } else {
                    // 两个 IMEI 都有时取较小的一个
                    if (!TextUtils.isEmpty(imei1)) {
                        // With two IMEIs, the lexicographically smaller one is returned, so the
                        // answer does not depend on slot order. For example, "35..." beats
                        // "86...". If only the second slot has a value, control falls through to
                        // the empty result.
                        return imei1.compareTo(imei2) > 0 ? imei2 : imei1;
                    }
                }

            } catch (Exception e1) {
                e1.printStackTrace();
                return telephonyManager.getDeviceId();
            }
        }
        return "";
    }

    public static String getMarketId(Context context) {
        return ApplicationEntrance.getInstance().getChannel();
    }

    /**
     * Returns the default for null, for text that is empty after trimming, and for "null" in any
     * case. Otherwise it returns String.valueOf of the value, untrimmed.
     */
    public static String NVL(Object value, String returnThisIfNull) {
        if (value == null) {
            return returnThisIfNull;
        }
        try {
            if (String.valueOf(value).trim().equals("")) {
                return returnThisIfNull;
            }
            if (String.valueOf(value).trim().equalsIgnoreCase("null")) {
                return returnThisIfNull;
            }
            return String.valueOf(value);
        } catch (Exception e) {
            return returnThisIfNull;
        }
    }


    // 设备的UUID
    private static String sDeviceId;

    /**
     * 获取UserDeviceId
     */
    public static String getDeviceId(Context context) {
        // The static cache is checked first, so later calls return the same ID without any
        // lookups. The sources then tried in order are: preferences, telephony device ID,
        // android_id, and finally the installation file.
        if (checkDeviceIdValid() == false) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            sDeviceId = prefs.getString("UserDeviceId", "");
            if (checkDeviceIdValid() == false) {
                try {
                    TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // String concatenation turns a null ID into "null", which the validity
                        // check rejects, so the next source is tried.
                        sDeviceId = "" + phoneMgr.getDeviceId();
                    }
                } catch (Exception exception) {
                    sDeviceId = "";
                }
                if (checkDeviceIdValid() == false) {
                    try {
                        sDeviceId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), "android_id");
                    } catch (Exception exception) {
                        sDeviceId = "";
                    }
                    if (checkDeviceIdValid() == false) {
                        getRandomDeviceIdFromFile(context);
                    }
                }
                // Only a value that passed validation is saved. commit() writes it synchronously,
                // so the next process start finds it in preferences.
                if (checkDeviceIdValid()) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("UserDeviceId", sDeviceId);
                    editor.commit();
                }
            }
        }

        return sDeviceId;
    }

    /**
     * Rejects null, empty, "null", "NULL", any value that parses to zero, and one fixed ID string.
     * It also left-pads an accepted ID with zeros to at least 10 characters, changing sDeviceId in
     * place. For example, "12345" becomes "0000012345".
     */
    private static boolean checkDeviceIdValid() {
        if (sDeviceId == null || "".equals(sDeviceId) || "null".equals(sDeviceId) || "NULL".equals(sDeviceId) ||
                checkDeviceIdZero() || "9774d56d682e549c".equals(sDeviceId)) {
            return false;
        }
        int iLen = 10 - sDeviceId.length();
        for (int i = 0; i < iLen; i++) {
            sDeviceId = "0" + sDeviceId;
        }
        return true;
    }


    /**
     * Returns true only for text that parses as an int equal to zero, such as "000". Non-numeric
     * text, or digits too large for an int, throw and count as non-zero.
     */
    private static boolean checkDeviceIdZero() {
        boolean bResult = false;
        try {
            bResult = (Integer.parseInt(sDeviceId) == 0);
        } catch (Exception exception) {

        }
        return bResult;
    }

    /**
     * The file is written once with a random UUID and read back on later calls, so the ID stays
     * fixed while app data remains. Any I/O failure leaves sDeviceId empty.
     */
    private static synchronized void getRandomDeviceIdFromFile(Context context) {
        File installation = new File(context.getFilesDir(), "INSTALLATION");
        try {
            if (!installation.exists()) {
                writeInstallationFile(installation);
            }
            sDeviceId = readInstallationFile(installation);
        } catch (Exception e) {
            sDeviceId = "";
        }
    }

    /**
     * The whole file is read into memory and decoded with the platform default charset. The UUID
     * written by writeInstallationFile is plain ASCII.
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
        } finally {
            out.close();
        }
    }

    /**
     * 获取 uuid，登录状态下上传的 uuid
     */
    public static String getLoginUUID(Context context) {
        // A stored system UUID is returned as is. Otherwise the next source found is stored as the
        // system UUID and returned, tried in this order: stored OAID, stored IMEI, ANDROID_ID,
        // then getUniqueId.
        String localUniqueId = UserUtils.getSystemUUID(context);
        if (!TextUtils.isEmpty(localUniqueId)) {
            Log.v(TAG, "localUniqueId=====" + localUniqueId);
        } else {
            String oaStr = SPUtil.getString(context, "SP_DEVICES_INFO_OAID");
            // A stored OAID equal to this one fixed string is skipped, and the IMEI is tried
            // instead.
            if (!TextUtils.isEmpty(oaStr)&&!oaStr.equals("9f89c84a559f573636a47ff8daed0d33")) {
                Log.v(TAG, "oaStr=====" + oaStr);
                localUniqueId = oaStr;
                UserUtils.setSystemUUID(context, oaStr);
            } else {
                String imeiStr = SPUtil.getString(context, "SP_DEVICES_INFO_IMEI");
                if (!TextUtils.isEmpty(imeiStr)) {
                    Log.v(TAG, "imeiStr=====" + imeiStr);
                    localUniqueId = imeiStr;
                    UserUtils.setSystemUUID(context, imeiStr);
                } else {
                    try {
                        String androidIDStr = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (!TextUtils.isEmpty(androidIDStr)) {
                            Log.v(TAG, "androidIDStr=====" + androidIDStr);
                            UserUtils.setSystemUUID(context, androidIDStr);
                            // The ANDROID_ID branch returns at once, skipping the final log and
                            // return.
                            return androidIDStr;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 为了兼容以前老用户
                    localUniqueId = getUniqueId(context);
                    Log.v(TAG, "oldUniqueId=====" + localUniqueId);
                }
            }
        }

        return localUniqueId;
    }
}
