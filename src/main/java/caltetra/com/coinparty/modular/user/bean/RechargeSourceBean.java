/*
 * A single process-wide instance records where the user entered the recharge flow and what they
 * picked, and reports each start through UserServerAPI.logRechargePoint. Callers call onStateStart
 * with an entry-point code, which clears the previous selection and logs the start state. Later
 * steps read and write the public fields on the same instance. Nothing is synchronized, so the
 * most recent onStateStart determines what any later reader sees.
 */
package caltetra.com.coinparty.modular.user.bean;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;

public class RechargeSourceBean {
    /**
     * Entry-point codes stored in rechargeSource, running from 0 to 33; each comment names the
     * screen, banner or popup that opens the recharge page.
     */
    public static final int HOME_TOP_BALANCE = 0; //选择支付方式-点击首页顶部余额进入
    public static final int HOME_TOP_RE_BANNER = 1;  //选择支付方式-点击首页第2个Banner进入
    public static final int HOME_TOP_DAILY_REBANNER = 2;  //选择支付方式-点击首页第3个Banner进入
    public static final int HOME_BOTTOM_ICON = 3;  //选择支付方式-点击首页底部任务Icon进入
    public static final int FIRST_HOME_POP = 4;  //选择支付方式-点击回到首页的每日首冲弹窗中的充值按钮进入
    public static final int DAILY_POP = 5;  //选择支付方式-点击回到首页的每日送币弹窗中的充值按钮进入
    public static final int GIFT_POP = 6;  //选择支付方式-点击点币返现弹窗中的充值按钮进入
    public static final int ACT_POP = 7;  //选择支付方式-点击闪冲&签到有礼&内部活动弹窗中的任意按钮进入
    public static final int FIRST_BALANCE_POP = 8;  //选择支付方式-点击首页第一次余额不足弹窗中的充值按钮进入
    public static final int POP = 9;  //直接充值
    public static final int DOZER_BANNER = 10;  //推土机房间红色banner文案点击进入
    public static final int DEVIL_BANNER = 11;  //恶魔来袭房间“去充值”点击进入
    public static final int CLAW_BANNER = 12;  //抓娃娃房间红色banner文案点击进入
    public static final int RETASK_GO = 13;  //点币返赠活动弹框中的“充钻去”的进度条进入
    public static final int RETASK_GET = 14;  //点币返赠活动弹框中的“领取”的进度条进入
    public static final int TASK_ADVANCE_GO = 15;  //进阶任务页面中（挖币/每日送币/点币返赠）的进度条中的“去充值”、内部活动中的充值按钮进入
    public static final int TASK_ADVANCE_GET = 16; //任务页内的充值入口（挖币、送币、点币返赠、内购活动）
    public static final int POLYCOINBEAST = 17;  //点击多币兽直接充值进入
    public static final int USER_VIP = 18;  //VIP页面去充值
    public static final int USER_BALANCE = 19;  //余额页面去充值
    public static final int USER_CARD = 20;  //月卡页面去充值
    public static final int DOZER_ROOM = 21;  //推土机房间去充值
    public static final int DOZER_ROOM_ADVANCE = 22;  //推土机房间点币返赠去充值
    public static final int DEVIL_ROOM = 23;  //恶魔来袭房间去充值
    public static final int CLAW_ROOM = 24;  //抓娃娃房间去充值
    public static final int DOZER_ROOM_OVER = 25;  //推土机房间去充值
    public static final int SOURCE_FIRE_ROOM = 26;  //火龙果房间 余额推币币不足 点击去充值
    public static final int SOURCE_STONE_ROOM = 27;  //石头机房间 余额推币币不足 点击去充值
    public static final int ARCADE_BANNER = 28;  //街机banner 点击进入充值页面
    public static final int DOZER_ROOM_DAILY = 29;  //推土机房间 VIP每日消息 点击进入充值页面
    public static final int HOME_BANNER = 30;  //首页banner 点击进入充值页面
    public static final int HOME_EMAIL = 31;  //首页邮箱进入
    public static final int DOZER_ROOM_ALLPLAY = 32;  //推土机房间第一次加入vip房提示 点击进入充值页面
    public static final int DOZER_ROOM_ALLPLAY_NEXT = 33;  //推土机房间第一次加入vip房提示下次提醒 点击进入充值页面


    /**
     * Funnel stages for the log call; this class itself sends only STATE_START.
     */
    public static final int STATE_START = 0; //进入
    public static final int STATE_CREATE_ORDER = 1;  //创建订单
    public static final int STATE_PAY_SUC = 2;  //支付成功


    public long rechargeConfigId;//充值ID
    public long cardId;//卡ID
    /**
     * -1 means unknown, and it is reset to -1 on every start.
     */
    public int cyclicalFlag = -1;//上次是否续费
    /**
     * 9 equals POP, direct recharge; it stays until onStateStart replaces it.
     */
    public int rechargeSource = 9;  //默认为直接充值
    public int payMethod;//支付方式

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static RechargeSourceBean sourceBean = new RechargeSourceBean();

    private RechargeSourceBean() {
    }

    public static RechargeSourceBean getInstance() {
        return sourceBean;
    }

    /**
     * Clears cardId, rechargeConfigId and payMethod to 0 and cyclicalFlag to -1 before logging, so
     * the log carries only the new source and no choice left over from an earlier flow. For
     * example, after a payment with payMethod 3, calling onStateStart(HOME_BANNER) logs source 30
     * with payMethod 0.
     */
    public void onStateStart(int rechargeSource) {
        this.rechargeSource = rechargeSource;
        this.cardId = 0;
        this.cyclicalFlag = -1;
        this.rechargeConfigId = 0;
        this.payMethod = 0;

        // Requires the application instance to exist; the singleton itself is passed so the logger
        // reads its current field values.
        UserServerAPI.logRechargePoint(ApplicationEntrance.getInstance(), getInstance(), STATE_START);
    }
}
