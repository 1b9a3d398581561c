/*
 * Compares dotted version strings: one method gives a yes-or-no test for the server version being
 * equal or newer, the other a 1 or 0 result for whether the server version is ahead.
 */
package caltetra.com.coinparty.common.utils;

import android.text.TextUtils;

/**
 * 检查版本
 */
public class VersionUtils {

    /**
     * Versions are compared segment by segment as integers, missing segments counting as 0; true when
     * the server version is equal or higher. Empty input or any exception also yields true.
     */
    public static boolean isNewVersion(String serverVersion, String currentVersion) {
        if (TextUtils.isEmpty(serverVersion) || TextUtils.isEmpty(currentVersion)) {
            return true;
        }
        try {
            String[] s = serverVersion.split("\\.");
            String[] c = currentVersion.split("\\.");
            // For server 1.10 and current 1.9, the second segment compares 10 with 9, so the
            // result is true.
            for (int i = 0; i < Math.max(s.length, c.length); i++) {
                int sv = i < s.length ? NumberUtils.getIntValue(s[i]) : 0;
                int cv = i < c.length ? NumberUtils.getIntValue(c[i]) : 0;
                if (sv != cv) {
                    return sv > cv;
                }
            }
            return true;
        } catch (Exception e) {
        }
        return true;
    }


    /**
     * Returns 1 when the server version is ahead in the first differing segment, or when all
     * current segments match and the server has more; otherwise 0, including for empty input.
     */
    public static int compareVersion(String currentVersion, String serverVersion) {
        if (StringUtil.isEmpty(currentVersion) || StringUtil.isEmpty(serverVersion)) {
            return 0;
        }
        // Drops everything from the first comma on, so 2.1.0,beta becomes 2.1.0; a comma at index
        // 0 is left in place.
        if (currentVersion.indexOf(",") > 0) {
            currentVersion = currentVersion.substring(0, currentVersion.indexOf(","));
        }
        if (serverVersion.indexOf(",") > 0) {
            serverVersion = serverVersion.substring(0, serverVersion.indexOf(","));
        }

        if (serverVersion.equals(currentVersion)) {
            return 0;
        }
        String[] version1Array = currentVersion.split("\\.");
        String[] version2Array = serverVersion.split("\\.");

        int index1 = version1Array.length;
        int index2 = version2Array.length;
        for (int i = 0; i < index2; i++) {
            // Current has run out of segments while the server still has one, as with 1.2 against
            // 1.2.5.
            if (i >= index1) {
                return 1;
            }
            int num2 = NumberUtils.getIntValue(version2Array[i]);
            int num1 = NumberUtils.getIntValue(version1Array[i]);
            if (num2 > num1) {
                return 1;
            } else if (num2 == num1) {
                continue;
            } else {
                // The server segment is lower, so 0 is returned without looking further.
                return 0;
            }
        }
        return 0;
    }

}
