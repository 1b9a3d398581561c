/*
 * Response listing a room's play records. Almost every field is a String; createTime is a long,
 * and resultType, convertMoney and userId are ints.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.util.List;

public class RoomRecordListEntity {

    public String errorCode;
    public String errorInfo;
    public boolean success;

    public List<DataBean> data;

    public static class DataBean {
        public String grabId;
        public String portrait;
        public String nickName;
        public String machineId;
        public String roomId;
        public String goodsId;
        public String goodsName;
        public String thumb;
        public String money;
        public String pushResultType;
        public String spaceTime;
        public String videoUrl;
        public String status;
        public String codeNum;
        /**
         * createTime is the only long field; the other time-like value, spaceTime, is a String.
         */
        public long createTime;
        public String isSend;
        public String isAppeal;
        public int resultType;
        public int convertMoney;
        public int userId;
    }
}
