/*
 * Keeps the signed-in user's profile, balances, feature flags, role markers and server-supplied
 * links in SPUtil key-value storage, with one static getter and setter pair per key. Each accessor
 * takes a Context and hands a fixed key constant to SPUtil, so two methods share state only when
 * they use the same key. saveUserInfo writes the login identity after sign-in, getUserId,
 * getUserToken and the key builders read it back, and logout removes a listed subset of keys while
 * every other key survives. The level helpers turn a numeric level into a label or a drawable
 * resource, and setUserHeadClick attaches a long-press that opens ForbidemActivity for admin or
 * depot accounts.
 */
package caltetra.com.coinparty.modular.user.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.bean.LoginEntity;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.ui.ForbidemActivity;

/**
 * 用户信息相关的工具类
 */
public class UserUtils {

    //高等级动画开关
    public static final int USER_OPEN_HIGH_ANIM = 0;
    /**
     * getShowUserLevel compares its modifyLevel argument with this value; passing 1 hides any
     * positive level by replacing it with USER_LEVEL_HIGH (0), while 0 or any other value leaves
     * the level unchanged.
     */
    public static final int USER_CLOSE_HIGH_ANIM = 1;

    //用户等级
    public static final int USER_LEVEL_HIGH = 0;
    /**
     * Levels 1 to 10 each select their own drawable in getUserHeaderBg, getUserHighLevelDrawable
     * and getUserLogo. A level above 10 matches no branch in those methods and keeps their
     * starting resource, and USER_LEVEL_HIGH (0) also serves as the additive offset in
     * getUserLevelStr.
     */
    public static final int USER_LEVEL_HIGH_LV1 = 1;
    public static final int USER_LEVEL_HIGH_LV2 = 2;
    public static final int USER_LEVEL_HIGH_LV3 = 3;
    public static final int USER_LEVEL_HIGH_LV4 = 4;
    public static final int USER_LEVEL_HIGH_LV5 = 5;
    public static final int USER_LEVEL_HIGH_LV6 = 6;
    public static final int USER_LEVEL_HIGH_LV7 = 7;
    public static final int USER_LEVEL_HIGH_LV8 = 8;
    public static final int USER_LEVEL_HIGH_LV9 = 9;
    public static final int USER_LEVEL_HIGH_LV10 = 10;

    /**
     * Role names are matched by substring in isSpecialRole rather than by equality, so a role text
     * such as super_admin or official,depot counts as holding every name it contains.
     */
    public static final String USER_ROLE_ADMIN = "admin"; //角色-系统管理
    public static final String USER_ROLE_DEPOT = "depot"; //仓库管理员
    public static final String USER_ROLE_OFFICIAL = "official"; //官方角色

    /**
     * Every SP_ constant names one entry in SPUtil storage, and a getter and its setter must use
     * the same constant. Changing a string value leaves data saved under the old key unreachable
     * on installed devices. SP_DEPOT is not in the logout list, while SP_ADMIN is.
     */
    private static final String SP_DEPOT = "is_depot"; //仓库角色
    private static final String SP_OFFICIAL = "is_official"; //官方角色
    /**
     * Written by setTencentSig and setTencentUid and read back by the matching getters; neither
     * key is in the logout list, so both values stay in storage after a sign-out.
     */
    private static final String SP_TENCENT_SIG = "tencent_sig";
    private static final String SP_TENCENT_UID = "tencent_uid";

    /**
     * Link keys read and written by the URL getter and setter pairs below; none of them is in the
     * logout list, so stored links carry over from one account to the next.
     */
    private static final String SP_LOTTERY_URL = "lottery_url";
    private static final String SP_PUSH_COIN_RULE_URL = "push_coin_rule_url";
    private static final String SP_LIPSTICK_URL = "lipstick_url";
    private static final String SP_INVITATION_URL = "invitation_url";

    /**
     * The certification keys hold plain strings through setters whose parameter is named url;
     * SP_Certification_PHONE is public but no accessor in this class reads or writes it.
     */
    private static final String SP_Certification = "Certification";

    private static final String SP_Certification_RECHARGE = "SP_Certification_RECHARGE";
    public static final String SP_Certification_PHONE = "SP_Certification_PHONE";
    private static final String SP_Certification_active = "SP_Certification_active";

    private static final String SP_RED_PACKET_RAIN_URL = "red_packet_rain_url";


    /**
     * Read by getWxRedirectUrl and written by setWxRedirectUrl; like the other link keys it is
     * kept across logout.
     */
    private static final String SP_WX_REDIRECT_URL = "wx_redirect_url";// 充值成功跳转连接
    /**
     * Result codes for message what values, 0 for success and 1 for failure; no method in this
     * class reads or writes them.
     */
    public static final int COM_MESSAGE_WHAT_POS = 0;// 成功
    public static final int COM_MESSAGE_WHAT_NEG = 1;// 失败

    /**
     * Holds the long written by setRegisterNetEasyIm. logout removes it, so after a sign-out
     * getRegisterNetEasyIm returns whatever SPUtil.getLong yields for a missing key.
     */
    private static final String SP_REGISTER_NET_EASY_IM = "sp_register_net_easy_im";
    private static final String SP_SYSTEM_UUID = "sp_system_uuid";
    /**
     * Written only through setLogin. saveUserInfo does not touch this key, so hasLogin keeps its
     * previous value (false after logout) until setLogin(true) runs.
     */
    private static final String SP_HASLOGIN = "sp_has_login";
    private static final String SP_USER_AMOUNT = "user_amount";
    private static final String SP_USER_WALLET = "user_wallet";
    private static final String SP_USER_YUANQI = "user_yuanqi";
    private static final String SP_USER_RECHARGE_AMOUNT = "user_recharge_amount";
    private static final String SP_USER_LEVEL = "user_level";
    /**
     * getUserLevelUpperAmount and setUserLevelUpperAmount use SP_USER_LEVEL_UPPER_LIMIT, while
     * getUserLevelUpTotalAmount and setUserLevelUpTotalAmount use SP_USER_LEVEL_UPPER_AMOUNT; both
     * hold floats and neither is removed on logout.
     */
    private static final String SP_USER_LEVEL_UPPER_LIMIT = "SP_USER_LEVEL_UPPER_LIMIT";
    private static final String SP_USER_LEVEL_UPPER_AMOUNT = "SP_USER_LEVEL_UPPER_AMOUNT";
    private static final String SP_USER_LEVEL_RECHARGE_REWARD = "SP_USER_LEVEL_RECHARGE_REWARD";
    private static final String SP_USER_CATCHED_COUNT = "user_catched_count";
    private static final String SP_USER_REGISTER_VERSION_NAME = "user_register_version_name";
    private static final String SP_TURN_ANGLE = "has_turn_angle";
    private static final String SP_MSG_NOTICE = "msg_notice";
    private static final String SP_HAS_SHOW_LOTTERY_NOTICE = "has_show_lottery_notice";
    private static final String SP_HAS_DAILY_TASK = "has_daily_task";
    private static final String SP_HAS_SHOW_UPDATE = "has_show_update";
    private static final String SP_IDENTITY_STATUS = "indentity_status";
    private static final String SP_FIRST_RECHARGE_DISCOUNT = "first_recharge_discount";
    /**
     * The first-recharge and first-publish flags read back false until a setter stores true, and
     * neither key is removed on logout.
     */
    private static final String SP_FIRST_PUBLISH_MOMENT = "first_publish_moment";

    /**
     * The first-time flags in this group read back true until a setter stores false. None is in
     * the logout list, so they mark the install, not the account.
     */
    private static final String SP_IS_FIRST_LOGIN = "is_first_login";
    private static final String SP_IS_FIRST_DOLL_IN = "is_first_doll_in";
    private static final String SP_IS_FIRST_DASHEN_IN = "is_first_dashen_in";
    private static final String SP_HAS_ADD_CALL = "has_add_call";
    private static final String SP_HAS_CLICK_DETAIL = "has_click_detail";
    private static final String SP_BUBBLE_TEXT = "bubble_text";
    private static final String SP_STORE_BUBBLE_SHOW = "store_bubble_show";
    /**
     * Public so that other code can name the key directly. getKeyAppendUserID and
     * getVipOnlineTipKey embed the value stored here in the keys they build, so changing the
     * stored id changes which derived entries they address.
     */
    public static final String SP_USER_ID = "user_id";
    public static final String SP_DEVICE_ID = "sp_device_id";//设备id
    public static final String SP_DEVICES_INFO_IMEI = "SP_DEVICES_INFO_IMEI";//设备 SP_DEVICES_INFO_IMEI
    public static final String SP_DEVICES_INFO_OAID = "SP_DEVICES_INFO_OAID";//设备 OAID
    public static final String SP_IDENTIFIER_TOKEN = "sp_identifier_token";//token
    /**
     * Written by saveUserInfo from entity.data.uid and read by getUserUid; logout's removal list
     * does not include this key, so getUserUid keeps returning the last stored uid after a
     * sign-out.
     */
    private static final String SP_USER_UID = "user_uid";//uid

    public static final String SP_USER_RECOMMEND_ZFB = "SP_USER_RECOMMEND_ZFB";// 推荐使用支付宝
    public static final String SP_USER_STRANGE_MESSAGE = "SP_USER_STRANGE_MESSAGE";//陌生人结果缓存


