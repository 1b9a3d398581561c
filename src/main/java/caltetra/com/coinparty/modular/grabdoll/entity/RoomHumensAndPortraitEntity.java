/*
 * Response holding a room's portrait list, a count and a date string, wrapped with error code,
 * error text and success flag.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.util.List;

public class RoomHumensAndPortraitEntity {


    /**
     * data : {"portrait":["2","5","5thaima"],"count":0,"dateStr":"2019-08-10"}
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
         * portrait : ["2","5","5thaima"]
         * count : 0
         * dateStr : 2019-08-10
         */

        public int count;
        /**
         * The date stays a plain String; no parsing happens here.
         */
        public String dateStr;
        public List<String> portrait;
    }
}
