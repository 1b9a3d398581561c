/*
 * Supplies the web page addresses the app opens. The policy and protocol getters return fixed
 * values from Constans and do not read their Context. Each certification getter first reads an
 * address saved in preferences, through UserUtils or SPUtil, and falls back to the matching
 * Constans default when that value is null or empty, so a stored address overrides the built-in
 * one.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.text.TextUtils;

import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class H5AddressUtils {
    public static String getPrivacyPolicyUrl(Context context) {
        return Constans.HTML_USER_PRIVACY_POLICY;
    }

    public static String getUserMinorUrl(Context context) {
        return Constans.PROTOCOL_CHILD_ADDRESS_URL;
    }
    public static String getProtocolAddressUrl(Context context) {
        return Constans.PROTOCOL_ADDRESS_URL;
    }

    public static String getCertificationUrlRecharge(Context context) {
        String url = UserUtils.getSP_Certification_RECHARGE(context);
        if (TextUtils.isEmpty(url)){
            return Constans.Certification_ADDRESS_URL_RECHARGE;
        }
        return url;
    }

    public static String getCertificationUrl(Context context) {
        String url = UserUtils.getSP_Certification(context);
        if (TextUtils.isEmpty(url)){
            return Constans.Certification_ADDRESS_URL;
        }
        return url;
    }
    public static String getCertificationUrlPhone(Context context) {
        // Reads the phone entry directly through SPUtil under the key "SP_Certification_PHONE"
        // instead of through a UserUtils getter.
        String url = SPUtil.getString(context,"SP_Certification_PHONE");
        if (TextUtils.isEmpty(url)){
            return Constans.Certification_ADDRESS_URL_PHONE;
        }
        return url;
    }

    public static String getCertificationUrlActive(Context context) {
        String url = UserUtils.getSP_CertificationActive(context);
        if (TextUtils.isEmpty(url)){
            return Constans.Certification_Active_ADDRESS_URL;
        }
        return url;
    }

}
