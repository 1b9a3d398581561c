/*
 * Serializable response envelope for game records. Each entry carries one record's prize, appeal
 * state, shipping and consignee details, timing, video and room data.
 */
package caltetra.com.coinparty.bean.game.record;

import java.io.Serializable;
import java.util.List;

public class GameRecordListEntity implements Serializable{


        public String errorCode;
        public String errorInfo;
        public boolean success;
        public List<DataBean> data;

        /**
         * A static nested class, so it holds no reference to an outer instance. It must be
         * Serializable because serializing the envelope's data list serializes each element.
         */
        public static class DataBean implements Serializable{

            public String appealInfo;
            public int appealStatus;
            public int userId;
            public int grabId;
            public String thumb;
            public String giftName;
            public String consigneeName;
            public String consigneePhone;
            public String consigneeAddress;
            public long submitTime;
            public int machineId;
            public int roomType;
            public int isSend;
            public String trackingNumber;
            public long createTime;
            public String videoUrl;
            public int prizeType;
            public int amount;
            public String codeNum;
            public int convertMoney;
            public int isAppeal;
            public long spendTime;
            public String appealType;
            public String orderNumber;

            public int status;//娃娃状态 0已完成 1待发货 2待收货

            public int roomId;

            public int goodsId;
        }

}
