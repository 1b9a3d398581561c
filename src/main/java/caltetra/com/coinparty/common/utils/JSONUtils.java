package caltetra.com.coinparty.common.utils;

import org.json.JSONObject;

/**
 * Null-safe reads from a JSONObject.
 */
public class JSONUtils {

    /**
     * The value as text, or "" when the object is null or the key is absent or null.
     */
    public static String getString(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    public static int getInt(JSONObject jsonObject, String key, int defaultValue) {
        if (jsonObject == null || key == null || jsonObject.isNull(key)) {
            return defaultValue;
        }
        return jsonObject.optInt(key, defaultValue);
    }
}
