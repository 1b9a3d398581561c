/*
 * Response envelope for a doll-coin detail list. Each entry holds an amount string, record id,
 * type, creation time and a usage description.
 */
package caltetra.com.coinparty.bean.deal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DollCoinDetailListEntity {


    /**
     * errorCode : 0
     * errorInfo :
     * success : true
     * data : [{"money":"21.00","recordId":5356,"type":1,"createTime":1534410320,"useDescribe":"起重机中奖"},{"money":"42.00","recordId":3983,"type":2,"createTime":1530689965,"useDescribe":"娃娃金币过期回收"}]
     */

    public String errorCode;
    public String errorInfo;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * money : 21.00
         * recordId : 5356
         * type : 1
         * createTime : 1534410320
         * useDescribe : 起重机中奖
         */

        @SerializedName(value = "money",alternate = "bonusPoint")
        public String money;
        public int recordId;
        public int type;
        public long createTime;
        public String useDescribe;
    }
}
