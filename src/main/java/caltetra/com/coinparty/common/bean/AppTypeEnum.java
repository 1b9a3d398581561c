/*
 * App category ids kept as plain int constants, not a Java enum, so any int type-checks where one
 * is expected. Values are not unique across groups: the public account id and the second category
 * are both 1.
 */
package caltetra.com.coinparty.common.bean;

/**
 * app 分类的id
 */

public class AppTypeEnum {
    public static final int YIYUAN_ZHUAWAWA = 0;
    public static final int TIANTIANKAIXIN_ZHUAWAWA = 1;
    public static final int PANGMAO_ZHUAWAWA= 3;
    public static final int HUAZHUANGPIN_WAWAJI = 4;
    public static final int BIYESHENG_ZHUAWAWA= 5;
    public static final int HUAZHUANGPIN_ZHUAWAWA = 6;

    //公众号不同id
    public static final int WECHAT_MINI_SYSTEM_TYPE = 1;

}
