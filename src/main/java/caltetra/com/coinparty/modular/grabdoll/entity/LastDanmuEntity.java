/*
 * Response listing recent chat messages, each carrying message text, an int type and a room id.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.util.List;

public class LastDanmuEntity {


    public String errorCode;
    public String errorInfo;
    public boolean success;

    public List<DataBean> data;

    public static class DataBean {

        /**
         * message : 哈哈哈
         * type : 1
         * roomId : 12
         */

        public String message;
        public int type;
        public int roomId;
    }
}
