/*
 * Flags push-coin taps whose timing is too regular. It records tap times in fixed windows of six
 * and compares the five intervals between them. Each instance keeps its own window and counter.
 * Every fifth machine-like window returns PUSH_RETURN_STATE_MACHINE_CLICK_OFTEN and reports "2" to
 * the server.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;

public class PushCheckClickUtils {

    public static final int PUSH_CHECK_COUNT = 6;//采集6个数据
    public static final int PUSH_RETURN_STATE_NOR = 0;
    public static final int PUSH_RETURN_STATE_MACHINE_CLICK = 1;
    public static final int PUSH_RETURN_STATE_MACHINE_CLICK_OFTEN = 2;
    /**
     * Next slot in clickTimes, from 0 to 5. It wraps to 0 after each full window, so windows never
     * overlap.
     */
    int index = 0;
    long[] clickTimes = new long[PUSH_CHECK_COUNT];
    public static final int PUSH_CHECK_DIFF_TIME = 70;
    public static final int PUSH_CHECK_REPORT_COUNT = 5;
    private boolean isMachineClick = false;
    private int machineClickCount=0;
    /**
     *  返回短时间内是不是机械点击
     */
    public int checkPushCoinClick() {
        //记录点击时间
        clickTimes[index] = System.currentTimeMillis();
        index += 1;
        int result = PUSH_RETURN_STATE_NOR;
        if(index == PUSH_CHECK_COUNT) {
            // Starts as true; the loop clears it on the first interval that differs too much from
            // the one before it.
            isMachineClick = true;
            index = 0;
            //既然是采集点击6次采集间隔时间，那只需要算出5个采集差，看看里面方差有没有比程序预设的差大很多即可
            long exceptValue = 0;//期望值
            // Compares consecutive intervals. Example: clicks at 0, 100, 200, 300, 400, 500 ms
            // give intervals that are all 100, so they count as machine clicks. Clicks at 0, 100,
            // 300 grow by 100, which is over 70, so they do not. Intervals shrinking by over 70
            // break the run too.
            for(int j=0;j< PUSH_CHECK_COUNT -1;j++) {
                if ( j == 0) {// 第一次，期望值取第一个点击间隔
                    exceptValue = clickTimes[j+1] - clickTimes[j];
                    continue;
                } else {
                    long tempValue = clickTimes[j+1] - clickTimes[j];
                    if ( Math.abs(tempValue - exceptValue) > PUSH_CHECK_DIFF_TIME) {// 这次间隔与上次间隔相差超出预设差值，不认为是机械点击
                        isMachineClick = false;
                        break;
                    }
                    exceptValue = tempValue;
                }
            }

            if ( isMachineClick) {
                result = PUSH_RETURN_STATE_MACHINE_CLICK;
                // A human-looking window does not reset this counter, so the five machine windows
                // need not be consecutive. At least 30 taps come before the first report.
                machineClickCount++;
                if ( machineClickCount == PUSH_CHECK_REPORT_COUNT) {
                    machineClickCount = 0;
                    result = PUSH_RETURN_STATE_MACHINE_CLICK_OFTEN;
                    pushDisputeSign();
                }
            }
        }

        return result;
    }

    private void pushDisputeSign() {
        UserServerAPI.pushDisputeSign(ApplicationEntrance.getInstance(),"2");
    }
}
