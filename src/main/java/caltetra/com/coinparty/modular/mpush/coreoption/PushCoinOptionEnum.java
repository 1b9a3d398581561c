/*
 * Lists coin-pusher operations, each carrying a byte command from 1 to 7 in its public cmd field.
 * Unlike OptionEnum, this enum has no lookup from a byte back to a constant.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

public enum PushCoinOptionEnum {
    /**
     * 游戏开始
     */
    OPTION_GAME_START((byte)1),

    /**
     * 弹币
     */
    OPTION_ADD_COIN((byte)2),

    /**
     * 天降
     */
    OPTION_WIPER((byte)3),

    /**
     * 释放
     */
    OPTION_DEPLANE((byte)4),

    /**
     * 赠送
     */
    OPTION_GIVE_MACHINE((byte)5),

    /**
     * 接受赠送
     */
    OPTION_GET_GIVE_MACHINE((byte)6),

    /**
     * 拒绝赠送
     */
    OPTION_REFUSE_GIVE_MACHINE((byte)7),
    ;
    public byte cmd;

    PushCoinOptionEnum(byte cmd) {
        this.cmd = cmd;
    }
}
