package caltetra.com.coinparty.modular.mpush.coreoption;

/**
 * Codes are not in declaration order. 9 is skipped, and each long-press/cancel pair is
 * consecutive: front 10/11, back 12/13, left 14/15, right 16/17.
 */
public enum OptionEnum {
    OPTION_GAME_START((byte)2),//开始
    OPTION_FRONT((byte)3),//上
    OPTION_RIGHT((byte)4),//右
    OPTION_BACK((byte)5),//下
    OPTION_LEFT((byte)6),//左
    OPTION_CATCH((byte)7),//抓
    OPTION_RESULT((byte)8),//游戏结果
    OPTION_FRONT_LONG((byte)10),//长按向上
    OPTION_FRONT_CANCEL((byte)11),//取消向上

    OPTION_RIGHT_LONG((byte)16),//长按向右
    OPTION_RIGHT_CANCEL((byte)17),//取消向右

    OPTION_BACK_LONG((byte)12),//长按向下
    OPTION_BACK_CANCEL((byte)13),//取消向下
    OPTION_LEFT_LONG((byte)14),//长按向左
    OPTION_LEFT_CANCEL((byte)15),//取消向左
    ;
    public byte cmd;
    OptionEnum(byte cmd){
        this.cmd=cmd;
    }

    /**
     * 获取结果类型
     * @param code
     * @return
     */
    public static OptionEnum getByOption(byte code){

        // Linear scan over a fresh values() array, which is fine for 15 entries.
        for (OptionEnum option : OptionEnum.values()){
            if (option.cmd==code ) return option;
        }
        // Any byte with no entry, such as 1 or 9, yields null, so callers must check.
        return null;
    }
}
