/*
 * Builds and signs the parameter maps sent with app requests. Each builder adds common fields:
 * timestamp, token, channel, device ids read through SPUtil, and app type and package from
 * Constans. It then merges the caller's parameters, which override the common ones. Last it stores
 * an MD5 signature under "auth", computed by getAuth over the values sorted by key plus a fixed
 * key string. Signing must come after every other entry is in place, because any later change
 * leaves a stale signature. getRequestData then turns a finished map into an encoded key=value&...
 * string.
 */
package caltetra.com.coinparty.common.config;

import android.content.Context;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.user.utils.UserAgentUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * 应用接口方面的公共配置
 */

public class ApiConfig {

    public static final int ANDROID_DEVICE_TYPE = 1;//指定用户设备

    private static final String GLOBAL_TYPE_VALUE = "0";

    /**
     * Appended after the concatenated values before hashing, so changing it changes every auth
     * value this class produces.
     */
    public static final String PARAM_KEY_VALUE = "YOUR_API_SIGN_KEY";// 加密key

    // 公共参数键值
    public static final String PARAM_TIME = "t";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_USERID = "userId";
    public static final String PARAM_MARKET = "market";
    public static final String PARAM_APP_TYPE = "appType";
    public static final String PARAM_GLOBAL_TYPE = "globalType";
    public static final String PARAM_OAID = "oaid";
    public static final String PARAM_IMEI = "imei";
    public static final String PARAM_DEVICEID = "deviceId";
    public static final String PARAM_DEVICE_IDFA = "idfa";//设备id
    public static final String PARAM_DEVICE = "device";
    public static final String PARAM_VERSION = "version";
    public static final String PARAM_DEVICE_INFORMATION = "deviceInformation";
    public static final String PARAM_AUTH = "auth";
    public static final String PARAM_KEY = "key";

    public static final String PARAM_SOURCEID = "sourceId";
    public static final String PARAM_PACKAGE_NAME = "packageName";
    public static final String PARAM_LANGUAGE = "language";

    public static final int STATE_YES = 1;


    private static final String TAG = "ApiConfig";

