/*
 * Global settings read across the app: server and page URLs, storage directories, file paths,
 * shared parameter names, time patterns and a few flags. Most fields are mutable statics set when
 * the class first loads. Fields built from others, such as OSS_CALLBACK, the page URLs and
 * WECHAT_REDIRECT_URI, copy the base value at that moment, so reassigning a BASE_ field later does
 * not update them. Loading the class also reads a stored endpoint through UserUtils and the
 * application instance, so that instance must exist first.
 */
package caltetra.com.coinparty.common.config;

import com.umeng.commonsdk.UMConfigure;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * app全域的基础配置
 */
public class Constans {

    public static String BASE_H5_URL = "https://wechat.arcadehub.example";//H5请求域名
    public static String BASE_URL = "http://m.arcadehub.example/";//资源请求域名
    //本地服务器跳转
    public static String BASE_LOCAL_URL = "https://wechat.arcadehub.example";

    public static final boolean isDebug = false;
    public static final String BUILD_TYPE_UAT = "debug_uat";
    public static final boolean HK_VERSION = false;

    public static boolean MARKET_APPLY = false;

    /**
     * Not assigned here, so it reads 0 until set; ApiConfig sends its current value as appType in
     * the common parameter maps.
     */
    public static int APP_TYPE;

    public static final String PACKAGE_NAME = "com.torvalix.dwd.app";

    public static String SERVER_PROTOCOL_URL_PRODUCT = "cs.arcadehub.example:30000";//心跳协议正式环境
    public static String SERVER_PROTOCOL_URL;
    public static String LIPSTICK_URL = "https://static.arcadehub.example/product/lipstick/";
    //咨询qq群图标参数值
    public static String QQ_NUM_2 = "123456789";
    /**
     * The string keeps a literal {qq} placeholder that has to be replaced before the link is
     * opened.
     */
    public static String SCHEMA_QQ_START = "mqqwpa://im/chat?chat_type=wpa&uin={qq}&version=1";

    public static final String MARKET_APP_VIVO = "vivo";

    //  微信开放平台appid参数值
    public static String WECHAT_PUBLIC_ID = "YOUR_WECHAT_APP_ID";
    //微信开放平台接口域名（登录 code 换取 access_token）
    public static String WECHAT_API_URL = "https://api.weixin.qq.com/";
    /**
     * Keeps literal {wechatShareId}, {redirectUri} and {market} placeholders. The path after
     * {redirectUri} starts with "/", so the value put there should end without a slash, as
     * BASE_LOCAL_URL does.
     */
    public static String SHARE_WECHAT_PUBLIC_URL = "https://open.weixin.qq.com/connect/oauth2/authorize?" +
            "appid={wechatShareId}&redirect_uri={redirectUri}/api/user/weblogin/wechat/merchant/jsonp&response_type=code&scope=snsapi_userinfo&state={market}#wechat_redirect";

    public static final int BOUNDS_RATE = 11;//封住线占比

    public static String MPUSH_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCl0J6xAFwaSS5EHgxTpceWdcmBXUSWJd50BqSTY7htPs1Ae75FcHSVB4jb0zxWmask68cHaG8yUf0AFgJbKpKTbp9hzTfrpeJ7die5E/SRT6H/m+0wGqVMRuEYlNk2S5KhvmUlfkuanM4LUu28ghj3Hyc4FOuQWUXW7O1AgeHiwwIDAQAB";


    /**
     * Copies BASE_LOCAL_URL once, at class load.
     */
    public static String WECHAT_REDIRECT_URI = BASE_LOCAL_URL;

    //服务器断开连接url
    public static String SERVER_SHUT_DOWN_CHECK_URL = "http://c.arcadehub.example/system/stop";

    //日志上传地址
    public static String UPLOAD_LOG_DIR = "online/connlog/android/";
    public static String REPAIR_DIR = "online/repair/";

    //oss文件上传阿里对应地址
    public static String BUCKET_NAME = "wawaccvideo";
    /**
     * Evaluated once, at class load: the endpoint stored through UserUtils is used if non-empty,
     * otherwise the built-in default. The lookup runs twice.
     */
    public static String OSS_ENDPOINT = !UserUtils.getOssEndPoint(ApplicationEntrance.getInstance()).isEmpty()
            ? UserUtils.getOssEndPoint(ApplicationEntrance.getInstance())
            : "http://oss-cn-shanghai.aliyuncs.com";
    public static String UPLOAD_DIR = "online/android/";

    /**
     * BASE_URL ends with "/", so paths appended to it start without one. The H5 URLs below do the
     * reverse: their bases have no trailing slash, so their paths start with "/".
     */
    public static String OSS_CALLBACK = BASE_URL + "api/grap/replay/upload/callback/jsonp";//阿里云上传回调地址
    /*--------oss end-----------*/

