/*
 * Records analytics events for the app, each as an event id with an optional string-to-string
 * parameter map. Plain counters go through addBuriedPointCount to UMStatisticsHelper, while every
 * parameterised event funnels into addBuriedPointCountMainSub, which logs it and passes it to
 * MobclickAgent. Parameter maps for the Yy_ user and Wawa room events are built by getAllParams on
 * top of getPublicParams, so they carry the user level and id; the recharge, exchange and pop-up
 * helpers build their own maps without them. The login channel is stored by addUserLogin and read
 * back by addUserHome, so login must be recorded first for the home event to carry it.
 */
package caltetra.com.coinparty.common.utils;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * 统计使用友盟
 */
public class BuriedPointUtils {

    //单事件计数
    public static void addBuriedPointCount(String eventId) {
        // The application singleton serves as context, and no parameters are attached, so these
        // counters carry no user level or id.
        UMStatisticsHelper.onEvent(ApplicationEntrance.getInstance(), eventId);
    }

    //带参数的事件统计
    public static void addBuriedPointCountMainSub(String eventId, Map<String, String> params) {
        // Both the event id and the parameters serialized to JSON with the application's Gson are
        // logged before sending, so every parameterised event shows up in verbose logs.
        Log.v("addBuriedPointCountMainSub key", eventId);
        Log.v("addBuriedPointCountMainSub value", ApplicationEntrance.getInstance().getGson().toJson(params));
        MobclickAgent.onEvent(ApplicationEntrance.getInstance(), eventId, params);
    }

    //启动统计
    public static void addUserStart() {
        // Sends only the public parameters: the user level and user id, or "UserLevel_0" and id
        // "0" before login.
        addBuriedPointCountMainSub("Yy_Start", getPublicParams());
    }

    //登录渠道
    public static final String LOGIN_CHANNEL_YI_YUAN_WECHAT = "LogonChanne_X";
    public static final String LOGIN_CHANNEL_YI_YUAN_QQ = "LogonChanne_Q";
    public static final String LOGIN_CHANNEL_YI_YUAN_ACCOUNT = "LogonChanne_Y";
    public static final String LOGIN_CHANNEL_YI_YUAN_MOBILE = "LogonChanne_M";

    //登录统计
    public static void addUserLogin(String loginTypes) {
        // The platform is saved before the event is sent so that addUserHome, called later, can
        // report the same channel without being given it.
        UserUtils.setUserLoginPlatform(ApplicationEntrance.getInstance(), loginTypes);
        addBuriedPointCountMainSub("Yy_Logon", getAllParams("Yy_LogonChannel", loginTypes));
    }

    //访问首页统计
    public static void addUserHome() {
        // If no login platform has been stored the value may be empty, and getAllParams then
        // leaves Yy_LogonChannel out, so only the public parameters are sent.
        addBuriedPointCountMainSub("Yy_Home", getAllParams("Yy_LogonChannel",
                UserUtils.getUserLoginPlatform(ApplicationEntrance.getInstance())));
    }

    //查看某个娃娃机房间
    public static void addUserViewWawa(String RoomList) {
        // An empty suffix means the user is above level 1, and the view is not recorded at all;
        // the suffix is computed again below, so the user level is read twice.
        if (TextUtils.isEmpty(getUserLevelWawaAppend())) {
            return;
        }
        // For a level-0 user this sends "Yy_WaRoomView0", and for a level-1 user "Yy_WaRoomView1".
        addBuriedPointCountMainSub("Yy_WaRoomView" + getUserLevelWawaAppend(), getAllParams("Yy_RoomList", RoomList));
    }

    //点击某个娃娃机房间
    public static void addUserClickWawa(String RoomList, String RoomName, String RoomPrice, String RoomLabel) {
        if (TextUtils.isEmpty(getUserLevelWawaAppend())) {
            return;
        }
        // Keys and values are paired by position, so both arrays must keep the same length and
        // order, or getAllParams throws. A price of "10" is sent as "RoomPrice_10" and a null
        // price as "RoomPrice_null", so that key is never dropped, while an empty RoomName or
        // RoomLabel drops its key.
        Map xyParams = getAllParams(getArrays("Yy_RoomList", "Yy_WaRoomName", "Yy_RoomPrice", "Yy_WaRoomLabel"),
                getArrays(RoomList, RoomName, getRoomPriceValue(RoomPrice), RoomLabel));
        addBuriedPointCountMainSub("Yy_WaRoomClick" + getUserLevelWawaAppend(), xyParams);

    }

