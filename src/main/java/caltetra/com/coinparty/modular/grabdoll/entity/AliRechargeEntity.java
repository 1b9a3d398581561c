/*
 * Response holding an order id and order string, plus error code, error text and success flag.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

public class AliRechargeEntity {

    public DataBean data;
    public String errorCode;
    public String errorInfo;
    public boolean success;

    public static class DataBean {
        public String orderId;
        public String orderString;
    }
}
