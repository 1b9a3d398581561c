/*
 * Wraps a numeric payment method id and maps it to what the payment picker shows: a localized
 * name, a background resource, a fill colour, and two kinds of text colour. Each getter switches
 * on methodId, and several ids share a branch, so WeChat, the WeChat small-app id and the union
 * WeChat id all render alike. Ids with no matching case fall to defaults that differ per getter:
 * an empty name, the blue button drawable, white fill, or 0 for either text colour.
 */
package caltetra.com.coinparty.modular.user.bean;

import android.graphics.Color;

import java.io.Serializable;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;

public class PayMethodBean implements Serializable {
    /**
     * Sentinel for no method chosen; no getter has a case for it, so it always reaches the
     * defaults.
     */
    public static final int PAY_NULL = -1;

    public static final int PAY_METHOD_WX = 1;
    public static final int PAY_METHOD_ZFB = 3;
    public static final int PAY_METHOD_UNION_WE_CHAT = 9;
    public static final int PAY_METHOD_UNION_ALI = 10;
    public static final int PAY_METHOD_WECHAT_SMALL_APP = 8;
    public static final int PAY_METHOD_UNION = 7;

    public static final int PAY_METHOD_PAY_PAL = 14;
    public static final int PAY_METHOD_PAY_PAL_H5 = 15;

    /**
     * These equal PAY_METHOD_UNION, PAY_METHOD_UNION_WE_CHAT and PAY_METHOD_UNION_ALI (7, 9, 10),
     * so either set of names selects the same switch branches.
     */
    public static final int PAY_METHOD_UNION_TYPE_VALUE_NORAML = 7;
    public static final int PAY_METHOD_UNION_TYPE_VALUE_WECHAT = 9;
    public static final int PAY_METHOD_UNION_TYPE_VALUE_ALI = 10;

    public int methodId;
    public String copywriting;

    public PayMethodBean(int methodId) {
        this.methodId = methodId;
    }

    /**
     * Resolves a string resource through the application instance, so the application must already
     * be created; -1 means no case matched and yields an empty string. For example,
     * PAY_METHOD_PAY_PAL_H5 (15) has no case and returns empty.
     */
    public String getPayTypeName() {
        int resID = -1;
        switch (this.methodId) {
            case PayMethodBean.PAY_METHOD_WECHAT_SMALL_APP:
            case PayMethodBean.PAY_METHOD_WX:
                resID = R.string.pay_wechat_pay;
                break;
            case PayMethodBean.PAY_METHOD_UNION_ALI:
            case PayMethodBean.PAY_METHOD_ZFB:
                resID = R.string.pay_ali_pay;
                break;
            case PayMethodBean.PAY_METHOD_UNION:
                resID = R.string.pay_union_pay;
                break;
            case PayMethodBean.PAY_METHOD_PAY_PAL:
                resID = R.string.pay_pay_pal;
                break;
            case PayMethodBean.PAY_METHOD_UNION_WE_CHAT:
                resID = R.string.pay_wechat_pay;
                break;
        }
        if (resID != -1) {
            return ApplicationEntrance.getInstance().getString(resID);
        } else
            return "";
    }

    /**
     * Returns a drawable id for WeChat, Alipay and the default, but a colour id for union and
     * PayPal, so the caller must accept either kind. PAY_METHOD_UNION_ALI (10) has no case here
     * and gets the default blue drawable, the same as Alipay.
     */
    public int getPayBg() {
        switch (this.methodId) {
            case PayMethodBean.PAY_METHOD_WECHAT_SMALL_APP:
            case PayMethodBean.PAY_METHOD_WX:
                return R.drawable.comm_green_btn_8r;
            case PayMethodBean.PAY_METHOD_ZFB:
                return R.drawable.select_blue_btn;
            case PayMethodBean.PAY_METHOD_UNION:
                return R.color.color_FFDEDE;
            case PayMethodBean.PAY_METHOD_PAY_PAL:
                return R.color.color_00B3FF;
            case PAY_METHOD_UNION_WE_CHAT:
                return R.drawable.comm_green_btn_8r;
            default:
                return R.drawable.select_blue_btn;
        }
    }

    /**
     * Always returns a colour resource id; unmatched ids, including PAY_METHOD_PAY_PAL_H5, get
     * white.
     */
    public int getPayFillBg() {
        switch (this.methodId) {
            case PayMethodBean.PAY_METHOD_WECHAT_SMALL_APP:
            case PayMethodBean.PAY_METHOD_WX:
                return R.color.egg_pay_type_color_selected_wechat_bg;
            case PayMethodBean.PAY_METHOD_UNION_ALI:
            case PayMethodBean.PAY_METHOD_ZFB:
                return R.color.color_0095FF;
            case PayMethodBean.PAY_METHOD_PAY_PAL:
                return R.color.color_00B3FF;
            case PayMethodBean.PAY_METHOD_UNION:
                return R.color.color_FF6E74;
            case PAY_METHOD_UNION_WE_CHAT:
                return R.color.egg_pay_type_color_selected_wechat_bg;
            default:
                return R.color.white;
        }
    }

    /**
     * Unlike the other getters, this returns a parsed ARGB colour value, not a resource id; the
     * default 0 is fully transparent black.
     */
    public int getPayTxtColor() {
        switch (this.methodId) {
            case PayMethodBean.PAY_METHOD_WECHAT_SMALL_APP:
            case PayMethodBean.PAY_METHOD_WX:
            case PayMethodBean.PAY_METHOD_UNION_WE_CHAT:
                return Color.parseColor("#3EBC69");
            case PayMethodBean.PAY_METHOD_UNION_ALI:
            case PayMethodBean.PAY_METHOD_ZFB:
                return Color.parseColor("#005265");
            case PayMethodBean.PAY_METHOD_UNION:
                return Color.parseColor("#720000");
            case PayMethodBean.PAY_METHOD_PAY_PAL:
                return Color.parseColor("#000000");
            default:
                return 0;
        }
    }

    /**
     * Returns a colour resource id; unmatched ids return 0, which Android never assigns as a
     * resource id.
     */
    public int getChargeTxtColor() {
        switch (this.methodId) {
            case PayMethodBean.PAY_METHOD_WECHAT_SMALL_APP:
            case PayMethodBean.PAY_METHOD_WX:
                return R.color.egg_pay_type_color_selected_wechat_txt;
            case PayMethodBean.PAY_METHOD_UNION_ALI:
            case PayMethodBean.PAY_METHOD_ZFB:
                return R.color.force_machine_pay_type_color_selected_alipay_txt;
            case PayMethodBean.PAY_METHOD_UNION:
                return R.color.white;
            case PayMethodBean.PAY_METHOD_PAY_PAL:
                return R.color.transparent;
            case PAY_METHOD_UNION_WE_CHAT:
                return R.color.egg_pay_type_color_selected_wechat_txt;

            default:
                return 0;
        }
    }
}