    //点击某个娃娃机房间->进入
    public static void addUserStartWawa(String RoomList, String RoomName, String RoomPrice, String RoomLabel, String RoomTimes) {
        if (TextUtils.isEmpty(getUserLevelWawaAppend())) {
            return;
        }

        // Same pairs as the click event plus the room times, e.g. RoomTimes "3" is sent as
        // "RoomTimes_3".
        Map xyParams = getAllParams(getArrays("Yy_RoomList", "Yy_WaRoomName", "Yy_RoomPrice", "Yy_WaRoomLabel", "Yy_RoomTimes"),
                getArrays(RoomList, RoomName, getRoomPriceValue(RoomPrice), RoomLabel, getRoomTimersValue(RoomTimes)));
        addBuriedPointCountMainSub("Yy_WaStart" + getUserLevelWawaAppend(), xyParams);

    }

    //进入某个娃娃机房间次数
    public static void addUserEnterWawaRoomCount(String RoomTimes) {
        Map xyParams = getAllParams("Yy_RoomTimes", getRoomTimersValue(RoomTimes));
        // Unlike the other room events there is no level check here, so for a user above level 1
        // the suffix is empty and the id is plain "Yy_WaStart"; with a suffix the id is the same
        // one addUserStartWawa sends.
        addBuriedPointCountMainSub("Yy_WaStart" + getUserLevelWawaAppend(), xyParams);
    }

    //结束娃娃机游戏：场景、质量、断线方式、用户网络、Zego网络及本次结果
    public static void addUserEndWawaGame(String RoomScene, String RoomQua, String UserNetWay, String UserNet, String ZegoNet, String WaRoomResult) {
        if (TextUtils.isEmpty(getUserLevelWawaAppend())) {
            return;
        }
        // UserNetWay and WaRoomResult are sent as given, so an empty one drops its key, while the
        // other four values get a prefix and are always present.
        Map xyParams = getAllParams(getArrays("Yy_RoomScene", "Yy_RoomQua", "Yy_UserNetWay", "Yy_UserNet", "Yy_ZegoNet", "Yy_WaRoomResult"),
                getArrays(getRoomSceneValue(RoomScene), getRoomQuaValue(RoomQua), UserNetWay, getUserNetValue(UserNet), getZegoNetValue(ZegoNet), WaRoomResult));
        // The fixed "0" is followed by the level suffix, so a level-1 user produces
        // "Yy_WaStartOperation01".
        addBuriedPointCountMainSub("Yy_WaStartOperation0" + getUserLevelWawaAppend(), xyParams);
    }


    /**
     * This and the value helpers below only prepend a fixed prefix; string concatenation turns
     * null into "null", so their result is never empty and getAllParams never drops it.
     */
    private static String getRoomPriceValue(String value) {
        return "RoomPrice_" + value;
    }

    private static String getRoomTimersValue(String value) {
        return "RoomTimes_" + value;
    }

    private static String getUserLevelValue(String value) {
        return "UserLevel_" + value;
    }

    private static String getRoomSceneValue(String value) {
        return "RoomScene_" + value;
    }

    private static String getRoomQuaValue(String value) {
        return "RoomQua_" + value;
    }

    private static String getUserNetValue(String value) {
        return "UserNet_" + value;
    }

    private static String getZegoNetValue(String value) {
        return "ZegoNet_" + value;
    }

    private static String getUserTimeValue(String value) {
        return "UserTime_" + value;
    }

    //等级大于1时返回空串，表示不统计
    private static String getUserLevelWawaAppend() {
        // Any level above 1 gives "", level 1 gives "1", and level 0 or any negative level gives
        // "0"; the result is appended directly to event ids.
        int level = UserUtils.getUserLevel(ApplicationEntrance.getInstance());
        return level > 1 ? "" : level == 1 ? "1" : "0";
    }


