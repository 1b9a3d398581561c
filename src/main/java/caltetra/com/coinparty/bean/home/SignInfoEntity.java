/*
 * Serializable sign-in response. Its data holds the signed state, counters, the next check time
 * and a per-day reward list, and allSigned reports whether every reward day has status 1.
 */
package caltetra.com.coinparty.bean.home;

import java.io.Serializable;
import java.util.List;

public class SignInfoEntity implements Serializable {
    public String errorCode;
    public String errorInfo;
    public boolean success;
    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * isSignStatus : 2
         * isSignStatusV2 : 3
         */

        public boolean signStatus;

        public int signNum;
        public int isSignStatus;
        public int isSignStatusV2 = 0; // 当前日期: 0-未签到，1-已签到（新版）

        public List<RewardListBean> rewardList;
        public int totalAmount;
        public long nextCheckTime;//下次签到时间

        /**
         * Stops at the first entry whose status is not 1. An empty list returns true, and a null
         * rewardList throws NullPointerException.
         */
        public boolean allSigned() {
            for (RewardListBean bean : rewardList) {
                if (bean.status != 1) {
                    return false;
                }
            }
            return true;
        }

        /**
         * One day of the sign-in cycle: its index state, day number, signed status, amount and
         * relation to the next day.
         */
        public static class RewardListBean implements Serializable {
            public int signIndex; //""1"": ""已打卡"",""0"": ""未打卡"",""2"": ""补签""",
            public int day; //第几天
            public int status; //1-已签到，0-未签到
            public int amount; //签到金额
            public int nextIndex; //下一天0-正常，1-签到当天，-1-已过期
        }
    }
}