    private static final String SP_DASHEN_RULE_URL = "dashen_rule_url";
    private static final String SP_RENQI_RULE_URL = "renqi_rule_url";
    private static final String SP_RULE_RANK_PUSH_COIN_URL = "rule_rank_push_coin_url";
    private static final String SP_RULE_RANK_LUCKY_URL = "rule_rank_lucky_url";
    private static final String SP_RULE_RANK_GIFT_URL = "rule_rank_gift_url";
    private static final String SP_RULE_RANK_RECEIVE_GIFT_URL = "rule_rank_receive_gift_url";
    private static final String SP_INTRODUCE_VIP_LEVEL_URL = "introduce_vip_level_url";
    private static final String SP_YUANQI_STORE_URL = "yuanqi_store_url";
    private static final String SP_GUIDE_CREATE_MACHINE_URL = "guide_create_machine_url";
    /**
     * Personal-machine flags read back false until their setters store true; neither key is
     * cleared by logout.
     */
    private static final String SP_HAS_PERSONAL_MACHINE = "has_machine";
    private static final String SP_IS_SHOW_MACHINE = "is_show_machine";
    private static final String SP_NEWUSER_ACT = "newuser_activity";//新版直充活动url
    private static final String SP_PUSH_COIN_GUIDE = "push_coin_guide";//推币新手引导
    private static final String SP_MACHINE_NAME = "machine_name";
    private static final String SP_SIGN_ENABLE = "sign_enable";//是否显示签到
    /**
     * Written by setShowVoice and removed on logout; no getter in this class reads it.
     */
    private static final String SP_SHOW_VOICE = "sp_show_voice";// 未成年伪语音文案
    /**
     * Stored as a string by setShowFriendOnline; isShowFriendOnline reports true only for the
     * exact text 1.
     */
    private static final String SP_SHOW_FRIEND_ONLINE = "sp_show_friend_online";

    private static final String SP_USER_PHONE = "user_phone";
    private static final String SP_USER_PORTRAIT = "user_portrait";
    /**
     * Of the marquee keys, content, home, recharge and doll entries are removed by logout, while
     * SP_MARQUEE_MUST_SHOW and SP_ROOM_MARQUEE are kept.
     */
    private static final String SP_MARQUEE_CONTENT = "marquee_content";
    private static final String SP_MARQUEE_MUST_SHOW = "marquee_must_show";
    private static final String SP_HOME_MARQUEE = "home_marquee";
    private static final String SP_RECHARGE_MARQUEE = "recharge_marquee";
    private static final String SP_DOLL_MARQUEE = "my_doll_marquee";
    private static final String SP_ROOM_MARQUEE = "room_marquee";

    private static final String SP_QQ_GROUP_KEY = "qq_group_key"; //qq群唯一标志

    private static final String SP_IS_FIRST_COMMUNITY = "is_first_community";
    private static final String SP_IS_NEW_REWARD_DIALOG = "SP_IS_NEW_REWARD_DIALOG";

    private static final String SP_FIRST_LOGIN_AMOUNT = "first_login_amount";
    /**
     * Read by isAdmin, which setUserHeadClick calls; logout removes this key, so isAdmin returns
     * its false fallback for the next account.
     */
    private static final String SP_ADMIN = "is_admin";
    private static final String SP_FORBIDEM_MSG = "forbidem_msg";
    /**
     * setInApply writes this key and also copies the same flag into Constans.MARKET_APPLY;
     * isInApply reads only this stored value.
     */
    private static final String SP_IN_APPLY = "sp_in_apply";

    /**
     * Public sensitive-word keys; the URL and message pair for the general list have accessors
     * below, the other pairs are only named here.
     */
    public static final String SP_SENSTIVE_URL = "senstive_url";//敏感词白名单url
    public static final String SP_SENSTIVE_MSG = "senstive_msg";//敏感词内容

    private static final String SP_MOMENTS_FIRST_ENTER = "moments_first_enter";//第一次进入朋友圈-判断是否显示新提示消息
    /**
     * Both treaty keys are in the logout removal list, though no accessor in this class reads or
     * writes either of them.
     */
    private static final String SP_MUST_TREATY = "must_treaty";//同意公约标志
    private static final String SP_MUST_TREATY_ACTIVE = "must_treaty_active";//同意公约标志

    /**
     * isShowChatModule asks SPUtil with a fallback of true, and logout removes this key, so the
     * module flag reads true again after a sign-out.
     */
    private static final String SP_SHOW_CHAT_MODULE = "show_chat_module";//是否展示消息模块

    /**
     * Removed by logout, so isShowCompleteInfoDialog falls back to false for whoever signs in
     * next.
     */
    private static final String SP_SHOW_COMPLETE_INFO_DIALOG = "sp_key_message_show_complete_info_dialog";
    /**
     * Prefix only: getVipOnlineTipKey appends the user id and today's date to it, so each user and
     * each day get a separate flag.
     */
    private static final String SP_ONLINE_TIP = "SP_ONLINE_TIP";

    /**
     * Protocol, privacy, minor-protocol and common-problem links are stored as plain strings by
     * their setters and are not cleared on logout.
     */
    private static final String SP_SERVER_PROTOCOL = "server_protcol"; //服务协议地址
    private static final String SP_PROTOCOL_ADDRESS_URL = "protocol_address_url"; //用户协议地址
    private static final String SP_PRIVACY_ADDRESS_URL = "privacy_address_url"; //隐私协议地址
    private static final String SP_PROTOCOL_USER_MINOR_URL = "protocol_user_minor_url";
    private static final String SP_COMMON_PROBLEM_URL = "common_problem_url"; //常见问题连接
    private static final String SP_PAY_TYPE_METHOD = "pay_type_method"; //支付方式
    private static final String SP_USER_BIRTH = "user_birth";
    private static final String SP_USER_CITY = "user_city";
    private static final String SP_USER_PROVINCE = "user_province";
    private static final String SP_USER_GENDER = "user_gender";
    private static final String SP_URL_CHARGE_RULES = "urlRankRechargeRules";
    private static final String SP_OSS_ENDPOINT = "oss_endpoint";
    /**
     * Public keys with no accessor in this class; other code stores the press durations under them
     * directly.
     */
    public static final String SP_NEW_USER_ACTIVITY_DOLL_PRESS = "SP_NEW_USER_ACTIVITY_DOLL_PRESS";//新用户送币结果页按钮按压时长
    public static final String SP_NEW_USER_ACTIVITY_DOLL_TOTAL_PRESS = "SP_NEW_USER_ACTIVITY_DOLL_TOTAL_PRESS";//新用户开始答案按钮总按压时长

    /**
     * Recharge bubble times are stored as text, so any comparison with a clock value has to parse
     * them first.
     */
    private static final String SP_BUBBLE_1 = "recharge_bubble_1";
    private static final String SP_BUBBLE_2 = "recharge_bubble_2";
    private static final String SP_USER_CENTER_QQ = "user_center_qq";

    /**
     * All five address keys are written together by saveUserAddress and read one by one by the
     * address getters; none is in the logout list.
     */
    private static final String SP_ADDRESS_ID = "address_id";
    private static final String SP_ADDRESS_CONSIGNEE_NAME = "consignee_name";
    private static final String SP_ADDRESS_CONSIGNEE_PHONE = "consignee_phone";
    private static final String SP_ADDRESS_AREA = "address_area";
    private static final String SP_ADDRESS_DETAIL = "address_detail";
    public static final String SP_USER_FORCED_SWITCH = "SP_USER_FORCED_SWITCH";
    private static final String SP_SHOULD_SHOW_TREATY_REWARD_DIALOG = "should_show_treaty_reward";
    /**
     * No accessor in this class reads or writes SP_SCREEN_RECORD; getScreenRecord returns a
     * constant instead, while SP_HAS_SCREEN_RECORD is used by hasScreenRecord and
     * setHasScreenRecord.
     */
    private static final String SP_SCREEN_RECORD = "screen_record";
    private static final String SP_HAS_SCREEN_RECORD = "has_screen_record";
    public static final String SP_USER_GASHAPON_RUL = "urlGashaponRule";
    //竞技比赛充值结果
    public static final String SP_USER_CHARGE_WEB_URL = "SP_USER_CHARGE_WEB_URL";

    private static final String SP_SHARE_PRODUCT_URL = "share_product_url";
    private static final String SP_SHARE_ROOM_URL = "share_room_url";
    private static final String SP_SHARE_TITLE = "is_share_title";
    private static final String SP_SHARE_CONTENT = "is_share_content";

    //vip member
    private static final String SP_USER_MOBILE = "user_mobile";
    /**
     * The dismiss, econnoisseur and dismiss-push flags read back false until set and are kept
     * across logout.
     */
    private static final String SP_USER_DISMISS = "dismiss";
    private static final String SP_USER_ECONNOISSEUR = "econnoisseur";
    private static final String SP_USER_DISMISS_PUSH = "dismiss_push";
    public static final String SP_USER_PUSH_GET = "SP_USER_PUSH_GET";//获得活动
    public static final String SP_USER_VIP_STRATEGY = "SP_USER_VIP_STRATEGY";

    /**
     * getSP_bonusRate asks SPUtil with a fallback of 11, so that value is returned until
     * setSP_bonusRate stores another.
     */
    private static final String SP_bonusRate = "bonusRate";//返利
    private static final String SP_USER_BONUS_POINT = "user_bonusPoint";//积分
    /**
     * getUserTreaty uses -1 as its fallback, which keeps an unset treaty apart from a stored 0;
     * logout removes the key, returning it to -1.
     */
    private static final String SP_USER_TREATY = "user_treaty";
    public static final String SP_DEVIL_GAME_URL_BASE_STREAM = "SP_DEVIL_GAME_URL_BASE_STREAM";

    public static final String SP_DEVIL_GAME_FIRST_PLAY = "SP_DEVIL_GAME_FIRST_PLAY";
    public static final String SP_DEVIL_GAME_FIRST_IN = "SP_DEVIL_GAME_FIRST_IN";
    public static final String SP_DEVIL_GAME_RULE = "SP_DEVIL_GAME_RULE";
    /**
     * Written both by setNickName and by saveUserInfo, and removed by logout.
     */
    public static final String SP_USER_NAME = "user_name";