    /**
     * Event id shared by recharge_sourcePage and exchangePageMap, which send different keys under
     * it.
     */
    private static final String KEY_RECHARGE = "recharge";
    private static final String recharge_sourcePage = "recharge_sourcePage";
    /**
     * Public values for the sourcePage argument; getCheckValue and getReSuccessValue turn their
     * "recharge" part into "recheck" or "resuccess".
     */
    public static final String recharge_sourcePage_pushtask = "recharge_sourcePage_pushtask";// 推币任务冲币;
    public static final String recharge_sourcePage_everyday = "recharge_sourcePage_everyday";// 每日任务;
    private static final String KEY_recheck = "recheck";
    private static final String KEY_recheck_page = "recheck_page";
    private static final String KEY_recheck_sourcePage = "recheck_sourcePage";
    /**
     * Already contains "recheck" rather than "recharge", so getCheckValue returns it unchanged.
     */
    public static final String recheck_page_pushroom = "recheck_page_pushroom";//推币机房间

    /**
     * Values for resuccess_sourcePage's channel argument, sent unchanged under
     * "resuccess_channel".
     */
    public static final String RECHARGE_CAHLLEL_WX = "resuccess_channel_wx";//微信
    public static final String RECHARGE_CAHLLEL_ZFB = "resuccess_channel_zfb";//支付宝

    private static final String KEY_RECHARGE_PAGE = "recharge_page";

    /**
     * The page and source page are sent as given; unlike the Yy_ events, no user level or id is
     * added.
     */
    public static void recharge_sourcePage(String page, String sourcePage) {
        Map params = new HashMap();
        params.put(recharge_sourcePage, sourcePage);
        params.put(KEY_RECHARGE_PAGE, page);
        addBuriedPointCountMainSub(KEY_RECHARGE, params);
    }

    public static void everyday_recharge_sourcePage(String page, String sourcePage) {
        // Passing -1 stands for no recharge type, so Everyday_SourceRecharge is left out.
        everyday_recharge_sourcePage(page, sourcePage, -1);
    }

    public static void everyday_recharge_sourcePage(String page, String sourcePage, int type) {
        Map params = new HashMap();
        // Only type 3 maps to "Recharge_B"; every other type maps to "Recharge_X", though -1 is
        // filtered out just below.
        String value = type == 3 ? "Recharge_B" : "Recharge_X";
        params.put("Everyday_Recharge_SourcePage", sourcePage);
        if (type != -1) {
            params.put("Everyday_SourceRecharge", value);
        }
        // The page argument is used as the event id itself, not as a parameter.
        addBuriedPointCountMainSub(page, params);
    }

    public static String getCheckValue(String page) {
        if (page == null) {
            return "";
        }
        // Every occurrence is replaced, e.g. "recharge_sourcePage_everyday" becomes
        // "recheck_sourcePage_everyday"; a page without "recharge" comes back unchanged.
        return page.replace("recharge", "recheck");
    }

    public static String getReSuccessValue(String page) {
        if (page == null) {
            return "";
        }
        // e.g. "recharge_sourcePage_pushtask" becomes "resuccess_sourcePage_pushtask".
        return page.replace("recharge", "resuccess");
    }

    public static void recheck_sourcePage(String page, String sourcePage, String value) {
        Map params = new HashMap();
        params.put(KEY_recheck_page, getCheckValue(page));
        params.put(KEY_recheck_sourcePage, getCheckValue(sourcePage));
        // KEY_recheck_amount is declared further down, which is fine for a static constant used
        // inside a method; an amount of "50" is sent as "recheck_amount_50".
        params.put(KEY_recheck_amount, "recheck_amount_" + value);
        addBuriedPointCountMainSub(KEY_recheck, params);
    }

    private static final String KEY_recheck_amount = "recheck_amount";

    public static void resuccess_sourcePage(String page, String sourcePage, String value, String unit, String channel) {
        Map params = new HashMap();
        params.put("resuccess_page", getReSuccessValue(page));
        params.put("resuccess_sourcePage", getReSuccessValue(sourcePage));
        // A null or empty unit adds nothing, so value "6" gives "resuccess_amount_6"; a non-empty
        // unit is appended with no separator.
        params.put("resuccess_amount", "resuccess_amount_" + value + (TextUtils.isEmpty(unit) ? "" : unit));
        params.put("resuccess_channel", channel);
        addBuriedPointCountMainSub("resuccess", params);
    }

    public static void exchangePageMap(String page) {
        Map params = new HashMap();
        // Goes out under the KEY_RECHARGE event id, with the page passed through
        // getReSuccessValue.
        params.put("exchange_sourcePage", getReSuccessValue(page));
        addBuriedPointCountMainSub(KEY_RECHARGE, params);
    }

