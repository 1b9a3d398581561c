/*
 * Response wrapper for a recharge order: success flag, error code and text, and a DataBean of app,
 * order, prepay, nonce, timestamp, signature and package strings.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

public class WechatRechargeEntity {

    public DataBean data;
    public boolean success;
    public String errorCode;
    public String errorInfo;

    public static class DataBean {

        public String appId;
        public String timestamp;
        public String nonceStr;
        public String sign;
        public String partnerId;
        public String orderId;
        public String prepayId;
        public String packages;
    }
}
