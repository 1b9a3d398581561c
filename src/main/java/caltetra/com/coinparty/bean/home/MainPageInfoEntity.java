/*
 * Response envelope for the main page's initialization data. Its data object gathers many
 * independent sections: returning-user and new-user gift values, an insurance card, sign-in state,
 * limited-time recharge packs, payment methods and unread counts. It also carries feature
 * switches, active-user counts with portrait lists per game family, and counts of owned item
 * cards. ActiveUserBean holds only a portrait, and InsuranceCardModelBean describes one card with
 * its grab counts and status.
 */
package caltetra.com.coinparty.bean.home;

import java.util.List;

import caltetra.com.coinparty.modular.user.bean.PayMethodBean;

public class MainPageInfoEntity {

    public String errorCode;
    public String errorInfo;
    public boolean success;
    public DataBean data;

    public static class DataBean {

        ///返回初始化信息
        public int returnUser;
        public int returnBonus;
        public int newUserGift;
        public int newUserGiftAmount;
        public int newUserGiftPacksSwitch;
        public String newUserGiftPic;
        public String goodsName;
        public String giftPic;
        public int giftType;//3,金币推币机，4异色推币机

        //保险卡信息
        public InsuranceCardModelBean insuranceCardModel;

        //签到
        public SignInfoEntity.DataBean userSignModel;

        //限时特惠
        public HomeDailyRechargeGiftPackEntity homeDailyRechargeGiftPackEntity;

        public int msgUnreadCount;

        //外部支付类型
        public List<PayMethodBean> payMethodList;

        //客服
        public String password;
        public String sig;

        public int msgUnGetCount;

        public int manyDailyPkgShowSwitch;
        public int manyDailyPkgSwitch;
        public int dailyPackageShowSwitch;
        public int manyDailyPkgShowSwitchRoom;

        public int invitationAddressSwitch;
        public String nickName;

        public String uid;

        //徽章，以前的
        public int badgeMark;

        public int teenMode;

        public long prizeId;
        public long prizeTime;
        public long time;
        public int taskFinishPoint;

        public int rankType;
        public int rankAmount;

        /**
         * Each game family pairs a count with a model list. The count is a separate field, so
         * nothing ties it to the list's size.
         */
        public int activeUserCount;
        public List<ActiveUserBean> activeUserModels;

        public int pushActiveUserCount;
        public List<ActiveUserBean> pushActiveUserModels;

        public int devilActiveUserCount;
        public List<ActiveUserBean> devilActiveUserModels;

        public int otherActiveUserCount;
        public List<ActiveUserBean> otherActiveUserModels;

        //系统分享美文数量
        public int openSysMessage;

        /**
         * Unlike the int switches above, these two arrive as strings, so they must be compared as
         * text.
         */
        public String onlinePushSwitch;

        public String voiceSwitch;

        public int bonusRate;

        /** 首页抓捕轮盘 0-关闭，1-开启 */
        public int getStatusShow;

        /** 限时商城 */
        public int abcDiscount;

        /** 道具卡 */
        public int hasWawaCard;
        public int hasPushCard;
        public int hasPushLimitCard;
        public int hasGiveInsuranceCard;
        public int hasFeeFreeCard;
        public int hasCouponCard;
        public int hasFullDiscountCard;
        public int hasGashaponCard;

        public int hasReceivedMsgGift;      //推币福利活动消息推送，1 有可领取的福利消息

        public static class ActiveUserBean {
            public String portrait;
        }

        /**
         * Besides the sample's keys, it also reads roomType. expirationDate and currentTime stay
         * as the server's formatted strings and are not parsed here.
         */
        public static class InsuranceCardModelBean {
            /**
             * "insuranceCardModel": {
             * "cardId": "1565164523571840",  卡ID
             * "goodsId": 30061,  商品ID
             * "goodsName": "狸猫放大镜",
             * "maxGrabCount": 3,  最大次数
             * "nowGrabCount": 0,  当前已抓捕次数
             * "roomId": 394,
             * "expirationDate": "2019-06-30",
             * "status": 2,  卡状态: 1 未使用，2:使用中
             * "currentTime": "17/08"
             * }
             */

            public String cardId;
            public int goodsId;
            public String goodsName;
            public int maxGrabCount;
            public int nowGrabCount;
            public int roomId;
            public int roomType;

            public String expirationDate;

            public int status;
            public String currentTime;
        }
    }
}