    public static void exchangeResultPageMap(String page, boolean isSu) {
        Map params = new HashMap();
        // page is dereferenced directly, so it must not be null; every "exchange" in it becomes
        // "exresult".
        params.put("exresult_sourcePage", page.replace("exchange", "exresult"));
        params.put("exresult_result", isSu ? "exresult_result_su" : "exresult_result_fa");
        addBuriedPointCountMainSub("exresult", params);
    }

    public static void index_dozerguideMap(int source) {
        Map params = new HashMap();
        // Source 1 is reported as "Claw_Room" and any other value as "Dozer_Room"; this overload
        // sends only the view flag, with no go or close flag.
        params.put("user_source", source == 1 ? "Claw_Room" : "Dozer_Room");
        params.put("view", "1");
        addBuriedPointCountMainSub("index_dozerguide_pop", params);
    }

    public static void index_dozerguideMap(int source, boolean isGo) {
        Map params = new HashMap();
        // Source 1 is reported as "Claw_Room"; any other value is reported as "Dozer_Room". It also adds a
        // "go" or a "close" flag, set to "1".
        params.put("user_source", source == 1 ? "Claw_Room" : "Dozer_Room");
        params.put("view", "1");
        params.put(isGo ? "go" : "close", "1");
        addBuriedPointCountMainSub("index_dozerguide_pop", params);
    }

    public static void polycoinbeastMap(int source, int isGot) {
        Map params = new HashMap();
        String value = "home";
        // Sources 1, 2 and 3 map to "center", "Dozer_Room" and "Claw_Room"; any other value keeps
        // the default "home".
        switch (source) {
            case 1:
                value = "center";
                break;
            case 2:
                value = "Dozer_Room";
                break;
            case 3:
                value = "Claw_Room";
                break;
        }
        params.put("user_source", value);
        // -1 leaves the flag out; 0 sets "get" and any other value sets "recharge", each to "1".
        if (isGot != -1) {
            String key = isGot == 0 ? "get" : "recharge";
            params.put(key, "1");
        }
        addBuriedPointCountMainSub("polycoinbeast_pop", params);
    }

    /**
     * 在啊 ALl - 入口 PV
     */
    public static void index() {
        // Each parameterless method from here on sends one fixed event id through
        // addBuriedPointCount, with no public parameters.
        addBuriedPointCount("index");
    }

    /**
     * 在啊 - 娃娃 PV
     */
    public static void index_doll() {
        addBuriedPointCount("index_doll");
    }

    /**
     * 在啊 - 推币 PV
     */
    public static void index_pushcoin() {
        addBuriedPointCount("index_pushcoin");
    }

    /**
     * 在啊 - 我的 PV
     */
    public static void index_user() {
        addBuriedPointCount("index_user");
    }


    /**
     * 在啊 ==》 分数区域（推币游戏才有） 点击次数 PV
     */
    public static void index_score() {
        addBuriedPointCount("index_score");
    }

    /**
     * 在啊 ==》 充值区域 点击次数 PV
     */
    public static void index_recharge() {
        addBuriedPointCount("index_recharge");
    }

    /**
     * 在啊 ==》 弹幕 点击次数 PV
     */
    public static void index_barrage() {
        addBuriedPointCount("index_barrage");
    }

    /**
     * 在啊 ==》 Banner 点击数 PV
     */
    public static void index_banner() {
        addBuriedPointCount("index_banner");
    }

    /**
     * 在啊 ==》 折扣充  点击数PV
     */
    public static void index_discount_recharge() {
        addBuriedPointCount("index_discount_recharge");
    }

    /**
     * 在啊 - 签到 点击数 PV
     */
    public static void index_sign() {
        addBuriedPointCount("index_sign");
    }

    /**
     * 在啊 - 更多 点击数 PV
     */
    public static void index_more() {
        addBuriedPointCount("index_more");
    }

    /**
     * 入口 Tab 充币点击数 PV
     */
    public static void index_tab_recharge() {
        addBuriedPointCount("index_tab_recharge");
    }

    /**
     * 在啊 Tab 任务点击数 PV
     */
    public static void index_tab_task() {
        addBuriedPointCount("index_tab_task");
        // One tab click records two separate counters: the tab event and the general task event.
        addBuriedPointCount("index_task");
    }



