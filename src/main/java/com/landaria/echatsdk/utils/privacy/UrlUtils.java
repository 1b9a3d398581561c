/*
 * Appends query parameters to URL strings and removes them, treating everything after the first
 * "?" as an "&"-separated list of name=value pairs. Both public operations trim the URL, return ""
 * for a blank URL, and return the trimmed URL unchanged when there is nothing to add or remove.
 * Keys and values are joined exactly as given.
 */
package com.landaria.echatsdk.utils.privacy;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlUtils {

    /**
     * 在url上追加参数
     *
     * @param url    原url
     * @param params 待追加参数队集合
     * @return 追加参数后的url
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (isBlank(url)) {
            return "";
        }
        // param never empty
        if (isMapEmpty(params)) {
            return url.trim();
        }
        StringBuffer sb = new StringBuffer();
        // Pairs appear in the map's key iteration order, and pairs with a null or empty value are
        // skipped.
        for (String key : params.keySet()) {
            if (TextUtils.isEmpty(params.get(key))) {
                continue;
            }
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        // all values were empty, nothing to append
        if (sb.length() == 0) {
            return url.trim();
        }
        // Drops the trailing "&" left by the loop.
        sb.deleteCharAt(sb.length() - 1);
        // url handle
        String newUrl = url.trim();
        int len = newUrl.length();
        int index = newUrl.indexOf("?");
        if (index > -1) {
            // A URL that ends in "?" takes the pairs directly, for example "h?" plus b=2 gives
            // "h?b=2". An existing query such as "h?a=1" gives "h?a=1&b=2", and "h" with no query
            // gives "h?b=2".
            if (len - 1 == index) {
                newUrl += sb.toString();
            } else {
                newUrl += "&" + sb.toString();
            }
        } else {
            newUrl += "?" + sb.toString();
        }
        return newUrl;
    }

    /**
     * 在指定url上追加一个参数
     *
     * @param url   原url
     * @param key   参数key
     * @param value 参数value
     * @return 包含该参数的url
     */
    public static String appendParam(String url, String key, String value) {
        if (isBlank(url)) {
            return "";
        }
        if (isBlank(key)) {
            return url.trim();
        }
        Map<String, String> param = new HashMap<>();
        // A null or empty value is skipped by appendParams, so the trimmed URL comes back
        // unchanged.
        param.put(key, value);
        return UrlUtils.appendParams(url, param);
    }

    /**
     * 删除指定url上的参数
     *
     * @param url        原url
     * @param paramNames 待删除的参数名称
     * @return 删除参数后的url
     */
    public static String removeParams(String url, String... paramNames) {
        if (isBlank(url)) {
            return "";
        }
        // param never empty
        if (isArrayEmpty(paramNames)) {
            return url.trim();
        }
        String newUrl = url.trim();
        int len = newUrl.length();
        int index = newUrl.indexOf("?");
        if (index > -1) {
            if (len - 1 == index) {
                // A URL with "?" as its last character has no parameters, so it is returned as it
                // is.
                return newUrl;
            }
            String pre = newUrl.substring(0, index);
            String cond = newUrl.substring(index + 1);
            String[] params = cond.split("&");
            if (!isArrayEmpty(params)) {
                List<String> validParam = new ArrayList<>();
                for (String param : params) {
                    if (isBlank(param)) {
                        continue;
                    }
                    // Splitting with a limit of 2 keeps any later "=" inside the value, and a
                    // parameter with no "=" is rebuilt as "name=".
                    String[] pair = param.split("=", 2);
                    String name = pair[0];
                    int nameIndex = 0;
                    for (int i = 0; i < paramNames.length; i++) {
                        if (paramNames[i].equals(name)) {
                            break;
                        }
                        nameIndex++;
                    }
                    // nameIndex reaches paramNames.length only when no requested name matched
                    // exactly, and only then is the parameter kept.
                    if (nameIndex == paramNames.length) {
                        validParam.add(name + "=" + (pair.length > 1 ? pair[1] : ""));
                    }
                }
                if (!validParam.isEmpty()) {
                    StringBuffer sb = new StringBuffer(pre).append("?");
                    for (String kv : validParam) {
                        sb.append(kv).append("&");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    return sb.toString();
                } else {
                    // When every parameter is removed, the result drops the "?" entirely, for
                    // example "u?a=1" with "a" removed gives "u".
                    return pre;
                }
            }
        }
        return newUrl;

    }


    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length < 1;
    }

    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        return map == null || map.size() < 1;
    }

    /**
     * Returns true for null, for an empty string, and for a string made only of characters that
     * Character.isWhitespace accepts.
     */
    public static boolean isBlank(String content) {
        if (content == null) {
            return true;
        }
        if (content.length() == 0) {
            return true;
        }
        for (int i = 0; i < content.length(); i++) {
            if (!Character.isWhitespace(content.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
