/*
 * Holds the notice type codes, an in-memory array of close flags, and a parser that copies notice
 * settings from a JSON string into UserUtils storage through the application instance.
 */
package caltetra.com.coinparty.common.utils;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import org.json.JSONObject;

public class SystemNoticeUtils {

    //系统通知类型
    public static final int SYSTEM_NOTICE_MAIN = 0;
    public static final int SYSTEM_NOTICE_RECHARGE = 1;
    public static final int SYSTEM_NOTICE_ROOM = 2;
    public static final int TYPE_CANCEL = -1;

    //关闭标志，暂时只保存在内存里面，App重启信息也重置，不作持久化
    public static Boolean[] sCloseFlag;

    /**
     * Creates three false flags only once; later calls keep whatever values are set.
     */
    public static void checkInit() {
        if (sCloseFlag == null) {
            sCloseFlag = new Boolean[]{false, false, false};
        }
    }

    //赋值验证配置信息
    public static void fillSystemNotice(String timeTicket) {
        ApplicationEntrance instance = ApplicationEntrance.getInstance();
        try {
            // An unparsable string throws here before any setter runs and is only logged; missing
            // keys store an empty string or false.
            JSONObject jsonObject = new JSONObject(timeTicket);
            UserUtils.setMarqueeContent(instance, jsonObject.optString("noticeText"));
            UserUtils.setHomeMarquee(instance, jsonObject.optBoolean("indexNotice"));
            UserUtils.setRechargeMarquee(instance, jsonObject.optBoolean("rechargeNotice"));
            UserUtils.setRoomMarquee(instance, jsonObject.optBoolean("wawaRoom"));
            UserUtils.setSpMarqueeMustShow(instance, jsonObject.optBoolean("noticeSwitch"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every flag back to false, creating the array first if needed.
     */
    public static void resetCloseSystemNoticeFlag(){
        checkInit();
        int length = sCloseFlag.length;
        for (int i = 0; i < length; i++) {
            sCloseFlag[i] = false;
        }
    }
}