    /**
     * 在啊 Tab 消息点击数 PV
     */
    public static void index_tab_message() {
        addBuriedPointCount("index_tab_message");
    }


    /**
     * 在啊 Tab 帮助点击数 PV
     */
    public static void index_tab_help() {
        addBuriedPointCount("index_tab_help");
    }

    /**
     * 更新公告 关闭点击数 PV
     */
    public static void index_notice_close() {
        addBuriedPointCount("index_notice_close");
    }

    /**
     * 签到 成功点击次数 PV
     */
    public static void index_sign_in() {
        addBuriedPointCount("index_sign_in");
    }

    /**
     * 实名认证 关闭点击次数 PV
     */
    public static void index_certification_close() {
        addBuriedPointCount("index_certification_close");
    }

    /**
     * 实名认证 完成认证点击次数 PV
     */
    public static void index_certification_complete() {
        addBuriedPointCount("index_certification_complete");
    }


    /**
     * 推币机 - 首页 PV
     */
    public static void dozer() {
        addBuriedPointCount("dozer");
    }

    /**
     * 推币机 - 首页Banner 点击次数 PV
     */
    public static void dozer_banner() {
        addBuriedPointCount("dozer_banner");
    }

    /**
     * 推币机 - 引导按钮 点击次数 PV
     */
    public static void dozer_guide() {
        addBuriedPointCount("dozer_guide");
    }

    /**
     * 推币机 - 进入房间 点击次数 PV
     */
    public static void dozer_room() {
        addBuriedPointCount("dozer_room");
    }

    /**
     * 推币机 - 交易记录 点击次数 PV
     */
    public static void dozer_record() {
        addBuriedPointCount("dozer_record");
    }

    /**
     * 推币机 - 游戏说明 点击次数 PV
     */
    public static void dozer_mathod() {
        addBuriedPointCount("dozer_mathod");
    }

    /**
     * 推币机 - 推币游戏房间 - 开始游戏 点击次数 PV
     */
    public static void dozer_start() {
        addBuriedPointCount("dozer_start");
    }

    /**
     * 推币机 - 推币游戏房间 - 退出游戏 点击次数 PV
     */
    public static void dozer_quit() {
        addBuriedPointCount("dozer_quit");
    }

    /**
     * 推币机 - 推币游戏房间 - 扫空 点击次数 PV
     */
    public static void dozer_wipe() {
        addBuriedPointCount("dozer_wipe");
    }

    /**
     * 推币机 - 推币游戏房间 - 再来一局 点击次数 PV
     */
    public static void dozer_again() {
        addBuriedPointCount("dozer_again");
    }

    /**
     * 推币机 - 推币游戏房间 - 单推 点击次数 PV
     */
    public static void dozer_one() {
        addBuriedPointCount("dozer_one");
    }

    /**
     * 推币机 - 推币游戏房间 - 十推 点击次数 PV
     */
    public static void dozer_ten() {
        addBuriedPointCount("dozer_ten");
    }

    /**
     * 推币机 - 推币游戏房间 - 游戏中引导充币 点击次数 PV
     */
    public static void dozer_ing_recharge() {
        addBuriedPointCount("dozer_ing_recharge");
    }

    /**
     * 推币机 - 推币游戏房间 - 开始游戏引导充币 点击次数 PV
     */
    public static void dozer_start_recharge() {
        addBuriedPointCount("dozer_start_recharge");
    }

    /**
     * 推币机 - 玩法指引 - 跳过 点击次数 PV
     */
    public static void dozer_guide_skip() {
        addBuriedPointCount("dozer_guide_skip");
    }

    /**
     * 推币机 - 玩法指引 - 完成 点击次数 PV
     */
    public static void dozer_guide_su() {
        addBuriedPointCount("dozer_guide_su");
    }

    /**
     * 推币机 - 玩法指引 - 视频开始游戏  点击次数 PV
     */
    public static void dozer_guide_video_gamestart() {
        addBuriedPointCount("dozer_guide_video_gamestart");
    }

    /**
     * 推币机 - 游戏说明 - 视频开始游戏  点击次数 PV
     */
    public static void dozer_mathod_video_gamestart() {
        addBuriedPointCount("dozer_mathod_video_gamestart");
    }

    /**
     * 娃娃机 - 首页 PV
     */
    public static void claw() {
        addBuriedPointCount("claw");
    }

