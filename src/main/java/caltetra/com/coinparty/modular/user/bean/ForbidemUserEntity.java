/*
 * Response envelope whose data object describes one user: account figures, level and vitality,
 * several status flags, creation time and portrait, alongside the success flag and error code and
 * text. The fields are public and untyped beyond Java primitives and strings, so a parser maps
 * response keys onto them by name.
 */
package caltetra.com.coinparty.modular.user.bean;

public class ForbidemUserEntity {

    /**
     * data : {"bonusPoint":0,"amount":"0.00","depositCount":"1.00","grabCount":0,"exchangeMoneyCount":0,"vitality":0,"userLevel":0,"riskNumber":"成功交易10单","userStatus":0,"status":0,"createTime":"2019-01-04 15:28:51","messageStatus":0,"portrait":"defaultportrait","balance":0,"balanceReal":0}
     * errorCode :
     * errorInfo :
     * success : true
     */

    public DataBean data;
    public String errorCode;
    public String errorInfo;
    public boolean success;

    public static class DataBean {
        /**
         * bonusPoint : 0
         * amount : 0.00
         * depositCount : 1.00
         * grabCount : 0
         * exchangeMoneyCount : 0
         * vitality : 0
         * userLevel : 0
         * riskNumber : 成功交易10单
         * userStatus : 0
         * status : 0
         * createTime : 2019-01-04 15:28:51
         * messageStatus : 0
         * portrait : defaultportrait
         * balance : 0
         * balanceReal : 0
         */

        public int userId;
        /**
         * balance and balanceReal are ints, while amount and depositCount are strings that hold
         * decimal text such as 0.00 and 1.00 in the sample response above.
         */
        public int balance;
        public String uid;
        public String nickName;
        /**
         * Declared as String although the sample response shows the bare number 0, so the value is
         * read as text.
         */
        public String bonusPoint;
        public String amount;
        public String depositCount;
        public int grabCount;
        public int exchangeMoneyCount;
        public int vitality;
        public int userLevel;
        /**
         * Holds display text rather than a count, as the sample response shows.
         */
        public String riskNumber;
        public int userStatus;
        public int status;
        /**
         * A formatted date-time string, not a timestamp; compare it as text or parse it before
         * doing date arithmetic.
         */
        public String createTime;
        public int messageStatus;
        public String portrait;
        public int balanceReal;
    }
}