    /**
     * 获取请求签名
     * @param context Context
     * @param paramMap map 参数
     * @return 签名
     */
    public static String getAuth(Context context, Map<String, String> paramMap) {
        // 参数按 ASCII 排序
        Map<String, String> treeMap = new TreeMap<>();
        // Copying into a TreeMap sorts the keys in natural String order. The signature therefore
        // does not depend on the caller's map order, such as getParamMap's insertion order. The
        // context argument is not used.
        treeMap.putAll(paramMap);
        StringBuilder content = new StringBuilder();
        Iterator<String> iterator = treeMap.keySet().iterator();
        String value;
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            value = treeMap.get(key);
            // Only values are concatenated, not keys, and values that StringUtil.isEmpty rejects
            // are skipped. Example: {t=100, device=1} sorts to device, t and gives "1100"; the key
            // string is then appended and the whole is hashed.
            if (!StringUtil.isEmpty(value))
                content.append(value);//拼接参数
        }
        value = content.toString() + PARAM_KEY_VALUE;//key参数
        value = StringUtil.md5(value);//md5sign
        return value;
    }

    /**
     * 获取请求 参数
     * @param context Context
     * @param paramMap map 参数
     * @return 带签名的参数
     */
    public static Map<String, String> getParamMap(Context context, Map<String, String> paramMap) {
        // Insertion order is kept for the encoded output only; getAuth re-sorts on its own.
        Map<String, String> treeMap = new LinkedHashMap<>();
        treeMap.put(PARAM_TIME, System.currentTimeMillis() + "");
        treeMap.put(PARAM_DEVICE, ANDROID_DEVICE_TYPE + "");
        treeMap.put(PARAM_TOKEN, UserUtils.getUserToken(context));
        treeMap.put(PARAM_MARKET, ApplicationEntrance.getInstance().getChannel());
        treeMap.put(PARAM_VERSION, getUserParamVersion());
        treeMap.put(PARAM_DEVICE_INFORMATION, UserAgentUtils.getDeviceInfo(context));
        treeMap.put(PARAM_OAID, SPUtil.getString(context, "SP_DEVICES_INFO_OAID"));
        treeMap.put(PARAM_IMEI,SPUtil.getString(context,"SP_DEVICES_INFO_IMEI"));

        treeMap.put(PARAM_APP_TYPE, String.valueOf(Constans.APP_TYPE));
        treeMap.put(PARAM_DEVICE_IDFA, UserAgentUtils.getUniqueId(context));
        treeMap.put(PARAM_PACKAGE_NAME, Constans.PACKAGE_NAME);
        treeMap.put(PARAM_GLOBAL_TYPE, GLOBAL_TYPE_VALUE);
        treeMap.put(PARAM_SOURCEID, "0");

        treeMap.put(PARAM_LANGUAGE, "zh-CN");


        if (paramMap != null && paramMap.size() > 0) {
            // Caller entries go in after the common ones. A caller key equal to a common key, such
            // as "token", replaces it, and the replacing value is what gets signed.
            treeMap.putAll(paramMap);
        }
        // Computed before it is inserted, so the auth value never covers itself; it ends up last
        // in the map's order.
        treeMap.put(PARAM_AUTH, getAuth(context, treeMap));
        return treeMap;
    }


    /**
     * 获取包含公共参数的Map
     * @param context
     * @return
     */
    public static TreeMap<String, String> getCommParamMap(Context context) {
        // Unlike getParamMap this map also carries userId and has no auth entry; signing is left
        // to setCommParamAuth.
        TreeMap<String, String> treeMap = new TreeMap<>();//对 key 自动排序
        treeMap.put(PARAM_TIME, System.currentTimeMillis() + "");//时间戳
        treeMap.put(PARAM_TOKEN, UserUtils.getUserToken(context));
        treeMap.put(PARAM_USERID, UserUtils.getUserId(context));
        treeMap.put(PARAM_DEVICE, ANDROID_DEVICE_TYPE + "");
        treeMap.put(PARAM_MARKET, ApplicationEntrance.getInstance().getChannel());

        treeMap.put(PARAM_DEVICE_INFORMATION, UserAgentUtils.getDeviceInfo(context));
        treeMap.put(PARAM_VERSION, getUserParamVersion());
        treeMap.put(PARAM_APP_TYPE, String.valueOf(Constans.APP_TYPE));
        treeMap.put(PARAM_OAID, SPUtil.getString(context, "SP_DEVICES_INFO_OAID"));
        treeMap.put(PARAM_IMEI,SPUtil.getString(context,"SP_DEVICES_INFO_IMEI"));

        treeMap.put(PARAM_DEVICE_IDFA, UserAgentUtils.getUniqueId(context));

        treeMap.put(PARAM_PACKAGE_NAME, Constans.PACKAGE_NAME);
        treeMap.put(PARAM_GLOBAL_TYPE, GLOBAL_TYPE_VALUE);
        treeMap.put(PARAM_SOURCEID, "0");

        treeMap.put(PARAM_LANGUAGE, "zh-CN");

        return treeMap;
    }

    /**
     * 添加到自己包含公共参数的Map
     * @param context
     *
     * @return
     */
    public static TreeMap<String, String> getCommParamMap(Context context, String... customerParams) {
        TreeMap<String, String> treeMap = getCommParamMap(context);
        if (customerParams != null && customerParams.length > 0) {
            // Arguments are read as key, value pairs, and an odd count adds none of them. Example:
            // ("roomId", "5") adds roomId=5, while ("roomId") adds nothing.
            if (customerParams.length % 2 == 0) {
                for (int i = 0; i < customerParams.length; i += 2) {
                    treeMap.put(customerParams[i], customerParams[i + 1]);
                }
            }
        }
        return treeMap;
    }

    /**
     * 添加到自己包含公共参数的Map
     * @param context
     *
     * @return
     */
    public static TreeMap<String, String> getCommParamAuthMap(Context context, String... customerParams) {
        // Custom pairs are merged before signing, so the signature covers them and can override
        // common keys.
        TreeMap<String, String> treeMap = getCommParamMap(context, customerParams);
        return setCommParamAuth(treeMap);
    }


    /**
     * 添加 签名
     * @param treeMap
     * @return
     */
    public static TreeMap<String, String> setCommParamAuth(TreeMap<String, String> treeMap) {
        // Mutates and returns the same map, and null is returned as is. A second call on the same
        // map would sign the earlier auth value too, so sign once, after the map is complete.
        if (treeMap != null) {
            treeMap.put(PARAM_AUTH, getAuth(treeMap));
        }
        return treeMap;
    }

    /**
     * 获取请求签名
     * @param treeMap
     * @return 签名
     */
    public static String getAuth(TreeMap<String, String> treeMap) {
        String value = "";
        // Same algorithm as the Context overload, minus the copy, since a TreeMap is already
        // sorted. A null or empty map yields an empty string rather than a hash.
        if (treeMap != null && treeMap.size() > 0) {
            StringBuilder content = new StringBuilder();
            Iterator<String> iterator = treeMap.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = treeMap.get(key);
                if (!StringUtil.isEmpty(value))
                    content.append(value);//拼接参数
            }
            value = content.toString() + PARAM_KEY_VALUE;//key参数

            value = StringUtil.md5(value);//md5sign
        }
        return value;
    }

    /**
     * 获取请求 参数
     * @param context Context
     * @param optionalParamMap map 选填参数
     * @return 带签名的参数
     */
    public static Map<String, String> getTokenParamMap(Context context, Map<String, String> optionalParamMap, String tokenValue) {
        // Only the timestamp and the given token are common here, with no stored user token or
        // device fields. The caller thus picks which token is signed.
        Map<String, String> treeMap = new LinkedHashMap<>();
        treeMap.put(PARAM_TIME, System.currentTimeMillis() + "");
        treeMap.put(PARAM_TOKEN, tokenValue);

        if (optionalParamMap != null && optionalParamMap.size() > 0) {
            treeMap.putAll(optionalParamMap);
        }
        treeMap.put(PARAM_AUTH, getAuth(context, treeMap));
        return treeMap;
    }


    /**
     * 获取请求 参数转字符串
     * @param paramMap map 参数
     * @return 参数字符串
     */
    public static StringBuilder getRequestData(Map<String, String> paramMap) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Values are URL-encoded as UTF-8 and null becomes empty, while keys are written
            // unencoded. Example: {t=100, token=null} gives "t=100&token=".
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                String value = entry.getValue();
                if (null == value) {
                    value = "";
                }
                stringBuilder.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(value, "utf-8"))
                        .append("&");
            }
            // Drops the trailing "&" the loop leaves after the last pair.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder;
    }

    /**
     * Fixed string sent as the version parameter by both common builders.
     */
    private static String getUserParamVersion() {
        return "2.0.0";
    }


}
