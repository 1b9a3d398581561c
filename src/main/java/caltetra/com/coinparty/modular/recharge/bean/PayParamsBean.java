package caltetra.com.coinparty.modular.recharge.bean;

public class PayParamsBean {
    /**
     * 充值来源 1 首页充值 2新手引导充值首页 3新手引导充值娃娃机房间 4新手引导充值推币机房间
     * 5充值中心 6首页每日首充 7娃娃机每日首充 8推币机每日首充
     * 9娃娃机房间 10推币机房间 11魔王房 12常规引导玩法（任务中心有引导的） 13首页弹窗周薪 14首页弹窗周薪落败的充值 15任务完成进页面首页充值
     * 16大厅活动弹窗 17未知
     */
    public static int rechargeSource = PayParamsBean.RECHARGE_SOURCE_UNKNOWN;
    //首页充值
    public static final int RECHARGE_SOURCE_HOME = 1;
    //新手引导充值首页
    public static final int RECHARGE_SOURCE_FIRST_POP_HOME = 2;
    //新手引导充值娃娃机
    public static final int RECHARGE_SOURCE_FIRST_POP_WAWA = 3;
    //新手引导充值推币机
    public static final int RECHARGE_SOURCE_FIRST_POP_PUSH = 4;
    //充值中心
    public static final int RECHARGE_SOURCE_CENTER = 5;
    //首页每日首充
    public static final int RECHARGE_SOURCE_DAY_CHARGE_HOME = 6;
    //娃娃机每日首充
    public static final int RECHARGE_SOURCE_DAY_CHARGE_WAWA = 7;
    //推币机每日首充
    public static final int RECHARGE_SOURCE_DAY_CHARGE_PUSH = 8;
    //娃娃机房间
    public static final int RECHARGE_SOURCE_WAWA_ROOM = 9;
    //推币机房间
    public static final int RECHARGE_SOURCE_PUSH_ROOM = 10;
    //魔王房
    public static final int RECHARGE_SOURCE_DEVIL_ROOM = 11;
    //常规引导玩法（任务中心有引导的）
    public static final int RECHARGE_SOURCE_POSH_TASK_ADVANCE = 12;
    //首页弹窗周薪
    public static final int RECHARGE_SOURCE_HOME_POP_WEEK = 13;
    //首页弹窗周薪落败的充值
    public static final int RECHARGE_SOURCE_HOME_POP_RECHARGE = 14;
    //任务完成进页面首页充值
    public static final int RECHARGE_SOURCE_TASK_RECHARGE = 15;
    //大厅活动弹窗
    public static final int RECHARGE_SOURCE_ACTIVITY = 16;
    //未知
    public static final int RECHARGE_SOURCE_UNKNOWN = 17;
}