    //已同意隐私政策
    public static final String SP_HAS_AGREE_PRIVATE_RULE = "SP_HAS_AGREE_PRIVATE_RULE";

    //系统消息计数
    public static final String SP_USER_SYSTEM_NOTICE_COUNT = "SP_USER_system_notice_count";
    public static final String SP_USER_URL_ADDRESS = "SP_USER_URL_ADDRESS";
    public static final String SP_USER_HUAWEI_SPLASH = "SP_USER_HUAWEI_SPLASH";
    public static final String SP_USER_CANT_PLAY = "SP_USER_CANT_PLAY";

    public static final String SP_USER_VISITOR_SWITCH = "SP_USER_VISITOR_SWITCH";

    //新手开局挑战day
    public static final String SP_USER_REGISTER_DAY = "SP_USER_HAS_REGISTER_DAY";

    //token
    public static final String SP_USER_TOKEN = "sp_user_token";

    //第二次需要登陆
    public static final String SP_USER_HAS_LOGIN_BEFORE = "SP_USER_HAS_LOGIN_BEFORE";

    //用户登录方式
    public static final String SP_USER_LOGIN_MODEL = "SP_USER_LOGIN_MODEL";
    /**
     * Read and written by getUserLoginPlatform and setUserLoginPlatform; logout removes it.
     */
    private static final String SP_USER_LOGIN_PLATFORM = "sp_user_login_platform";

    public static final String SP_USER_TEST_SHOW_NEW_USER_CONTRACT = "SP_USER_TEST_SHOW_NEW_USER_CONTRACT";


    public static final String SP_USER_ALREADY_SHOW_ALL_TAB = "SP_USER_ALREADY_SHOW_ALL_TAB";

    public static final String SP_USER_ROOM_FOLLOW = "SP_USER_ROOM_FOLLOW";


    //首冲挑战跑马灯文案和开关
    public static final String SP_KEY_FIRST_CHARGE_POINT = "SP_KEY_FIRST_CHARGE_POINT";

    //首冲主页banner文案和开关
    public static final String SP_KEY_MAIN_BANNER_CHARGE = "SP_KEY_MAIN_BANNER_CHARGE";
    public static final String SP_KEY_MAIN_BANNER_CHARGE_FIRST = "SP_KEY_MAIN_BANNER_CHARGE_FIRST";

    public static final String SP_KEY_BIND_PHONE_GIFT_COIN = "SP_KEY_BIND_PHONE_GIFT_COIN";
    public static final String SP_KEY_INVITE_SWITCH = "SP_KEY_INVITE_SWITCH";
    /**
     * getInviteUrl reads this switch with a false fallback; no setter in this class writes it.
     */
    public static final String SP_KEY_INVITE_URL_SWITCH = "SP_KEY_INVITE_URL_SWITCH";
    public static final String SP_KEY_CRANE_MACHINE_SHOW_ADVANCE_DIALOG = "SP_KEY_CRANE_MACHINE_SHOW_ADVANCE_DIALOG";

    public static final String SP_KEY_ACTIVITY_DIALOG_NO_DISPLAYED_TODAY = "SP_KEY_S_ACTIVITY_DIALOG_NO_DISPLAYED_TODAY";//合并九宫格活动不再展示
    public static final String SP_KEY_ACTIVITY_DIALOG_LIMIT_READ_STATUS = "SP_KEY_ACTIVITY_DIALOG_LIMIT_READ_STATUS";//合并活动限时任务未获取扭蛋币是否显示过



    //push活动开关
    public static final String SP_KEY_PUSH_MID_FLAG = "SP_KEY_PUSH_MID_FLAG";
    public static final String SP_KEY_PUSH_SHOW_ADVANCE_DIALOG = "SP_KEY_PUSH_SHOW_ADVANCE_DIALOG";
    //push等级房间跳转中间页活动开关
    public static final String SP_KEY_PUSH_LEVEL_ROOM_MID_UNLOCK = "SP_KEY_PUSH_LEVEL_ROOM_MID_UNLOCK";
    public static final String SP_KEY_PUSH_LEVEL_ROOM_MID_FIRST = "SP_KEY_PUSH_LEVEL_ROOM_MID_FIRST";

    public static final String SP_KEY_PUSH_TASK_SHOWED = "SP_KEY_PUSH_TASK_SHOWED";

    public static final String SP_KEY_PUSH_PLAYED = "SP_KEY_PUSH_PLAYED";
    public static final String SP_KEY_PUSH_POOL_TIP = "SP_KEY_PUSH_POOL_TIP";
    //一元购登录
    public static final String SP_USER_YIYUAN_SWITCH = "SP_USER_YIYUAN_SWITCH";
    public static final String SP_USER_YIYUAN_LOGIN_TIP_TEXT = "SP_USER_YIYUAN_LOGIN_TIP_TEXT";
    public static final String SP_USER_YIYUAN_LOGIN_URL = "SP_USER_YIYUAN_LOGIN_URL";
    //用户敏感信息
    public static final String SP_USER_ROOM_SENSITIVE_URL = "SP_USER_ROOM_SENSITIVE_URL";

    public static final String SP_PUSH_TAKE_OVER_TIP = "SP_PUSH_TAKE_OVER_TIP";

    public final static String manyDailyPkgSwitch = "manyDailyPkgSwitch";

    public static final String SP_SENSTIVE_NICKNAME_URL = "senstive_nickname_url";//昵称敏感词白名单url
    public static final String SP_SENSTIVE_NICKNAME_MSG = "senstive_nickname_msg";//昵称敏感词内容

    public static final String SP_SENSTIVE_AD_URL = "senstive_ad_url";//广告敏感词白名单url
    public static final String SP_SENSTIVE_AD_MSG = "senstive_ad_msg";//广告敏感词内容
    public static final String SP_USER_PUSH_MESSAGE = "SP_USER_PUSH_MESSAGE";//push消息

    public static final String SP_USER_PUSH_ACTIVITY = "SP_USER_PUSH_ACTIVITY";//push活动开关

    public static final String SP_USER_PUSH_TASK_COUNT_DOWN = "SP_USER_PUSH_TASK_COUNT_DOWN";//push多屏互动任务倒计时

    public static final String SP_SENSTIVE_POLITICAL_URL = "SP_SENSTIVE_POLITICAL_URL";//政治敏感词白名单url
    public static final String SP_SENSTIVE_POLITICAL_MSG = "SP_SENSTIVE_POLITICAL_MSG";//政治敏感词内容

    //涉枪 词库
    public static final String SP_SENSTIVE_SAFE_URL = "SP_SENSTIVE_SAFE_URL";//涉枪敏感词白名单url
    public static final String SP_SENSTIVE_SAFE_MSG = "SP_SENSTIVE_SAFE_MSG";//涉枪敏感词内容

    public static final String SP_USER_OPEN_TEEN_MODE = "SP_OPEN_TEEN_MODE";//开启青少年模式
    public static final String SP_USER_MIN_WXPAY_ID = "SP_USER_MIN_WXPAY_ID";//微信小程序支付id

    public static final String SP_USER_QQ_SERVICE = "SP_USER_QQ_SERVICE";
    //push推送引导任务参数
    private static final String SP_USER_PUSH_GUIDE_RUL = "SP_USER_PUSH_GUIDE_RUL";
    public static final String SP_KEY_PUSH_GUIDE_PLAYED = "SP_KEY_PUSH_GUIDE_PLAYED";
    /**
     * logout removes the room-list and grab-room switch keys and SP_KEY_PUSH_PLAYED, but keeps
     * their _SHOW companions and SP_KEY_PUSH_GUIDE_PLAYED.
     */
    public static final String SP_KEY_PUSH_GUIDE_ROOM_LIST_SWITCH = "SP_KEY_PUSH_GUIDE_ROOM_LIST_SWITCH";
    public static final String SP_KEY_PUSH_GUIDE_ROOM_LIST_SWITCH_SHOW = "SP_KEY_PUSH_GUIDE_ROOM_LIST_SWITCH_SHOW";
    public static final String SP_KEY_PUSH_GUIDE_GRAB_ROOM_SWITCH = "SP_KEY_PUSH_GUIDE_GRAB_ROOM_SWITCH";
    public static final String SP_KEY_PUSH_GUIDE_GRAB_ROOM_SWITCH_SHOW = "SP_KEY_PUSH_GUIDE_GRAB_ROOM_SWITCH_SHOW";


    /**
     * Stores the time as the caller's text; the getter returns that text unchanged, so callers
     * compare or parse it themselves.
     */
    public static void setUserCenterQQTime(Context mContext, String getTime) {
        SPUtil.setString(mContext, SP_USER_CENTER_QQ, getTime);
    }

