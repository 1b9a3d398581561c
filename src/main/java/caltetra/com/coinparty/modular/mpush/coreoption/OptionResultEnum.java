/*
 * Holds integer result codes for game operations, grouped by prefix: general results, then DEVIL,
 * GEM, MAGIC_BALL, EGG and PUSH_COIN codes. Numbers are reused across these groups, so a code
 * means something only together with the game it came from. Two constants with equal values also
 * cannot both be case labels in one Java switch.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

public class OptionResultEnum {
    /**
     * The general run covers 0 to 10 but skips 2, a value that only the game-specific groups below
     * use.
     */
    public static final int OPTION_RESULT_NO=0;
    public static final int OPTION_RESULT_YES=1;
    public static final int OPTION_RESULT_REJECT=3;
    public static final int OPTION_RESULT_SYSTEM_ERROR=4;
    public static final int OPTION_RESULT_NOT_ENOUGH_MONEY=5;
    public static final int OPTION_RESULT_CATCHING=6;
    public static final int OPTION_RESULT_FORBIDDEN=7;
    public static final int OPTION_USER_LEVEL=8;
    public static final int OPTION_RESULT_HOLDING=9;
    public static final int OPTION_ERROR_PRODUCT_NOMORE=10;

    /**
     * All three setting-error codes are 1, the same value as OPTION_RESULT_YES, so whether 1 means
     * success or a setting error depends on the game that returned it.
     */
    public static final int OPTION_DEVIL_RESULT_SETTING_ERROR=1;
    public static final int OPTION_GEM_RESULT_SETTING_ERROR=1;
    public static final int OPTION_MAGIC_BALL_RESULT_SETTING_ERROR=1;

    //人鬼 ----start
    public static final int OPTION_AREADY=2;

    /**
     * Same value 2 as OPTION_AREADY. From here the DEVIL codes run without gaps from 2 up to 17,
     * and OPTION_DEVIL_TIP_MSG continues the run at 18.
     */
    public static final int OPTION_DEVIL_RESULT_GAME_SETTING_ERROR=2;

    public static final int OPTION_DEVIL_RESULT_NETWORK_ERROR=3;//抓手正在使用
    public static final int OPTION_DEVIL_RESULT_SYSTEM_UPDATE=4;//系统维护

    public static final int OPTION_DEVIL_RESULT_PLAYING=5;//重复下单
    public static final int OPTION_DEVIL_RESULT_TO_NORMAL=6;//转到普通房间

    public static final int OPTION_DEVIL_RESULT_FAIL=7;

    public static final int OPTION_DEVIL_RESULT_GAME_OVER=8;

    public static final int OPTION_DEVIL_RESULT_NOT_ENOUGH_MONEY=9;

    public static final int OPTION_DEVIL_RESULT_FORBIDDEN=10;

    public static final int OPTION_DEVIL_RESULT_USER_LEVEL=11;

    public static final int OPTION_DEVIL_RESULT_USER_LOSS=12;

    public static final int OPTION_DEVIL_RESULT_ROOM_LOSS=13;

    public static final int OPTION_DEVIL_RESULT_ROOM_SETTING_ERROR=14;

    public static final int OPTION_DEVIL_RESULT_SYSTEM_ERROR=15;

    public static final int OPTION_DEVIL_RESULT_GAME_RECORDER_ERROR=16;
    public static final int OPTION_DEVIL_RESULT_OK=17;


    /**
     * GEM codes are not declared in numeric order: PLAYING is 2 and FAIL is 3. With the setting
     * error at 1 and the tip at 8, they fill 1 to 8.
     */
    public static final int OPTION_GEM_RESULT_FAIL=3;
    public static final int OPTION_GEM_RESULT_PLAYING=2;
    public static final int OPTION_GEM_RESULT_NOT_ENOUGH_MONEY=4;
    public static final int OPTION_GEM_RESULT_FORBIDDEN=5;
    public static final int OPTION_GEM_RESULT_USER_LEVEL=6;
    public static final int OPTION_GEM_RESULT_SUC=7;

    public static final int OPTION_GEM_TIP_MSG=8;

    public static final int OPTION_DEVIL_TIP_MSG=18;
    //人鬼 ----end

    //魔法球start
    public static final int OPTION_MAGIC_BALL_RESULT_NETWORK_ERROR=2;
    /**
     * With the setting error at 1 and the network error at 2, MAGIC_BALL codes run from 1 to 9 in
     * the order they are declared.
     */
    public static final int OPTION_MAGIC_BALL_RESULT_PLAYING=3;
    public static final int OPTION_MAGIC_BALL_RESULT_FAIL=4;
    public static final int OPTION_MAGIC_BALL_RESULT_NOT_ENOUGH_MONEY=5;
    public static final int OPTION_MAGIC_BALL_RESULT_FORBIDDEN=6;
    public static final int OPTION_MAGIC_BALL_RESULT_USER_LEVEL=7;
    public static final int OPTION_MAGIC_BALL_RESULT_SUC=8;
    public static final int OPTION_MAGIC_BALL_TIP_MSG=9;
    //魔法球end


    //扭蛋start
    public static final int OPTION_EGG_CONTINUE=15;
    /**
     * 16 is also OPTION_RUN_MEETING_MAX and OPTION_RESULT_PUSH_COIN_GAME_OVER, so the game type
     * decides which meaning applies.
     */
    public static final int OPTION_EGG_DEPLAN=16;
    public static final int OPTION_EGG_ADDING=17;
    //扭蛋end

    public static final int OPTION_RUN_MEETING_MAX=16;

    public static final int OPTION_ADD_COIN_SUCCESS=10;

    /**
     * Equals RoomNotifyResultEnum.PUSH_COIN_SUCCESS and sits well above every other code in this
     * class, whose highest value is 20.
     */
    public static final int PUSH_COIN_SUCCESS=99;

    /**
     * 推币机人数过多
     */
    public static final int OPTION_RESULT_PUSH_COIN_MUCH=11;

    /**
     * 推币机游戏中
     */
    public static final int OPTION_RESULT_PUSH_COIN_PLAYING=13;
    public static final int OPTION_RESULT_TIP_MSG=14;
    public static final int OPTION_RESULT_PUSH_COIN_NORMAL=15;


    //推币机游戏结束
    public static final int OPTION_RESULT_PUSH_COIN_GAME_OVER=16;
    //赠送取消
    public static final int OPTION_RESULT_PUSH_COIN_GIVE_MACHINE_CANCEL=17;

    //推币机需要震动
    public static final int OPTION_RESULT_PUSH_COIN_MACHINE_CALL_FIX=18;

    //推币机游戏结束,游戏残留
    public static final int OPTION_RESULT_PUSH_COIN_MACHINE_FIXED_START_GAME_UPLOAD_RECORD=19;

    //趣味挑战推币机游戏中，再次进入游戏
    public static final int OPTION_RESULT_PUSH_COIN_FUN_PLAYING_KEEPING=20;

    /**
     * Fills the gap at 12 between the coin-pusher codes 11 and 13, which otherwise run from 13 to
     * 20.
     */
    public static final int OPTION_RESULT_NETWORK_ERROR=12;
}
