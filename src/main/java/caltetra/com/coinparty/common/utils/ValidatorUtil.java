/*
 * Matches strings against regular expressions and decides whether a user name must be checked for
 * disallowed characters, based on the user's recharge, level and role.
 */
package caltetra.com.coinparty.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class ValidatorUtil {
    /**
     * Used with matches, so the whole input must be exactly eleven digits.
     */
    public static final String PHONE_REG = "[0-9]{11}";
    public static final String NO_ALLOW_CHAR_REG = ".*[^a-zA-Z\u4e00-\u9fa5,.?!;`':\"\\\\{}\\[\\]+ -=_()*&^%$#@~\u3000\uff0c\uff0e\uff0f\uff1f\uff1e\uff1c\uff02\uff1a\uff1b\uff07\uff3d\uff3b\uff5b\uff5d\uff3c\uff5c\uff0b\uff1d\uff3f\uff0d\uff09\uff08\uff0a\uff06\uff3e\uff05\uff04\uff03\uff20\uff01\uff5e]+.*";

    /**
     * Accepts fifteen digits, or seventeen digits followed by a digit or X in either case.
     */
    public static final String IDENTITY_REG = "(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)";

    /**
     * Compiles the pattern on every call and requires the entire string to match, not just a part.
     */
    public static boolean isMatch(String src, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher mather = pattern.matcher(src);
        return mather.matches();
    }

    public static boolean checkHasNotAllowCharWithRecharge(String userName) {
        ApplicationEntrance instance = ApplicationEntrance.getInstance();
        int userRechargeAmount = UserUtils.getUserRechargeAmount(ApplicationEntrance.getInstance());

        // Any recharge, a level above zero, or an admin or official role exempts the name and
        // returns false.
        if (userRechargeAmount != 0 || UserUtils.isAdmin(instance) || UserUtils.getUserLevel(instance) > 0 || UserUtils.isOfficial(instance)) {
            return false;
        }
        return isMatch(userName, NO_ALLOW_CHAR_REG);
    }
}
