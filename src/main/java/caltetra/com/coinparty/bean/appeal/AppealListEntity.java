/*
 * Response envelope for an appeal-type list: error code, error info and success flag, plus entries
 * that each pair a numeric code with a type label.
 */
package caltetra.com.coinparty.bean.appeal;

import java.util.List;

public class AppealListEntity {


    public String errorCode;
    public String errorInfo;
    public boolean success;
    public List<DataBean> data;


    public static class DataBean {
        /**
         * code : 1
         * type : 无法充电
         */

        public int code;
        public String type;
    }

}
