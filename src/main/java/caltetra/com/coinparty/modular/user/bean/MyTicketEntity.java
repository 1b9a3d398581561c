/*
 * Serializable response envelope listing the user's cards or tickets. Each entry carries ids,
 * names and discount text, validity and creation dates both as strings and as long fields, a
 * status, a card type, and an unfold flag used only for display.
 */
package caltetra.com.coinparty.modular.user.bean;

import java.io.Serializable;
import java.util.List;

public class MyTicketEntity implements Serializable {
    /**
     * Card type codes; DataBean.cardConfigType holds the type of each entry.
     */
    public static final int TYPE_TICKET_PUSH_CHARTER = 4;

    public static final int TYPE_TICKET_RECHARGE_DIS_COIN = 5;

    /**
     * data : [{"cardId":11,"cardConfigName":"ESCAPE重磅上线","cardConfigDisCount":"10天","userId":"1","rechargeAmount":"","effectiveTime":"10天","expirationDate":"2019-12-20","goodsId":"","goodsName":"","createTime":"2019-07-21","valiedTime":"","expirationDay":"10"}]
     * errorCode :
     * errorInfo :
     * success : true
     */

    public String errorCode;
    public String errorInfo;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * cardId : 11
         * cardConfigName : ESCAPE重磅上线
         * cardConfigDisCount : 10天
         * userId : 1
         * rechargeAmount :
         * effectiveTime : 10天
         * expirationDate : 2019-12-20
         * goodsId :
         * goodsName :
         * createTime : 2019-07-21
         * valiedTime :
         * expirationDay : 10
         */

        public long createDateTime;
        public long expirationDateTime;
        /**
         * A String although the sample shows the number 11, so ids are compared as text.
         */
        public String cardId;
        public String cardConfigName;
        public String cardConfigDisCount;
        public String userId;
        public String rechargeAmount;
        public String effectiveTime;
        public String expirationDate;
        public String goodsId;
        public String goodsName;
        public String createTime;
        public String valiedTime;
        /**
         * Number of days as text, for example 10 in the sample.
         */
        public String expirationDay;
        public int status;// 0、可用 1、过期
        public boolean unfold;//展开标识
        public String roomId;
        public int number;
        public int cardConfigType;//卡类型
        public String subAmount;//充值金额
        public String currentTime;
        public int grabCount;
        public String pushCardEffectiveMinutes;
    }
}