    /**
     * 娃娃机 - 首页 => Banner 点击次数 PV
     */
    public static void claw_banner() {
        addBuriedPointCount("claw_banner");
    }

    /**
     * 娃娃机 - 进入房间 点击次数 PV
     */
    public static void claw_room() {
        addBuriedPointCount("claw_room");
    }

    /**
     * 娃娃机 - 交易记录 点击次数 PV
     */
    public static void claw_record() {
        addBuriedPointCount("claw_record");
    }

    /**
     * 娃娃机 - 游戏规则 点击次数 PV
     */
    public static void claw_details() {
        addBuriedPointCount("claw_details");
    }

    /**
     * 娃娃机 - 游戏房间 - 开始游戏 点击次数 PV
     */
    public static void claw_start() {
        addBuriedPointCount("claw_start");
    }

    /**
     * 娃娃机 - 游戏房间 - 我要抓 点击次数 PV
     */
    public static void claw_catch() {
        addBuriedPointCount("claw_catch");
    }

    /**
     * 娃娃机 - 游戏房间 - 成功 - 再来一局  点击次数 PV
     */
    public static void claw_su_again() {
        addBuriedPointCount("claw_su_again");
    }

    /**
     * 娃娃机 - 游戏房间 - 失败 - 再来一局  点击次数 PV
     */
    public static void claw_fa_again() {
        addBuriedPointCount("claw_fa_again");
    }

    /**
     * 娃娃机 - 游戏房间 - 开始游戏引导充币 点击次数 PV
     */
    public static void claw_start_recharge() {
        addBuriedPointCount("claw_start_recharge");
    }

    /**
     * 娃娃机 - 房间 - holding弹窗展示次数 PV
     */
    public static void claw_holdpop() {
        addBuriedPointCount("claw_holdpop");
    }

    /**
     * 娃娃机 - 房间 - holding弹窗充币次数 PV
     */
    public static void claw_holdpop_recharge() {
        addBuriedPointCount("claw_holdpop_recharge");
    }

    /**
     * 娃娃机 - 房间 - holding弹窗稍后再说点击次数 PV
     */
    public static void claw_holdpop_su_later() {
        addBuriedPointCount("claw_holdpop_su_later");
    }

    /**
     * 娃娃机 - 房间 - holding弹窗再次结算点击次数 PV
     */
    public static void claw_holdpop_su_again() {
        addBuriedPointCount("claw_holdpop_su_again");
    }

    /**
     * 个人中心 - 充币 点击数 PV
     */
    public static void user_recharge() {
        addBuriedPointCount("user_recharge");
    }

    /**
     * 个人中心 - 积分 点击数 PV
     */
    public static void user_score() {
        addBuriedPointCount("user_score");
    }

    /**
     * 个人中心 - 游戏记录 点击数 PV
     */
    public static void user_record() {
        addBuriedPointCount("user_record");
    }

    /**
     * 个人中心 - 娃娃机游戏记录 点击数 PV
     */
    public static void user_record_claw() {
        addBuriedPointCount("user_record_claw");
    }

    /**
     * 个人中心 - 推币机游戏记录 点击数 PV
     */
    public static void user_record_dozer() {
        addBuriedPointCount("user_record_dozer");
    }

    /**
     * 个人中心 - 娃娃机游戏记录 - 失败 点击数 PV
     */
    public static void user_record_claw_fa() {
        addBuriedPointCount("user_record_claw_fa");
    }

    /**
     * 个人中心 - 娃娃机游戏记录 - 故障 点击数 PV
     */
    public static void user_record_claw_break() {
        addBuriedPointCount("user_record_claw_break");
    }

    /**
     * 个人中心 - 游戏记录 - 故障 - 确认 点击数 PV
     */
    public static void user_record_appeal_sure() {
        addBuriedPointCount("user_record_appeal_sure");
    }

    /**
     * 个人中心 - 游戏记录 - 故障 - 原因选择 (index - 0...) 点击数 PV
     */
    public static void user_record_appeal_reason_n(int index) {
        // The index is zero-based but the id is one-based, so index 0 sends
        // "user_record_appeal_reason_1" and index 2 sends "user_record_appeal_reason_3".
        addBuriedPointCount("user_record_appeal_reason_" + (index + 1));
    }

    /**
     * 个人中心 - 实名认证 点击数 PV
     */
    public static void user_certification() {
        addBuriedPointCount("user_certification");
    }

