/*
 * Models a response listing entries that pair an int code with a type label, wrapped in a success
 * flag and error fields.
 */
package caltetra.com.coinparty.bean.recharge;

import java.util.List;

public class RechargeFailedInitEntity {


    /**
     * success : true
     * data : [{"code":1,"type":"支付宝"}]
     * errorCode :
     * errorInfo :
     */

    public boolean success;
    public String errorCode;
    public String errorInfo;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * code : 1
         * type : 支付宝
         */

        public int code;
        public String type;
    }
}
