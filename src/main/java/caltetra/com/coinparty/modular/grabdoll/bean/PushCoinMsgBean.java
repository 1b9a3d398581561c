package caltetra.com.coinparty.modular.grabdoll.bean;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * Answer of the push-coin room info call. Times (haveFunTimes, pushLimitTimeLeft) are in
 * milliseconds; the int flags are 1 for on.
 */
public class PushCoinMsgBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String videoToken;
        public int repairStatus;            //警报状态 1报修中
        public int showPushCoinAuto;        //是否显示自动投币
        public int haveFunPushSwitch;       //是否显示娱玩
        public int haveFunTimes;            //娱玩剩余时间
        public int haveFunRoom;             //正在娱玩的房间
        public String experienceCardIds;    //体验卡，逗号分隔
        public long pushLimitTimeLeft;      //Boss包机剩余时间
        public String pushLimitCardIds;     //包机卡，逗号分隔
        public long pushLimitUserId;
        public String pushLimitNickName;
        public int pushLimitUserLevel;
        public int pushLimitEffectClosed;
        public JSONArray portraits;
        public String photo;
        public List<PushCoinLinkInfo> linkInfoList;  //联机房间
        public int onceFrequentlyMs;        //单次投币间隔
        public int multiFrequentlyMs;       //连续投币间隔
        private boolean pushNoticeSwitch;
        private String pushNoticeText;
        private String pushNoticeUrl;
        public int pushNoticeLinkType;      //1不可点击 3内部跳转 其他网页

        public boolean isPushNoticeSwitch() {
            return pushNoticeSwitch;
        }

        public String getPushNoticeText() {
            return pushNoticeText;
        }

        public String getPushNoticeUrl() {
            return pushNoticeUrl;
        }
    }
}
