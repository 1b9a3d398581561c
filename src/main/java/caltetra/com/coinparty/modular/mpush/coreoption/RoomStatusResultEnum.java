/*
 * Status codes for room operations, with success at 1. OPTION_MAGIC_BALL_USER_OPTIONING and
 * OPTION_TOKEN_ERR are both 6, so these two meanings cannot be separated by value.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

/**
 * 房间相关 操作 Enum
 */
public class RoomStatusResultEnum {
    public static final int OPTION_YES = 1;
    public static final int OPTION_NO = 2;

    public static final int OPTION_PARAMS_ERROR = 3;

    public static final int OPTION_USER_OPTIONING = 4;

    public static final int OPTION_REJECT = 5;

    public static final int OPTION_MAGIC_BALL_USER_OPTIONING = 6;

    public static final int OPTION_TOKEN_ERR = 6;


     public static final int  OPTION_HOLD_SUCCESS = 7 ;
     public static final int  OPTION_MULTI_FAILED = 8 ;


}
