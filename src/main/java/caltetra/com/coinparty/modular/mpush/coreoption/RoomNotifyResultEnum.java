/*
 * Integer notification types for room pushes, covering game start and end, barrage, login and
 * logout, machine operation, egg and run-meeting events, coin-pusher repair and reward events, and
 * per-game player start and deplane signals. Several values repeat, so a switch over them can hold
 * only one constant per value.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

/**
 * 房间通知结果 Enum
 */
public class RoomNotifyResultEnum {


    public static final int  GAME_OVER = 1; // 结束
    public static final int  GAME_START = 2; // 开始
    public static final int  BARRAGE = 3; // 弹幕
    public static final int  ROOM_LOGIN = 5; // 用户登录
    public static final int  ROOM_LOGOUT = 6; // 用户登出
    public static final int  ROOM_CATCHED = 8; // 抓中

    /**
     * 7 is also NOTIFY_MAGIC_BALL_SCORE below, so these two cannot be told apart by value alone.
     */
    public static final int  RUN_MEETING_ROOM_NOTIFY_SETTLEMENT = 7; // 扭蛋机结算

    /**
     * 显示更新
     */
    public static final int SHOW_UPDATE_DIALOG = 37;

    public static final int  NOTIFY_MAGIC_BALL_SCORE = 7; // 魔法球

    /**
     * 4 is shared with OPERATE_EGG_MACHINE_CONTINUE.
     */
    public static final int  CATCH_SUCCESS_BARRAGE = 4; // 推送

    /**
     * Player start and deplane pairs sit on consecutive values: magic ball uses 50 and 51, gem
     * uses 53 and 54, and coin pusher uses 55 and 56, with DATE_NEXT_DAY taking 52 between them.
     */
    public static final int  NOTIFY_MAGIC_BALL_PLAYER_START = 50; // 魔法球游戏开始，推送另外一个手机

    public static final int  NOTIFY_MAGIC_BALL_PLAYER_DEPLANE = 51; // 魔法球游戏开始释放，用来震动
    public static final int  NOTIFY_GEM_PLAYER_START = 53; // 宝石 游戏开始，推送另外一个手机

    public static final int  NOTIFY_GEM_PLAYER_DEPLANE = 54; // 宝石 游戏开始释放，用来震动

    public static final int  NOTIFY_COIN_COW_PLAYER_START = 55; // 推币机 游戏开始，推送另外一个手机

    public static final int  NOTIFY_COIN_COW_PLAYER_DEPLANE = 56; // 推币机 游戏开始释放

    /**
     * 推币机赠送成功
     */
    public static final int SYSTEM_NOTIFY = 38;


    /**
     * The _US variants use their own numbers, 47 for operation and 48 for failed barrage, apart
     * from the plain forms 17 and 15.
     */
    public static final int  OPERATE_MACHINE = 17; // 游戏操作
    public static final int  OPERATE_MACHINE_US = 47; // 游戏操作

    public static final int CATCH_FAILED_BARRAGE = 15; // 高人气房间游戏失败弹幕广播

    public static final int CATCH_FAILED_BARRAGE_US = 48;

    public static final int  CALL_BARRAGE = 12;

    public static final int  ROOM_CALL_FAILED = 14;

    public static final int  ROOM_CALL_SUCCESS = 13;

    public static final int REFRESH_ROOM_LIST = 27; // 刷新房间列表

    public static final int ONLINE_LEVEL = 18; // 在线用户


    public static final int BARRAGE_LEVEL = 20; // 弹幕用户

    public static final int  DATE_NEXT_DAY = 52;




    public static final int  ROOM_LOGIN_LEVEL = 19;

    public static final int  HOLD_BEGIN = 21;


    public static final int  CATCHED_DOLL_BARRAGE = 22;


    public static final int  YIYUAN_LOTTERY_MSG = 24;


    public static final int  SEND_DOLL_MSG = 25;

    public static final int  BECOME_HELP_FANS = 16;

    public static final int  ONRECIVE_NEW_ROOMID = 26;


    public static final int  EXCHANGE_DOLL_MSG = 23;


    public static final int  OPERATE_EGG_MACHINE_CONTINUE = 4;


    public static final int  OPERATE_EGG_MACHINE_NOMORE = 28;


    public static final int  OPERATE_EGG_MACHINE_PLAYING = 29;


    public static final int  OPERATE_EGG_MACHINE_DEPLAN = 30;
    public static final int OPERATE_EGG_MACHINE_SHAKE_BLACK = 31;


    /**
     * Same value as OptionResultEnum.PUSH_COIN_SUCCESS. The values 99 to 105 form a high range
     * above the 1 to 56 used elsewhere in this class.
     */
    public static final int  PUSH_COIN_SUCCESS = 99;

    /**
     * 刷新房间boss
     */
    public static final int REFRESH_ROOM_BOSS_LIST = 100;


    public static final int  PUSH_COIN_FIX_COMPLETE = 101;
    /**
     * 推币机 快移车到位
     */
    public static final int  PUSH_COIN_FIXER_COMING = 102;
    /**
     * 机台自动进入维修模式
     */
    public static final int  PUSH_COIN_MACHINE_AUTO_IN_FIX = 103;
    /**
     * 推币机 机台奖池游戏结束
     */
    public static final int  PUSH_COIN_POOL_REWARD_END = 104;
    /**
     * 推币机 机台联机模式游戏
     */
    public static final int  PUSH_COIN_LINK_REWARD_END = 105;


    /**
     * Run-meeting betting notices take 32, 33 and 34 for start, end and bets.
     */
    public static final int  RUN_MEETING_ROOM_NOTIFY_BETS_START = 32;


    public static final int  RUN_MEETING_ROOM_NOTIFY_BETS_END = 33;


    public static final int  RUN_MEETING_ROOM_NOTIFY_BETS = 34;


    public static final int  MSG_CLEAR_ROOM_COMMENT = 35;


    public static final int  MSG_ROOM_COMMENT_SWITCH = 36;
    public static final int  NOTIFY_DEVIL_PLAYER_START = 42;
    public static final int  NOTIFY_DEVIL_PLAYER_DEPLANE = 43;
    /**
     * 44 is also SYSTEM_NOTIFY_KICK_OUT, so a handler that receives 44 has to pick one meaning.
     */
    public static final int  NOTIFY_DEVIL_PLAYER_GAME_OVER = 44;
    /**
     * 系统通知踢出房间
     */
    public static final int  SYSTEM_NOTIFY_KICK_OUT = 44;
    /**
     * 奖励开始
     */
    public static final int  PUSH_COIN_REWARD_START = 39;
    /**
     * 奖励结束
     */
    public static final int  PUSH_COIN_REWARD_END = 40;
}
