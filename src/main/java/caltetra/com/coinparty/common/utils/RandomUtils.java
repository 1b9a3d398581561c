/*
 * Builds a string of random decimal digits, one per position; a length of zero or less gives an
 * empty string.
 */
package caltetra.com.coinparty.common.utils;

import java.util.Random;

public class RandomUtils {

    /**
     * 获取随机的数字字符的
     *
     * @param length   数字的位数
     */
    public static String getRandom(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