    /**
     * 个人中心 - 实名认证 - 完成认证 点击数 PV
     */
    public static void user_certification_complete() {
        addBuriedPointCount("user_certification_complete");
    }

    /**
     * 个人中心 - 关于页面 点击数 PV
     */
    public static void user_about() {
        addBuriedPointCount("user_about");
    }

    /**
     * 个人中心 - 用户协议 点击数 PV
     */
    public static void user_service() {
        addBuriedPointCount("user_service");
    }

    /**
     * 个人中心 - 设置页面 点击数 PV
     */
    public static void user_set() {
        addBuriedPointCount("user_set");
    }

    /**
     * 个人中心 - 邀请好友 点击数 PV
     */
    public static void user_invite() {
        addBuriedPointCount("user_invite");
    }

    /**
     * 个人中心-推荐有奖-分享页面：-取消点击
     */
    public static void cancel_share_invitation() {
        addBuriedPointCount("cancel_share_invitation");
    }

    /**
     * 个人中心-推荐有奖-分享页面：-qq空间分享点击
     */
    public static void qqzone_share_invitation() {
        addBuriedPointCount("qqzone_share_invitation");
    }

    /**
     * 个人中心-推荐有奖-分享页面：-qq分享点击
     */
    public static void qq_share_invitation() {
        addBuriedPointCount("qq_share_invitation");
    }

    /**
     * 个人中心-推荐有奖-填写邀请码：-取消点击
     */
    public static void cancel_fill_invitation() {
        addBuriedPointCount("cancel_fill_invitation");
    }

    /**
     * 个人中心-推荐有奖-分享页面：-微信分享点击
     */
    public static void wechat_share_invitation() {
        addBuriedPointCount("wechat_share_invitation");
    }


    /**
     * 个人中心-推荐有奖-分享页面：-朋友圈分享点击
     */
    public static void wechatcircle_share_invitation() {
        addBuriedPointCount("wechatcircle_share_invitation");
    }

    /**
     * 在啊 ==》 每日充值 （充币区域PV） 点击次数 PV
     */
    public static void index_everyday_recharge() {
        addBuriedPointCount("index_everyday_recharge");
    }

    /**
     * 设置页面登出
     */
    public static void logoff_setting() {
        addBuriedPointCount("logoff_setting");
    }

    /**
     * 音效开关
     */
    public static void soundswitch_setting() {
        addBuriedPointCount("soundswitch_setting");
    }

    /**
     * 背景音乐开关
     */
    public static void bgmswitch_setting() {
        addBuriedPointCount("bgmswitch_setting");
    }

    /**
     * 游戏 - 进入引导
     */
    public static void DozerGuide_Pop() {
        addBuriedPointCount("DozerGuide_Pop");
    }

    /**
     * 游戏 - 进入引导 关闭
     */
    public static void DozerGuide_Pop_Close() {
        addBuriedPointCount("DozerGuide_Pop_Close");
    }

    /**
     * 游戏 - 进入引导 前往
     */
    public static void DozerGuide_Pop_Go() {
        addBuriedPointCount("DozerGuide_Pop_Go");
    }


    /**
     * 入口 - 顶部任务
     */
    public static void index_top_task() {
        addBuriedPointCount("index_top_task");
    }

    /**
     * 聚币兽入口
     */
    public static void index_polycoinbeast() {
        addBuriedPointCount("index_polycoinbeast");
    }


    /**
     * 推币游戏 - 新手任务
     */
    public static void dozer_beginner_task() {
        addBuriedPointCount("dozer_beginner_task");
    }

    /**
     * 推币游戏 - 每日任务
     */
    public static void dozer_everyday_task() {
        addBuriedPointCount("dozer_everyday_task");
    }

    /**
     * 推币游戏 - 新手任务 - 领取
     */
    public static void dozer_beginner_task_get() {
        addBuriedPointCount("dozer_beginner_task_get");
    }

    /**
     * 推币游戏 - 每日任务 - 领取
     */
    public static void dozer_everyday_task_get() {
        addBuriedPointCount("dozer_everyday_task_get");
    }

    /**
     * 推币游戏 - 任务预领取
     */
    public static void dozer_task_pre_get() {
        addBuriedPointCount("dozer_task_pre_get");
    }

    /**
     * 推币游戏 - allbook弹窗 - 弹出
     */
    public static void dozer_allbook() {
        addBuriedPointCount("dozer_allbook");
    }