    public static String getUserCenterQQTime(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_CENTER_QQ);
    }

    public static void setRechargeBubbleTime1(Context mContext, String getTime) {
        SPUtil.setString(mContext, SP_BUBBLE_1, getTime);
    }

    public static String getRechargeBubbleTime1(Context mContext) {
        return SPUtil.getString(mContext, SP_BUBBLE_1);
    }

    public static void setRechargeBubbleTime2(Context mContext, String getTime) {
        SPUtil.setString(mContext, SP_BUBBLE_2, getTime);
    }

    public static String getRechargeBubbleTime2(Context mContext) {
        return SPUtil.getString(mContext, SP_BUBBLE_2);
    }

    public static void setHasScreenRecord(Context mContext, boolean hasScreenRecord) {
        SPUtil.setBoolean(mContext, SP_HAS_SCREEN_RECORD, hasScreenRecord);
    }

    /**
     * Falls back to false, so a fresh install reports no screen record until
     * setHasScreenRecord(true) runs.
     */
    public static boolean hasScreenRecord(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_HAS_SCREEN_RECORD, false);
    }

    public static void setSP_bonusRate(Context mContext, int getTime) {
        SPUtil.setInt(mContext, SP_bonusRate, getTime);
    }

    /**
     * For example, with nothing stored this returns 11; after setSP_bonusRate(context, 5) it
     * returns 5.
     */
    public static int getSP_bonusRate(Context mContext) {
        return SPUtil.getInt(mContext, SP_bonusRate, 11);
    }

    public static void setOssEndPoint(Context context, String endPoint) {
        SPUtil.setString(context, SP_OSS_ENDPOINT, endPoint);
    }

    public static String getOssEndPoint(Context context) {
        return SPUtil.getString(context, SP_OSS_ENDPOINT);
    }

    public static void setTencentSig(Context context, String value) {
        SPUtil.setString(context, SP_TENCENT_SIG, value);
    }

    public static String getTencentSig(Context context) {
        return SPUtil.getString(context, SP_TENCENT_SIG);
    }

    public static void setTencentUid(Context context, String value) {
        SPUtil.setString(context, SP_TENCENT_UID, value);
    }

    public static String getTencentUid(Context context) {
        return SPUtil.getString(context, SP_TENCENT_UID);
    }

    public static String getCommonProblemUrl(Context context) {
        return SPUtil.getString(context, SP_COMMON_PROBLEM_URL);
    }

    public static void setCommonProblemUrl(Context context, String url) {
        SPUtil.setString(context, SP_COMMON_PROBLEM_URL, url);
    }

    public static String getProtocolAddressUrl(Context context) {
        return SPUtil.getString(context, SP_PROTOCOL_ADDRESS_URL);
    }

    public static void setProtocolAddressUrl(Context context, String url) {
        SPUtil.setString(context, SP_PROTOCOL_ADDRESS_URL, url);
    }

    public static String getSpPrivacyAddressUrl(Context context) {
        return SPUtil.getString(context, SP_PRIVACY_ADDRESS_URL);
    }

    public static void setSpPrivacyAddressUrl(Context context, String url) {
        SPUtil.setString(context, SP_PRIVACY_ADDRESS_URL, url);
    }


    public static String getSP_Certification(Context context) {
        return SPUtil.getString(context, SP_Certification);
    }

    public static void setSP_Certification(Context context, String url) {
        SPUtil.setString(context, SP_Certification, url);
    }

    public static String getSP_Certification_RECHARGE(Context context) {
        return SPUtil.getString(context, SP_Certification_RECHARGE);
    }

    public static void setSP_Certification_RECHARGE(Context context, String url) {
        SPUtil.setString(context, SP_Certification_RECHARGE, url);
    }

    public static String getSP_CertificationActive(Context context) {
        return SPUtil.getString(context, SP_Certification_active);
    }

    public static void setSP_CertificationActive(Context context, String url) {
        SPUtil.setString(context, SP_Certification_active, url);
    }


    public static String getWxRedirectUrl(Context context) {
        return SPUtil.getString(context, SP_WX_REDIRECT_URL);
    }

    public static void setWxRedirectUrl(Context context, String wxRedirectUrl) {
        SPUtil.setString(context, SP_WX_REDIRECT_URL, wxRedirectUrl);
    }

    public static String getGuideCreateMachineUrl(Context context) {
        return SPUtil.getString(context, SP_GUIDE_CREATE_MACHINE_URL);
    }

    public static void setGuideCreateMachineUrl(Context context, String guideCreateMachineUrl) {
        SPUtil.setString(context, SP_GUIDE_CREATE_MACHINE_URL, guideCreateMachineUrl);
    }

    public static String getIntroduceVipLevelUrl(Context context) {
        return SPUtil.getString(context, SP_INTRODUCE_VIP_LEVEL_URL);
    }

    public static void setIntroduceVipLevelUrl(Context context, String introduceVipLevelUrl) {
        SPUtil.setString(context, SP_INTRODUCE_VIP_LEVEL_URL, introduceVipLevelUrl);
    }

    public static String getRedPacketRainUrl(Context context) {
        return SPUtil.getString(context, SP_RED_PACKET_RAIN_URL);
    }

    public static void setRedPacketRainUrl(Context context, String redPacketRainUrl) {
        SPUtil.setString(context, SP_RED_PACKET_RAIN_URL, redPacketRainUrl);
    }

    public static String getYuanqiStoreUrl(Context context) {
        return SPUtil.getString(context, SP_YUANQI_STORE_URL);
    }

    public static void setYuanqiStoreUrl(Context context, String url) {
        SPUtil.setString(context, SP_YUANQI_STORE_URL, url);
    }

    public static String getShareProductUrl(Context context) {
        return SPUtil.getString(context, SP_SHARE_PRODUCT_URL);
    }

    public static void setShareProductUrl(Context context, String url) {
        SPUtil.setString(context, SP_SHARE_PRODUCT_URL, url);
    }

    public static String getShareRoomUrl(Context context) {
        return SPUtil.getString(context, SP_SHARE_ROOM_URL);
    }

    public static void setShareRoomUrl(Context context, String url) {
        SPUtil.setString(context, SP_SHARE_ROOM_URL, url);
    }

    public static String getDashenRuleUrl(Context context) {
        return SPUtil.getString(context, SP_DASHEN_RULE_URL);
    }

    public static void setDashenRuleUrl(Context context, String getDashenRuleUrl) {
        SPUtil.setString(context, SP_DASHEN_RULE_URL, getDashenRuleUrl);
    }

    public static String getRenqiRuleUrl(Context context) {
        return SPUtil.getString(context, SP_RENQI_RULE_URL);
    }

    public static void setRenqiRuleUrl(Context context, String renqiRuleUrl) {
        SPUtil.setString(context, SP_RENQI_RULE_URL, renqiRuleUrl);
    }

    public static String getRuleRankPushCoinUrl(Context context) {
        return SPUtil.getString(context, SP_RULE_RANK_PUSH_COIN_URL);
    }

    public static void setRuleRankPushCoinUrl(Context context, String url) {
        SPUtil.setString(context, SP_RULE_RANK_PUSH_COIN_URL, url);
    }

    public static String getRuleRankLuckyUrl(Context context) {
        return SPUtil.getString(context, SP_RULE_RANK_LUCKY_URL);
    }

    public static void setRuleRankLuckyUrl(Context context, String url) {
        SPUtil.setString(context, SP_RULE_RANK_LUCKY_URL, url);
    }

    public static String getRuleRankGiftUrl(Context context) {
        return SPUtil.getString(context, SP_RULE_RANK_GIFT_URL);
    }

    public static void setRuleRankGiftUrl(Context context, String url) {
        SPUtil.setString(context, SP_RULE_RANK_GIFT_URL, url);
    }

    public static String getRuleRankReceiverGiftUrl(Context context) {
        return SPUtil.getString(context, SP_RULE_RANK_RECEIVE_GIFT_URL);
    }

    public static void setRuleRankReceiverGiftUrl(Context context, String url) {
        SPUtil.setString(context, SP_RULE_RANK_RECEIVE_GIFT_URL, url);
    }

    public static String getInvitationUrl(Context context) {
        return SPUtil.getString(context, SP_INVITATION_URL);
    }

    public static void setInvitationUrl(Context context, String url) {
        SPUtil.setString(context, SP_INVITATION_URL, url);
    }

    public static String getLipstickUrl(Context context) {
        return SPUtil.getString(context, SP_LIPSTICK_URL);
    }

    public static void setLipstickUrl(Context context, String url) {
        SPUtil.setString(context, SP_LIPSTICK_URL, url);
    }

    public static String getPushCoinRuleUrl(Context context) {
        return SPUtil.getString(context, SP_PUSH_COIN_RULE_URL);
    }

    public static void setPushCoinRuleUrl(Context context, String url) {
        SPUtil.setString(context, SP_PUSH_COIN_RULE_URL, url);
    }

    public static String getLotteryUrl(Context context) {
        return SPUtil.getString(context, SP_LOTTERY_URL);
    }

    public static void setLotteryUrl(Context context, String url) {
        SPUtil.setString(context, SP_LOTTERY_URL, url);
    }

    public static void setProtocolUserMinorUrl(Context context, String url) {
        SPUtil.setString(context, SP_PROTOCOL_USER_MINOR_URL, url);
    }

    public static String getProtocolUserMinorUrl(Context context) {
        return SPUtil.getString(context, SP_PROTOCOL_USER_MINOR_URL);
    }

    public static void setShowVoice(Context mContext, String isShowVoice) {
        SPUtil.setString(mContext, SP_SHOW_VOICE, isShowVoice);
    }

    /**
     * TextUtils.equals compares the stored text with 1 exactly, so values such as true, 01 or an
     * absent entry all give false.
     */
    public static boolean isShowFriendOnline(Context mContext) {
        return TextUtils.equals("1", SPUtil.getString(mContext, SP_SHOW_FRIEND_ONLINE));
    }

    public static void setShowFriendOnline(Context mContext, String isShowVoice) {
        SPUtil.setString(mContext, SP_SHOW_FRIEND_ONLINE, isShowVoice);
    }

    public static void setRegisterNetEasyIm(Context mContext, long time) {
        SPUtil.setLong(mContext, SP_REGISTER_NET_EASY_IM, time);
    }


    /**
     * Returns the long stored by setRegisterNetEasyIm, using SPUtil's own default when logout has
     * removed the key.
     */
    public static long getRegisterNetEasyIm(Context mContext) {
        return SPUtil.getLong(mContext, SP_REGISTER_NET_EASY_IM);
    }

    public static void setHasPersonalMachine(Context mContext, boolean hasPersonalMachine) {
        SPUtil.setBoolean(mContext, SP_HAS_PERSONAL_MACHINE, hasPersonalMachine);
    }

    public static boolean hasPersonalMachine(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_HAS_PERSONAL_MACHINE, false);
    }

    public static void setShowPersonalMachine(Context mContext, boolean hasPersonalMachine) {
        SPUtil.setBoolean(mContext, SP_IS_SHOW_MACHINE, hasPersonalMachine);
    }

    public static boolean isShowPersonalMachine(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_IS_SHOW_MACHINE, false);
    }

    /**
     * Falls back to true, so only an explicit setFirstLogin(false) makes this false; logout does
     * not reset it.
     */
    public static boolean isFirstLogin(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_IS_FIRST_LOGIN, true);
    }

    public static void setFirstLogin(Context mContext, boolean isFirstLogin) {
        SPUtil.setBoolean(mContext, SP_IS_FIRST_LOGIN, isFirstLogin);
    }


    /**
     * Same pattern as isFirstLogin: true until setNewRewardDlg(false), kept across logout.
     */
    public static boolean isNewRewardDlg(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_IS_NEW_REWARD_DIALOG, true);
    }

    public static void setNewRewardDlg(Context mContext, boolean firstIn) {
        SPUtil.setBoolean(mContext, SP_IS_NEW_REWARD_DIALOG, firstIn);
    }

    public static boolean isFirstCommunity(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_IS_FIRST_COMMUNITY, true);
    }

    public static void setFirstCommunity(Context mContext, boolean isFirst) {
        SPUtil.setBoolean(mContext, SP_IS_FIRST_COMMUNITY, isFirst);
    }


    public static void setFirstLoginAmount(Context mContext, int firstLoginAmount) {
        SPUtil.setInt(mContext, SP_FIRST_LOGIN_AMOUNT, firstLoginAmount);
    }

    /**
     * Uses SPUtil's getInt without an explicit fallback, unlike getSP_bonusRate and getUserTreaty.
     */
    public static int getFirstLoginAmount(Context mContext) {
        return SPUtil.getInt(mContext, SP_FIRST_LOGIN_AMOUNT);
    }

    public static void setSystemUUID(Context mContext, String systemUUID) {
        SPUtil.setString(mContext, SP_SYSTEM_UUID, systemUUID);
    }

    public static String getSystemUUID(Context mContext) {
        return SPUtil.getString(mContext, SP_SYSTEM_UUID);
    }

    /**
     * Falls back to false; logout removes the key, so this reads false right after a sign-out.
     */
    public static boolean hasLogin(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_HASLOGIN, false);
    }

    public static void setLogin(Context mContext, boolean isLogin) {
        SPUtil.setBoolean(mContext, SP_HASLOGIN, isLogin);
    }


    /**
     * Balance stored as an int; logout removes it.
     */
    public static int getUserAmount(Context mContext) {
        return SPUtil.getInt(mContext, SP_USER_AMOUNT);
    }

    public static void setUserAmount(Context mContext, int amount) {
        SPUtil.setInt(mContext, SP_USER_AMOUNT, amount);
    }

    public static String getUserLevelRechargeReward(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_LEVEL_RECHARGE_REWARD);
    }

    public static void setUserLevelRechargeReward(Context mContext, String amount) {
        SPUtil.setString(mContext, SP_USER_LEVEL_RECHARGE_REWARD, amount);
    }

    /**
     * Reads SP_USER_LEVEL_UPPER_LIMIT, the same key setUserLevelUpperAmount writes.
     */
    public static float getUserLevelUpperAmount(Context mContext) {
        return SPUtil.getFloat(mContext, SP_USER_LEVEL_UPPER_LIMIT);
    }

    public static void setUserLevelUpperAmount(Context mContext, float amount) {
        SPUtil.setFloat(mContext, SP_USER_LEVEL_UPPER_LIMIT, amount);
    }

    /**
     * Reads SP_USER_LEVEL_UPPER_AMOUNT, the key setUserLevelUpTotalAmount writes.
     */
    public static float getUserLevelUpTotalAmount(Context mContext) {
        return SPUtil.getFloat(mContext, SP_USER_LEVEL_UPPER_AMOUNT);
    }

    public static void setUserLevelUpTotalAmount(Context mContext, float amount) {
        SPUtil.setFloat(mContext, SP_USER_LEVEL_UPPER_AMOUNT, amount);
    }

    public static String getUserBounsPoint(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_BONUS_POINT);
    }

    public static void setUserBounsPoint(Context mContext, String point) {
        SPUtil.setString(mContext, SP_USER_BONUS_POINT, point);
    }


    /**
     * Uses a literal key instead of a constant, so this getter and setUserEggAmount must keep the
     * same text; the key is not in the logout list.
     */
    public static String getUserEggAmount(Context mContext) {
        return SPUtil.getString(mContext, "SP_USER_EGG_AMOUNT");
    }

    public static void setUserEggAmount(Context mContext, String eggMoney) {
        SPUtil.setString(mContext, "SP_USER_EGG_AMOUNT", eggMoney);
    }

    public static int getUserWallet(Context context) {
        return SPUtil.getInt(context, SP_USER_WALLET);
    }

    public static void setUserWallet(Context mContext, int wallet) {
        SPUtil.setInt(mContext, SP_USER_WALLET, wallet);
    }

    public static void setUserYuanqi(Context mContext, int yuanqi) {
        SPUtil.setInt(mContext, SP_USER_YUANQI, yuanqi);
    }

    public static int getUserYuanqi(Context mContext) {
        return SPUtil.getInt(mContext, SP_USER_YUANQI);
    }

    /**
     * One of the two values noRecharge checks; logout removes this key together with
     * SP_USER_LEVEL.
     */
    public static int getUserRechargeAmount(Context mContext) {
        return SPUtil.getInt(mContext, SP_USER_RECHARGE_AMOUNT);
    }

    public static void setUserRechargeAmount(Context mContext, int rechargeAmount) {
        SPUtil.setInt(mContext, SP_USER_RECHARGE_AMOUNT, rechargeAmount);
    }

    public static int getUserCatchedCount(Context mContext) {
        return SPUtil.getInt(mContext, SP_USER_CATCHED_COUNT);
    }

    public static void setUserCatchedCount(Context mContext, int catchedCount) {
        SPUtil.setInt(mContext, SP_USER_CATCHED_COUNT, catchedCount);
    }

    public static void setUserId(Context mContext, String userId) {
        SPUtil.setString(mContext, SP_USER_ID, userId);
    }

    public static void setUserLevel(Context mContext, int userLevel) {
        SPUtil.setInt(mContext, SP_USER_LEVEL, userLevel);
    }

    /**
     * Read by getUserLevelStr and noRecharge; removed by logout.
     */
    public static int getUserLevel(Context mContext) {
        return SPUtil.getInt(mContext, SP_USER_LEVEL);
    }

    /**
     * Stores under the literal key user_level_anim, shared only with getUserLevelAnim; logout does
     * not clear it.
     */
    public static void setUserLevelAnim(Context mContext, int animFlag) {
        SPUtil.setInt(mContext, "user_level_anim", animFlag);
    }

    public static int getUserLevelAnim(Context mContext) {
        return SPUtil.getInt(mContext, "user_level_anim");
    }


    public static void setUserTreaty(Context mContext, int treaty) {
        SPUtil.setInt(mContext, SP_USER_TREATY, treaty);
    }

    /**
     * Returns -1 when no treaty value has been stored.
     */
    public static int getUserTreaty(Context mContext) {
        return SPUtil.getInt(mContext, SP_USER_TREATY, -1);
    }

    public static void setUserRegisterVersionName(Context mContext, String registerVersionName) {
        SPUtil.setString(mContext, SP_USER_REGISTER_VERSION_NAME, registerVersionName);
    }

    public static String getUserRegisterVersionName(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_REGISTER_VERSION_NAME);
    }

    public static void setIdentityStatus(Context context, int status) {
        SPUtil.setInt(context, SP_IDENTITY_STATUS, status);
    }

    /**
     * Returns 0 when no identity status has been stored; logout removes the key.
     */
    public static int getIdentityStatus(Context context) {
        return SPUtil.getInt(context, SP_IDENTITY_STATUS, 0);
    }

    public static void setTurnAngle(Context context, boolean hasTurndAngle) {
        SPUtil.setBoolean(context, SP_TURN_ANGLE, hasTurndAngle);
    }

    public static boolean getTurnAngle(Context context) {
        return SPUtil.getBoolean(context, SP_TURN_ANGLE, false);
    }

    public static void setFirstDollIn(Context mContext, boolean isFirst) {
        SPUtil.setBoolean(mContext, SP_IS_FIRST_DOLL_IN, isFirst);
    }

    /**
     * Falls back to true until setFirstDollIn(false); not touched by logout.
     */
    public static boolean isFirstDollIn(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_IS_FIRST_DOLL_IN, true);
    }

    public static void setFirstDashenIn(Context mContext, boolean isFirst) {
        SPUtil.setBoolean(mContext, SP_IS_FIRST_DASHEN_IN, isFirst);
    }

    /**
     * Reads the key setFirstDashenIn writes, with a fallback of true.
     */
    public static boolean isFirstDahsenIn(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_IS_FIRST_DASHEN_IN, true);
    }

    public static void setHasAddCall(Context mContext, boolean isAdded) {
        SPUtil.setBoolean(mContext, SP_HAS_ADD_CALL, isAdded);
    }

    public static boolean hasAddCall(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_HAS_ADD_CALL, false);
    }

    public static void setHasClickDetail(Context mContext, boolean isClicked) {
        SPUtil.setBoolean(mContext, SP_HAS_CLICK_DETAIL, isClicked);
    }

    public static boolean hasClickDetail(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_HAS_CLICK_DETAIL, false);
    }

    public static String getBubbleText(Context context) {
        return SPUtil.getString(context, SP_BUBBLE_TEXT);
    }

    public static void setBubbleText(Context context, String bubbleText) {
        SPUtil.setString(context, SP_BUBBLE_TEXT, bubbleText);
    }

    public static void setStoreBubbleShow(Context context, boolean show) {
        SPUtil.setBoolean(context, SP_STORE_BUBBLE_SHOW, show);
    }

    public static boolean getStoreBubbleShow(Context context) {
        // Falls back to true, so the store bubble shows until setStoreBubbleShow(false) is stored.
        return SPUtil.getBoolean(context, SP_STORE_BUBBLE_SHOW, true);
    }

    public static String getUserUid(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_UID);
    }

    public static String getServerProtocol(Context mContext) {
        return SPUtil.getString(mContext, SP_SERVER_PROTOCOL);
    }

    public static void setServerProtocol(Context mContext, String protocol) {
        SPUtil.setString(mContext, SP_SERVER_PROTOCOL, protocol);
    }

    public static void setMsgCenterNotice(Context mContext, boolean isClicked) {
        SPUtil.setBoolean(mContext, SP_MSG_NOTICE, isClicked);
    }

    public static boolean hasMsgCenterNotice(Context mContext) {
        // Falls back to false; logout does not remove this key.
        return SPUtil.getBoolean(mContext, SP_MSG_NOTICE, false);
    }


    public static void setHasShowLotteryNotice(Context mContext, boolean isClicked) {
        SPUtil.setBoolean(mContext, SP_HAS_SHOW_LOTTERY_NOTICE, isClicked);
    }

    public static boolean hasShowLotteryNotice(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_HAS_SHOW_LOTTERY_NOTICE, false);
    }

    public static void setHasDailyTaskNotice(Context mContext, boolean isClicked) {
        SPUtil.setBoolean(mContext, SP_HAS_DAILY_TASK, isClicked);
    }

    public static boolean hasDailyTaskNotice(Context mContext) {
        // Falls back to false until setHasDailyTaskNotice(true) runs.
        return SPUtil.getBoolean(mContext, SP_HAS_DAILY_TASK, false);
    }

    public static boolean isOfficial(Context mContext) {
        // Reads SP_OFFICIAL with a false fallback; logout does not remove it.
        return SPUtil.getBoolean(mContext, SP_OFFICIAL, false);
    }

    public static void setOfficial(Context mContext, boolean is) {
        SPUtil.setBoolean(mContext, SP_OFFICIAL, is);
    }

    public static void setHasFirstRechargeDiscount(Context mContext, boolean hasFirstRechargeDiscount) {
        SPUtil.setBoolean(mContext, SP_FIRST_RECHARGE_DISCOUNT, hasFirstRechargeDiscount);
    }

    public static boolean hasFirstRechargeDiscount(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_FIRST_RECHARGE_DISCOUNT, false);
    }

    public static void setHasFirstPublishMoment(Context mContext, boolean hasFirstPublishMoment) {
        SPUtil.setBoolean(mContext, SP_FIRST_PUBLISH_MOMENT, hasFirstPublishMoment);
    }

    public static boolean hasFirstPublishMoment(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_FIRST_PUBLISH_MOMENT, false);
    }

    public static void setUserAlreadyShowAllTab(Context mContext, boolean is) {
        SPUtil.setBoolean(mContext, SP_USER_ALREADY_SHOW_ALL_TAB, is);
    }

    public static boolean getUserAlreadyShowAllTab(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_USER_ALREADY_SHOW_ALL_TAB, false);
    }

    public static void setPushCoinGuideShow(Context mContext, boolean status) {
        SPUtil.setBoolean(mContext, SP_PUSH_COIN_GUIDE, status);
    }

    public static boolean getPushCoinGuideShow(Context mContext) {
        // Falls back to true, so the guide shows until setPushCoinGuideShow(false) is stored.
        return SPUtil.getBoolean(mContext, SP_PUSH_COIN_GUIDE, true);
    }

    public static void setMachineName(Context mContext, String machineName) {
        SPUtil.setString(mContext, SP_MACHINE_NAME, machineName);
    }

    public static String getMachineName(Context mContext) {
        return SPUtil.getString(mContext, SP_MACHINE_NAME);
    }

    public static void setSignEnable(Context mContext, int enable) {
        SPUtil.setInt(mContext, SP_SIGN_ENABLE, enable);
    }

    public static int getSignEnable(Context mContext) {
        return SPUtil.getInt(mContext, SP_SIGN_ENABLE);
    }

    public static void setShareTitle(Context mContext, String shareTitle) {
        SPUtil.setString(mContext, SP_SHARE_TITLE, shareTitle);
    }

    public static long getSystemNoticeMomentsCount(Context mContext) {
        // Stored as a long; logout removes the key.
        return SPUtil.getLong(mContext, SP_USER_SYSTEM_NOTICE_COUNT);
    }

    public static void setSystemNoticeMomentsCount(Context mContext, long count) {
        SPUtil.setLong(mContext, SP_USER_SYSTEM_NOTICE_COUNT, count);
    }

    public static String getShareTitle(Context mContext) {
        return SPUtil.getString(mContext, SP_SHARE_TITLE);
    }

    public static void setShareContent(Context mContext, String shareContent) {
        SPUtil.setString(mContext, SP_SHARE_CONTENT, shareContent);
    }

    public static String getShareContent(Context mContext) {
        return SPUtil.getString(mContext, SP_SHARE_CONTENT);
    }

    public static String getUserId(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_ID);
    }

    public static String getUserToken(Context mContext) {
        // Only saveUserInfo writes SP_USER_TOKEN in this class, and logout removes it.
        return SPUtil.getString(mContext, SP_USER_TOKEN);
    }

    public static String getNickName(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_NAME);
    }

    public static void setNickName(Context mContext, String userName) {
        SPUtil.setString(mContext, SP_USER_NAME, userName);
    }

    public static String getUserBirth(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_BIRTH);
    }

    public static void setUserBirth(Context mContext, String userBirth) {
        SPUtil.setString(mContext, SP_USER_BIRTH, userBirth);
    }

    public static String getUserCity(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_CITY);
    }

    public static void setUserCity(Context mContext, String userCity) {
        SPUtil.setString(mContext, SP_USER_CITY, userCity);
    }

    public static String getUserProvince(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_PROVINCE);
    }

    public static void setUserProvince(Context mContext, String userProvince) {
        SPUtil.setString(mContext, SP_USER_PROVINCE, userProvince);
    }

    public static String getUserGender(Context mContext) {
        String gender = SPUtil.getString(mContext, SP_USER_GENDER);
        // An absent or empty stored gender is reported as 0; for example an empty entry returns 0,
        // while a stored 1 is returned as 1.
        return TextUtils.isEmpty(gender) ? "0" : gender;
    }

    public static void setUserGender(Context mContext, String userGender) {
        SPUtil.setString(mContext, SP_USER_GENDER, userGender);
    }

    public static String getPortrait(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_PORTRAIT);
    }

    public static void setUserPortrait(Context mContext, String portrait) {
        SPUtil.setString(mContext, SP_USER_PORTRAIT, portrait);
    }

    public static String getPhone(Context mContext) {
        // Reads SP_USER_PHONE, the key setUserPhone writes even though its parameter is named
        // userMobile.
        return SPUtil.getString(mContext, SP_USER_PHONE);
    }

    public static void setUserPhone(Context mContext, String userMobile) {
        SPUtil.setString(mContext, SP_USER_PHONE, userMobile);
    }

    public static String getMarqueeContent(Context context) {
        return SPUtil.getString(context, SP_MARQUEE_CONTENT);
    }

    public static void setMarqueeContent(Context context, String msg) {
        SPUtil.setString(context, SP_MARQUEE_CONTENT, msg);
    }

    public static boolean getSpMarqueeMustShow(Context context) {
        return SPUtil.getBoolean(context, SP_MARQUEE_MUST_SHOW, false);
    }

    public static void setSpMarqueeMustShow(Context context, boolean isShow) {
        SPUtil.setBoolean(context, SP_MARQUEE_MUST_SHOW, isShow);
    }

    public static boolean getHomeMarquee(Context context) {
        return SPUtil.getBoolean(context, SP_HOME_MARQUEE, false);
    }

    public static void setHomeMarquee(Context context, boolean visible) {
        SPUtil.setBoolean(context, SP_HOME_MARQUEE, visible);
    }

    public static boolean getRechargeMarquee(Context context) {
        return SPUtil.getBoolean(context, SP_RECHARGE_MARQUEE, false);
    }

    public static void setRechargeMarquee(Context context, boolean visible) {
        SPUtil.setBoolean(context, SP_RECHARGE_MARQUEE, visible);
    }

    public static boolean getRoomMarquee(Context context) {
        return SPUtil.getBoolean(context, SP_ROOM_MARQUEE, false);
    }

    public static void setRoomMarquee(Context context, boolean visible) {
        SPUtil.setBoolean(context, SP_ROOM_MARQUEE, visible);
    }

    public static boolean isAdmin(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_ADMIN, false);
    }

    public static void setAdmin(Context mContext, boolean is) {
        SPUtil.setBoolean(mContext, SP_ADMIN, is);
    }

    public static boolean isDepot(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_DEPOT, false);
    }

    public static void setDepot(Context mContext, boolean is) {
        SPUtil.setBoolean(mContext, SP_DEPOT, is);
    }

    public static boolean isForbidemMsg(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_FORBIDEM_MSG, false);
    }

    public static void setForbidemMsg(Context mContext, boolean isForbidem) {
        SPUtil.setBoolean(mContext, SP_FORBIDEM_MSG, isForbidem);
    }

    public static boolean isInApply(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_IN_APPLY, false);
    }

    public static void setInApply(Context mContext, boolean isApply) {
        // The in-memory Constans.MARKET_APPLY is set before the stored flag, so code reading the
        // static field sees the new value at once, while isInApply reads storage.
        Constans.MARKET_APPLY = isApply;
        SPUtil.setBoolean(mContext, SP_IN_APPLY, isApply);
    }


    public static String getSenstiveUrl(Context mContext) {
        return SPUtil.getString(mContext, SP_SENSTIVE_URL);
    }

    public static void setSenstiveUrl(Context mContext, String senstiveUrl) {
        SPUtil.setString(mContext, SP_SENSTIVE_URL, senstiveUrl);
    }

    public static String getSenstiveMsg(Context mContext) {
        return SPUtil.getString(mContext, SP_SENSTIVE_MSG);
    }

    public static void setSenstiveMsg(Context mContext, String senstiveMsg) {
        SPUtil.setString(mContext, SP_SENSTIVE_MSG, senstiveMsg);
    }


    public static String getQQGroupKey(Context context) {
        return SPUtil.getString(context, SP_QQ_GROUP_KEY);
    }

    public static void setQQGroupKey(Context context, String qqGroupKey) {
        SPUtil.setString(context, SP_QQ_GROUP_KEY, qqGroupKey);
    }

    public static void setNewUserAct(Context context, String act) {
        SPUtil.setString(context, SP_NEWUSER_ACT, act);
    }

    public static String getNewUserAct(Context context) {
        return SPUtil.getString(context, SP_NEWUSER_ACT);
    }


    public static void setSpUrlChargeRules(Context context, String act) {
        SPUtil.setString(context, SP_URL_CHARGE_RULES, act);
    }

    public static String getSpUrlChargeRules(Context context) {
        return SPUtil.getString(context, SP_URL_CHARGE_RULES);
    }

    public static void setSpUrlPushGuide(Context context, String act) {
        SPUtil.setString(context, SP_USER_PUSH_GUIDE_RUL, act);
    }

    public static String getSpUrlPushGuide(Context context) {
        return SPUtil.getString(context, SP_USER_PUSH_GUIDE_RUL);
    }

    public static boolean isEconnoisseur(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_USER_ECONNOISSEUR, false);
    }

    public static void setEconnoisseur(Context mContext, boolean econnoisseur) {
        SPUtil.setBoolean(mContext, SP_USER_ECONNOISSEUR, econnoisseur);
    }

    public static boolean isDismiss(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_USER_DISMISS, false);
    }

    public static void setDismiss(Context mContext, boolean dismiss) {
        SPUtil.setBoolean(mContext, SP_USER_DISMISS, dismiss);
    }

    public static boolean isDismissPush(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_USER_DISMISS_PUSH, false);
    }

    public static void setDismissPush(Context mContext, boolean dismiss) {
        SPUtil.setBoolean(mContext, SP_USER_DISMISS_PUSH, dismiss);
    }

    public static boolean isShowChatModule(Context mContext) {
        // Falls back to true; because logout removes the key, a later account starts with the
        // module shown.
        return SPUtil.getBoolean(mContext, SP_SHOW_CHAT_MODULE, true);
    }

    public static void setShowChatModule(Context mContext, boolean isShowChatModule) {
        SPUtil.setBoolean(mContext, SP_SHOW_CHAT_MODULE, isShowChatModule);
    }

    public static boolean isShowCompleteInfoDialog(Context mContext) {
        return SPUtil.getBoolean(mContext, SP_SHOW_COMPLETE_INFO_DIALOG, false);
    }

    public static void setShowCompleteInfoDialog(Context mContext, boolean isTrue) {
        SPUtil.setBoolean(mContext, SP_SHOW_COMPLETE_INFO_DIALOG, isTrue);
    }

    public static void setSpPayTypeMethod(Context context, String method) {
        SPUtil.setString(context, SP_PAY_TYPE_METHOD, method);
    }

    public static String getSpPayTypeMethod(Context context) {
        return SPUtil.getString(context, SP_PAY_TYPE_METHOD);
    }

    public static void setSpMomentsFirstEnter(Context context, boolean firstEnter) {
        SPUtil.setBoolean(context, SP_MOMENTS_FIRST_ENTER, firstEnter);
    }

    public static boolean getSpMomentsFirstEnter(Context context) {
        // Falls back to true until setSpMomentsFirstEnter(false) runs.
        return SPUtil.getBoolean(context, SP_MOMENTS_FIRST_ENTER, true);
    }

    public static void setSpShouldShowTreatyRewardDialog(Context context, boolean is) {
        SPUtil.setBoolean(context, SP_SHOULD_SHOW_TREATY_REWARD_DIALOG, is);
    }

    public static boolean getSpShouldShowTreatyRewardDialog(Context context) {
        return SPUtil.getBoolean(context, SP_SHOULD_SHOW_TREATY_REWARD_DIALOG, false);
    }


    public static void setUserTestShowNewUserContract(Context context, boolean is) {
        SPUtil.setBoolean(context, SP_USER_TEST_SHOW_NEW_USER_CONTRACT, is);
    }

    public static boolean getUserTestShowNewUserContract(Context context) {
        return SPUtil.getBoolean(context, SP_USER_TEST_SHOW_NEW_USER_CONTRACT, false);
    }

    public static boolean hasShowVipOnlineTip(Context context) {
        // The key is rebuilt on every call from the current user id and date, so a flag set
        // yesterday or by another user reads false today.
        return SPUtil.getBoolean(context, getVipOnlineTipKey(context), false);
    }

    public static void setHasShowVipOnlineTip(Context context, boolean isShow) {
        // Writes under today's key for the current user; the flag does not carry over to the next
        // day.
        SPUtil.setBoolean(context, getVipOnlineTipKey(context), isShow);
    }

    // 按用户和日期区分的提示标记
    private static String getVipOnlineTipKey(Context context) {
        // Builds SP_ONLINE_TIP, separator, user id, separator, date; for user id 42 the key ends
        // with the separator, 42, the separator and today's date value, so each user and day have
        // their own entry.
        return SP_ONLINE_TIP + Constans.BARRAGE_SPLITE_REGEX + getUserId(context) + Constans.BARRAGE_SPLITE_REGEX + DateUtils.getCurrentYYMMDD();
    }


    public static void saveUserInfo(Context context, LoginEntity entity) {
        // entity.data must be non-null, since each line dereferences it. Only these five keys are
        // written here; the login flag is set separately through setLogin.
        SPUtil.setString(context, UserUtils.SP_USER_NAME, entity.data.nickname);
        SPUtil.setString(context, UserUtils.SP_USER_PORTRAIT, entity.data.avatarPic);
        // Concatenating with an empty string turns userId into its text form whatever its declared
        // type, because the key holds a string.
        SPUtil.setString(context, UserUtils.SP_USER_ID, entity.data.userId + "");
        SPUtil.setString(context, UserUtils.SP_USER_UID, entity.data.uid);
        SPUtil.setString(context, UserUtils.SP_USER_TOKEN, entity.data.token);
    }

    public static void saveUserAddress(Context context, String addressId, String consigneeName, String consigneePhone, String addressArea, String detailAddress) {
        // Each argument goes to its own key in this order; getAddressId, getConsigneeName,
        // getConsigneePhone, getAddressArea and getDetailAddress read them back one by one.
        SPUtil.setString(context, SP_ADDRESS_ID, addressId);
        SPUtil.setString(context, SP_ADDRESS_CONSIGNEE_NAME, consigneeName);
        SPUtil.setString(context, SP_ADDRESS_CONSIGNEE_PHONE, consigneePhone);
        SPUtil.setString(context, SP_ADDRESS_AREA, addressArea);
        SPUtil.setString(context, SP_ADDRESS_DETAIL, detailAddress);
    }

    public static String getAddressId(Context context) {
        return SPUtil.getString(context, SP_ADDRESS_ID);
    }

    public static String getConsigneeName(Context context) {
        return SPUtil.getString(context, SP_ADDRESS_CONSIGNEE_NAME);
    }

    public static String getConsigneePhone(Context context) {
        return SPUtil.getString(context, SP_ADDRESS_CONSIGNEE_PHONE);
    }

    public static String getAddressArea(Context context) {
        return SPUtil.getString(context, SP_ADDRESS_AREA);
    }

    public static String getDetailAddress(Context context) {
        return SPUtil.getString(context, SP_ADDRESS_DETAIL);
    }

    /**
     * 是否使用微信小程序
     */
    public static boolean isUseWeChatSmallApp(Context context) {
        // Ignores the context and returns ApplicationEntrance.isSmallApp() directly.
        return ApplicationEntrance.isSmallApp();
    }

    /**
     * 获取用户登录的平台
     */
    public static String getUserLoginPlatform(Context mContext) {
        return SPUtil.getString(mContext, SP_USER_LOGIN_PLATFORM);
    }

    public static void setUserLoginPlatform(Context mContext, String model) {
        SPUtil.setString(mContext, SP_USER_LOGIN_PLATFORM, model);
    }

    public static void logout(Context mContext) {
        // Removes only the listed keys; every key not named here, such as SP_USER_UID, SP_DEPOT,
        // the address keys and the link keys, stays in storage for the next session.
        SPUtil.remove(mContext, SP_USER_TOKEN, SP_USER_ID, SP_USER_NAME, SP_USER_MOBILE, SP_USER_PHONE, SP_USER_PORTRAIT,
                SP_USER_AMOUNT, SP_HASLOGIN, SP_MARQUEE_CONTENT, SP_HOME_MARQUEE, SP_RECHARGE_MARQUEE,
                SP_DOLL_MARQUEE, SP_ADMIN, SP_FORBIDEM_MSG, SP_USER_TREATY, SP_IDENTITY_STATUS,
                SP_SHOW_COMPLETE_INFO_DIALOG, SP_SHOW_VOICE, SP_REGISTER_NET_EASY_IM, SP_SHOW_CHAT_MODULE,
                SP_MUST_TREATY, SP_MUST_TREATY_ACTIVE, SP_SHOULD_SHOW_TREATY_REWARD_DIALOG,
                SP_USER_LOGIN_PLATFORM, SP_USER_TEST_SHOW_NEW_USER_CONTRACT, SP_USER_ALREADY_SHOW_ALL_TAB,
                SP_USER_LEVEL, SP_USER_RECHARGE_AMOUNT, SP_USER_REGISTER_VERSION_NAME, SP_USER_CATCHED_COUNT,
                SP_USER_SYSTEM_NOTICE_COUNT, SP_KEY_PUSH_GUIDE_ROOM_LIST_SWITCH, SP_KEY_PUSH_GUIDE_GRAB_ROOM_SWITCH, SP_KEY_PUSH_PLAYED);
    }

    /**
     * 是否是官方账号
     *
     * @param role 直播间自己的角色
     */
    public static boolean isOfficialRole(String role) {
        // Delegates to isSpecialRole with official, so any role text containing official counts.
        return isSpecialRole(role, USER_ROLE_OFFICIAL);
    }

    /**
     * 是否是指定的角色
     */
    public static boolean isSpecialRole(String curRole, String targetRole) {
        // Empty or absent role text gives false; otherwise contains is case-sensitive, so
        // official_host matches official and Official does not.
        return !TextUtils.isEmpty(curRole) && curRole.contains(targetRole);
    }

    /**
     * 返回展示的等级
     */
    public static String getUserLevelStr() {
        // Uses the application instance as context, so it works without an Activity.
        int level = getUserLevel(ApplicationEntrance.getInstance());
        if (level > 0) {
            // Adds USER_LEVEL_HIGH (0) to the level; for example stored level 3 gives V3, and
            // level 0 or any negative level gives an empty string.
            return "V" + (level + USER_LEVEL_HIGH);
        }
        return "";
    }

    public static String getShowUserName(String userName) {
        // Shortens to 8 characters with the ellipsis marker through getShowUserName(userName, 8).
        return getShowUserName(userName, 8);
    }

    public static String getShowUserName(String userName, int strlen) {
        // The cut and the marker are applied by NumberUtils.getStartStr with an ellipsis character
        // as the suffix.
        return NumberUtils.getStartStr(userName, strlen, "…");
    }

    /**
     * 是否是vivo市场
     */
    public static boolean isVivoMarket() {
        // The channel comes from UMStatisticsHelper for the application instance.
        String umStr = UMStatisticsHelper.getChannel(ApplicationEntrance.getInstance());
        if (!StringUtil.isEmpty(umStr)) {
            // Substring match, case-sensitive: a channel such as vivo_store returns true, VIVO
            // returns false, and an empty channel returns false through the branch below.
            return umStr.contains("vivo");
        }
        return false;
    }

    /**
     * 只有管理员和仓库角色可以查看用户禁言
     *
     * @param clickView
     * @param userId    被禁言用户
     */
    public static void setUserHeadClick(final View clickView, final String userId) {
        // Does nothing for a missing view or an empty userId, so no listener is attached in those
        // cases.
        if (clickView == null || StringUtil.isEmpty(userId)) return;

        // The role is checked once, when this method runs; a later change to the admin or depot
        // flag neither adds nor removes the listener.
        if (UserUtils.isAdmin(clickView.getContext()) || UserUtils.isDepot(clickView.getContext())) {
            clickView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Builds the intent from the view's own context and passes the target user
                    // under the extra name userId.
                    Intent intent = new Intent(clickView.getContext(), ForbidemActivity.class);
                    intent.putExtra("userId", userId);
                    clickView.getContext().startActivity(intent);
                    // Returning false reports the long press as not consumed, so the view's other
                    // touch handling continues after the activity is started.
                    return false;
                }
            });

        }
    }

    /**
     * 获取邀请链接
     */
    public static String getInviteUrl(Context context) {
        // When the switch is on, the constant URL wins over anything stored.
        if (SPUtil.getBoolean(context, SP_KEY_INVITE_URL_SWITCH, false)) {
            return Constans.URL_INVITE_NEW_URL;
        }
        String inviteUrl = UserUtils.getInvitationUrl(context);
        // Otherwise the stored invitation link is used, and an empty or absent one falls back to
        // Constans.INVITATION_URL.
        return StringUtil.isEmpty(inviteUrl) ? Constans.INVITATION_URL: inviteUrl;
    }

    /**
     * 根据用户id获取key值
     */
    public static String getKeyAppendUserID(String key) {
        StringBuilder sb = new StringBuilder();
        // Produces key, separator, current user id; for key abc and stored id 42 the result is
        // abc, the separator, then 42, so entries built this way differ for each account.
        sb.append(key)
                .append(Constans.BARRAGE_SPLITE_REGEX)
                .append(UserUtils.getUserId(ApplicationEntrance.getInstance()));
        return sb.toString();
    }

    /**
     * 未充值
     */
    public static boolean noRecharge(Context context) {
        // True only when both the stored recharge amount and the stored level are 0; a user with
        // level 1 and no recharge amount returns false.
        return UserUtils.getUserRechargeAmount(context) == 0 && UserUtils.getUserLevel(context) == 0;
    }


    /**
     * 显示录屏
     */
    public static int getScreenRecord(Context context) {
        // Always returns 2; the context and the stored SP_SCREEN_RECORD entry are not read.
        return 2;
    }

    /**
     * 显示等级
     */
    public static int getShowUserLevel(int level, int modifyLevel) {
        // For example level 5 with modifyLevel 1 returns 0, level 5 with modifyLevel 0 returns 5,
        // and level 0 returns 0 whatever modifyLevel is.
        return modifyLevel == UserUtils.USER_CLOSE_HIGH_ANIM && level > 0 ? USER_LEVEL_HIGH : level;
    }

    /**
     * 获取不同等级的背景
     */
    public static int getUserHeaderBg(int level) {
        int headerRes = R.drawable.trans;
        // Levels 1 and below share the transparent drawable, so only levels 2 to 10 get a header
        // background.
        if (level <= UserUtils.USER_LEVEL_HIGH_LV1) {
            headerRes = R.drawable.trans;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV2) {
            headerRes = R.drawable.user_header_lv2_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV3) {
            headerRes = R.drawable.user_header_lv3_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV4) {
            headerRes = R.drawable.user_header_lv4_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV5) {
            headerRes = R.drawable.user_header_lv5_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV6) {
            headerRes = R.drawable.user_header_lv6_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV7) {
            headerRes = R.drawable.user_header_lv7_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV8) {
            headerRes = R.drawable.user_header_lv8_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV9) {
            headerRes = R.drawable.user_header_lv9_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV10) {
            headerRes = R.drawable.user_header_lv10_bg;
        }
        // A level above 10 matches no branch and returns the transparent drawable set at the
        // start.
        return headerRes;
    }

    /**
     * 获取等级背景
     */
    public static int getUserHighLevelDrawable(int level) {
        int res = R.drawable.user_level_v_bg;
        // Level 0 and negative levels get the plain V background, as does any level above 10,
        // since that matches no later branch.
        if (level <= UserUtils.USER_LEVEL_HIGH) {
            res = R.drawable.user_level_v_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV1) {
            res = R.drawable.user_level_v1_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV2) {
            res = R.drawable.user_level_v2_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV3) {
            res = R.drawable.user_level_v3_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV4) {
            res = R.drawable.user_level_v4_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV5) {
            res = R.drawable.user_level_v5_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV6) {
            res = R.drawable.user_level_v6_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV7) {
            res = R.drawable.user_level_v7_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV8) {
            res = R.drawable.user_level_v8_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV9) {
            res = R.drawable.user_level_v9_bg;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV10) {
            res = R.drawable.user_level_v10_bg;
        }
        // For example level 4 returns user_level_v4_bg and level 11 returns user_level_v_bg.
        return res;
    }

    /**
     * 获取等级图标
     */
    public static int getUserLogo(int level) {
        int res = R.drawable.trans;
        // Level 0 and below show no icon through the transparent drawable.
        if (level <= UserUtils.USER_LEVEL_HIGH) {
            res = R.drawable.trans;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV1) {
            res = R.drawable.user_level_v1;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV2) {
            res = R.drawable.user_level_v2;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV3) {
            res = R.drawable.user_level_v3;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV4) {
            res = R.drawable.user_level_v4;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV5) {
            res = R.drawable.user_level_v5;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV6) {
            res = R.drawable.user_level_v6;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV7) {
            res = R.drawable.user_level_v7;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV8) {
            res = R.drawable.user_level_v8;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV9) {
            res = R.drawable.user_level_v9;
        } else if (level == UserUtils.USER_LEVEL_HIGH_LV10) {
            res = R.drawable.user_level_v10;
        }
        // Levels 1 to 10 map one to one onto user_level_v1 to user_level_v10; level 11 or higher
        // returns the transparent drawable.
        return res;
    }
}
