package caltetra.com.coinparty.common.utils;

public class ConvertUtil {

    /**
     * The value, or the fallback when the value is empty (see StringUtil.isEmpty).
     */
    public static String NVL(String value, String fallback) {
        return StringUtil.isEmpty(value) ? fallback : value;
    }
}
