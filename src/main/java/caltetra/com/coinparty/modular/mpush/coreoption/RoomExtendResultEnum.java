/*
 * Result codes for room-extend requests; success is 0 here, whereas RoomStatusResultEnum uses 1
 * for success.
 */
package caltetra.com.coinparty.modular.mpush.coreoption;

public class RoomExtendResultEnum {
    public static final int  SYSTEM_NORMAL = 0; // 成功
    public static final int  SYSTEM_ERROR = 1; // 系统异常
    public static final int  HOLD_FAILED = 2; // 有人正在强抓中
}
