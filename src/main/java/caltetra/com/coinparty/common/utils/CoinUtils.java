/*
 * Formats coin amounts for display by scaling large values down and pairing them with a unit. Each
 * entry point parses the string as a double only after NumberUtils.isNormalNumber accepts it, so
 * empty or rejected input shows as "0".
 */
package caltetra.com.coinparty.common.utils;

import android.text.TextUtils;

public class CoinUtils {

    /**
     * 获取币的显示文本，超过十万以“万”为单位，超过一亿以“千万”为单位
     */
    public static String getMaxShowCoin(long coin) {
        return getMaxShowCoinStr(String.valueOf(coin));
    }

    /**
     * 获取币的显示文本，超过十万以“万”为单位，超过一亿以“千万”为单位
     */
    public static String getMaxShowCoinStr(String strCoin) {
        String[] strs = getMaxShowCoinStrWithUnit(strCoin);
        return strs[0] + strs[1];
    }

    /**
     * 获取币的显示数值与单位，[0]为数值，[1]为单位
     */
    public static String[] getMaxShowCoinStrWithUnit(String strCoin) {
        String[] coinStr = new String[]{"0", ""};
        if (!TextUtils.isEmpty(strCoin) && NumberUtils.isNormalNumber(strCoin)) {
            double coin = Double.parseDouble(strCoin);
            // Thresholds are strict, so 100000 itself stays unscaled, while 250000 is scaled by
            // 0.0001 to 25 with unit "万".
            if (coin > 100000000) {
                coinStr[0] = NumberUtils.moveLast0(NumberUtils.mul(coin, 0.0000001, 1, 3)) + "";
                coinStr[1] = "千万";
            } else if (coin > 100000) {
                coinStr[0] = NumberUtils.moveLast0(NumberUtils.mul(coin, 0.0001, 1, 3));
                coinStr[1] = "万";
            } else {
                coinStr[0] = NumberUtils.moveLast0(coin);
            }
        }
        return coinStr;
    }

    /**
     * 获取币的显示文本，超过一万以“万”为单位，超过一亿以“千万”为单位
     */
    public static String getMaxShowCoinW(String strCoin) {
        String backString = "0";
        String[] coinStr = new String[]{"0", ""};
        if (!TextUtils.isEmpty(strCoin) && NumberUtils.isNormalNumber(strCoin)) {
            double coin = Double.parseDouble(strCoin);
            if (coin > 100000000) {
                coinStr[0] = NumberUtils.moveLast0(NumberUtils.mul(coin, 0.0000001, 1, 3)) + "";
                coinStr[1] = "千万";
            } else if (coin > 10000) {
                coinStr[0] = NumberUtils.moveLast0(NumberUtils.mul(coin, 0.0001, 1, 3));
                coinStr[1] = "万";
            } else {
                coinStr[0] = NumberUtils.moveLast0(coin);
            }
            backString = coinStr[0] + coinStr[1];
        }
        return backString;
    }

}
