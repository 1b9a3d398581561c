/*
 * Options for opening the real-name verification screen: which page variant to show, a prefilled
 * name and ID number, whether a phone number is needed, and when the page may be closed.
 */
package caltetra.com.coinparty.modular.user.bean;

public class UserVerifyParamsBean {
    public static final int VERIFY_TYPE_VERIFY_NORMAL = 0; //实名认证页面
    public static final int VERIFY_TYPE_VERIFY_ACTIVE = 1; //活动实名认证页面
    public static final int VERIFY_TYPE_VERIFY = 2; //实名认证 - 通用页面

    public String realName;
    public String idCard;
    public int verifyType;
    public boolean needPhone;
    /**
     * Closable by default, while every other flag defaults to false.
     */
    public boolean canClose = true;
    public boolean fromHome;
    public boolean canCloseWhenNoInput;
}
