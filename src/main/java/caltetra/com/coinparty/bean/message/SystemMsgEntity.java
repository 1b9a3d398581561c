/*
 * Models a system-message response: a success flag, error fields and a list of message entries,
 * each with text, ids, timing, status and type codes, plus two int constants.
 */
package caltetra.com.coinparty.bean.message;

import java.util.List;

public class SystemMsgEntity {
    public static final int EMAIL_TYPE_HAS_REWARD = 1;
    public static final int EMAIL_STATE_TIME_OUT = 2;

    /**
     * success : true
     * data : [{"messageContent":"官网通知\r您于2018-06-07 17:48:16成功将域名加入黑名单","messageId":724,"createTime":1528367296453,"messageUrl":"","status":0,"messageType":0,"param":""}]
     * errorCode :
     * errorInfo :
     */

    public boolean success;
    public String errorCode;
    public String errorInfo;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * messageContent : 官网通知
         * 您于2018-06-07 17:48:16成功将域名加入黑名单
         * messageId : 724
         * createTime : 1528367296453
         * messageUrl :
         * status : 0
         * messageType : 0
         * param :
         */

        public String messageContent;
        public long messageId;
        public long createTime;
        public String messageUrl;
        public int status;
        public int messageType;
        public String param;
        /**
         * This field and the three below are absent from the sample JSON, so when a payload omits
         * them they keep Java's default of 0.
         */
        public int subType;//子分类
        public int receiveStatus;//领取状态0未领取
        public long timeStart;//领取有效期起始
        public long timeEnd;//领取有效期结束
    }
}
