/*
 * Integer result codes for person-level extend messages. Two pairs share a number: 4 is both
 * NIM_AUDIO_MSG_CHECK_SUS and OPTION_PUSH_COIN_GIVE_MACHINE, and 6 is both OPTION_DEVIL_GAME and
 * RESULT_PUSH_GIVE_MACHINE_INVITE, so each pair must be read by context and cannot share one
 * switch.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

public class PersonExtendResultEnum {
    public static final int SYSTEM_ERROR=1;
    public static final int FORBIDEM_UPDATE=2;
    public static final int CARD_EXPIRED=3;
    public static final int NIM_AUDIO_MSG_CHECK_SUS=4;
    public static final int NIM_AUDIO_MSG_CHECK_FAIL=5;
    public static final int OPTION_DEVIL_GAME=6;

    /**
     * 赠送机台推送退币机
     */
    public static final int OPTION_PUSH_COIN_GIVE_MACHINE = 4;

    /**
     * 申请赠送机台
     */
    public static final int RESULT_PUSH_GIVE_MACHINE_INVITE = 6;

    /**
     * 申请赠送机台（客户端响应邀请，默认的拒绝，防止未及时打开app）
     */
    public static final int RESULT_PUSH_GIVE_MACHINE_REFUSE = 7;

    /**
     * 申请赠送机台（客户端响应邀请，接受。）
     */
    public static final int RESULT_PUSH_GIVE_MACHINE_ACCEPT = 8;

    /**
     * 用户刷新领取币
     */
    public static final int RESULT_REFRESH_GET_COIN = 9;
    /**
     * 通用通知个人提示
     */
    public static final int RESULT_COMMON_PERSON_TIP = 10;

    /**
     * 趣味挑战推币充值成功
     */
    public static final int RESULT_FUN_PLAYING_RECHARGE_SUC = 12;
}