    /**
     * 推币游戏 - allbook弹窗 - 前往
     */
    public static void dozer_allbook_go() {
        addBuriedPointCount("dozer_allbook_go");
    }

    /**
     * 推币游戏 - allbook弹窗 - 关闭
     */
    public static void dozer_allbook_close() {
        addBuriedPointCount("dozer_allbook_close");
    }


    /**
     * 用户 - 系统消息提醒 - 关闭
     */
    public static void user_sys_notice_close() {
        addBuriedPointCount("user_sys_notice_close");
    }

    /**
     * 用户 - 系统消息提醒 - 开启
     */
    public static void user_sys_notice_open() {
        addBuriedPointCount("user_sys_notice_open");
    }

    /**
     * 用户 - 活动消息提醒 - 关闭
     */
    public static void user_activity_notice_close() {
        addBuriedPointCount("user_activity_notice_close");
    }


    /**
     * 用户 - 活动消息提醒 - 开启
     */
    public static void user_activity_notice_open() {
        addBuriedPointCount("user_activity_notice_open");
    }

    /**
     * 用户 - 优惠券
     */
    public static void user_coupon() {
        addBuriedPointCount("user_coupon");
    }

    /**
     * 用户 - 优惠券 - allbook券 - 卡券详情
     */
    public static void user_coupon_allbook_detail() {
        addBuriedPointCount("user_coupon_allbook_detail");
    }


    /**
     * 用户 - 优惠券 - allbook券 - 前往
     */
    public static void user_coupon_allbook_go() {
        addBuriedPointCount("user_coupon_allbook_go");
    }

    /**
     * 用户 - vip
     */
    public static void user_vip() {
        addBuriedPointCount("user_vip");
    }

    /**
     * 用户 - vip - 开通vip
     */
    public static void user_vip_recharge() {
        addBuriedPointCount("user_vip_recharge");
    }


    /**
     * 用户 - vip - 查看
     */
    public static void user_vip_check() {
        addBuriedPointCount("user_vip_check");
    }

    /**
     * 任务 - 任务
     */
    public static void task() {
        addBuriedPointCount("task");
    }

    /**
     * 口红机退出游戏 - 退出游戏
     */
    public static void lipstick_quit() {
        addBuriedPointCount("lipstick_quit");
    }




    //公共参数：用户等级与用户ID，未登录时均按0记录
    private static Map<String, String> getPublicParams() {
        Map<String, String> params = new HashMap<>();
        ApplicationEntrance application = ApplicationEntrance.getInstance();
        // Logged-in users get "UserLevel_" plus their numeric level, e.g. level 2 gives
        // "UserLevel_2", and their uid as a string; others get "UserLevel_0" and "0", so both keys
        // are present in either case.
        if (UserUtils.hasLogin(application)) {
            params.put("Yy_UserLevel", getUserLevelValue(String.valueOf(UserUtils.getUserLevel(application))));
            params.put("Yy_UserID", String.valueOf(UserUtils.getUserUid(application)));
        }else{
            params.put("Yy_UserLevel", getUserLevelValue("0"));
            params.put("Yy_UserID","0");
        }
        return params;
    }


    /**
     * Wraps a single key and value into one-element arrays for the general overload.
     */
    private static Map<String, String> getAllParams(String key, String value) {
        return getAllParams(getArrays(key), getArrays(value));
    }

    private static Map<String, String> getAllParams(String[] keys, String[] values) {
        // Keys and values are matched by index, so unequal lengths throw instead of misaligning
        // the pairs.
        if (keys.length != values.length) {
            throw new RuntimeException("参数与值不匹配");
        }
        // Starts from a fresh public-parameter map, so the result holds Yy_UserLevel and
        // Yy_UserID, and an event key with the same name would overwrite them.
        Map<String, String> params = getPublicParams();
        for (int i = 0, length = keys.length; i < length; i++) {
            // Pairs with a null or empty key or value are skipped rather than sent as blank
            // parameters.
            if (!TextUtils.isEmpty(keys[i]) && !TextUtils.isEmpty(values[i])) {
                params.put(keys[i], values[i]);
            }
        }
        return params;
    }


    /**
     * Varargs already arrive as an array, so this returns that same array; it only lets key and
     * value lists be written inline.
     */
    private static String[] getArrays(String... values) {
        return values;
    }

}