    //H5页面
    public static String COMMON_PROBLEM_URL = Constans.BASE_LOCAL_URL + "/GoldCarnival/links/FAQ/";//常见问题
    public static String URL_DEVIL_RULES = Constans.BASE_H5_URL + "/GoldCarnival/links/devil_rules/";//恶魔规则
    public static String URL_INVITE_NEW_URL = Constans.BASE_H5_URL + "/GoldCarnival/links/invitationActivity";//邀请画面
    public static String URL_ONLINE_SERVICE = Constans.BASE_H5_URL + "/GoldCarnival/links/service";//在线客服
    public static String URL_FUN_PLAYING_RULE = Constans.BASE_H5_URL + "/GoldCarnival/links/super_play_rules/";//极速模式规则
    public static String HTML_USER_PRIVACY_POLICY = Constans.BASE_H5_URL + "/GoldCarnival/links/aboutUs_key/privacyPolicy.html?name=电玩岛";//用户隐私政策
    public static String HTML_PUSH_POOL_RULE = Constans.BASE_H5_URL + "/GoldCarnival/links/jackpot_rules";//奖池规则
    public static String PROTOCOL_CHILD_ADDRESS_URL = Constans.BASE_H5_URL + "/GoldCarnival/links/aboutUs_key/child_agreement.html?name=电玩岛";//隐私政策
    public static String PROTOCOL_ADDRESS_URL = Constans.BASE_H5_URL + "/GoldCarnival/links/aboutUs_key/agreement.html?name=电玩岛";//用户协议
    public static String Certification_ADDRESS_URL = Constans.BASE_H5_URL + "/GoldCarnival/links/Certification";
    public static String Certification_ADDRESS_URL_PHONE = Constans.BASE_H5_URL + "/GoldCarnival/links/Certification_phone";
    public static String Certification_ADDRESS_URL_RECHARGE = Constans.BASE_H5_URL + "/GoldCarnival/links/Certification_set";
    public static String Certification_Active_ADDRESS_URL = Constans.BASE_H5_URL + "/GoldCarnival/links/Certification_again";
    public static String INVITATION_URL = Constans.BASE_LOCAL_URL + "/GoldCarnival/links/invitationBase/";//邀请新用户链接地址


    public static final String PARAMETER_ROOM_ID = "roomId";

    /*--------动态 - 发表参数 begin-----------*/
    public static String UPLOAD_MOMENTS_VIDEO_DIR = "online/group/";
    public static String UPLOAD_PIC_CHECK_DIR = "online/check/android/";

    public static String TCP_URL = "https://alloc.arcadehub.example/";
    // 朋友圈每个用户可见昵称数量最大值
    public static final int NICKNAME_SHOW_MAX_COUNT_FRIEND = 20;


    public static final String BUNDLE_ALL = "bundle_all";

    public static final String BUNDLE_FROM_WHERE = "fromWhere";

    public static final String HTTP_URL_YAO_KAI_ZE = "http://192.168.105.126:8080/mobile/";


    public static final String PARAMETER_USER_ID = "userId";

    /*动态参数 end */

    public static String TEMP_RECORDID = "temp_id"; //动态发表暂存id

    //文件保存路径
    public static String IMAGE_FILE_PATH = "/wawa";
    public static String IMAGE_FILE_PATH_COMPRESS = "/compress";
    public static String LOG_FILE_PATH = "/catchdoll/log/";
    public static String GIF_FILE_PATH = "/catchdoll/game/gif/";
    public static String CROP_IAMGE_FILE_PATH = "/catchdoll/cropimage/";
    // 屏幕弹幕分隔符
    public static String BARRAGE_SPLITE_REGEX = "@#";

    /**
     * Date-time patterns in java.text.SimpleDateFormat letter syntax, one full and one time-only.
     */
    public static String TIME_REGEX_ALL = "yyyy-MM-dd HH:mm:ss";
    public static String TIME_REGEX_TIME = "HH:mm:ss";

    // 百度地址
    public static String BAIDU_IP = "www.baidu.com";

    /**
     * 10 * 1000 = 10000; the unit depends on the connection code it is passed to.
     */
    public static int HTTP_CONNECT_TIMEOUT = 10 * 1000;

    /**
     * Built from BASE_URL when the class loads, like OSS_CALLBACK.
     */
    public static String OSS_CALLBACK_DEVIL_PIC = Constans.BASE_URL + "app/sports/arcade/img/settle/upload/callback/jsonp";

    /**
     * Turns logging off in both places: it clears the app Log switch and disables UMConfigure log
     * output. Nothing here turns logging on.
     */
    public static void initDebug() {
        Log.isLog = false;
        UMConfigure.setLogEnabled(false);
    }


}
