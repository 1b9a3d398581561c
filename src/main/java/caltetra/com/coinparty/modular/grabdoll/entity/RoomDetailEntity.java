/*
 * Serializable room detail response: a DataBean with goods, video, machine, limits, recharge
 * options, share text and an insurance card. toRoomListEntity converts the detail into the room
 * list item type by round-tripping it through JSON with the application's shared Gson instance.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;

public class RoomDetailEntity implements Serializable {

    public static final int DOLL_SUPPORT_ROCKER = 0X01;

    public DataBean data;
    public String errorCode;
    public String errorInfo;
    public boolean success;

    public static class DataBean implements Serializable {

        public String code;
        public String c;
        public String label;
        public String thumb;
        public String monitorAddress;
        public int goodsId;
        public String goodsPic1;
        public String goodsPic2;
        public String goodsPic3;
        public String giftPic;
        public String name;
        public String isRandDistribution;
        public String introduction;
        public String remark;
        public int roomId;
        public int rate;
        public String videoToken;
        public String videoPositive;
        public String videoReverse;
        public String failRemindText;
        public String status;
        public int roomLevel;
        public String bonusPoint;
        public int machineId;
        public boolean isFunPlaying;
        public int recoveryVitality;
        public int recoveryAmount;
        public int outVitality;
        public int goodsType;
        public int useType;
        public String height;
        public String width;
        public String length;
        public String amount;
        public String mac;
        public int graspType;
        public int joystickSwitch;
        public long lastModifyTime;//抓中时间
        public int timeLimit;
        /**
         * These three are typed Object, so any JSON value type is accepted for them.
         */
        public Object falseMoveMaxpowerPercent;
        public Object moveMaxpowerPercent;
        public boolean gameCommentSwitch;//弹幕开关
        public Object displaySort;
        public List<String> images;
        public int videoType;
        public String zegoRoomId;
        public List<RechargeAmountModelsBean> rechargeAmountModels;
        /**
         * JSON carrying either "roomType" or "gameType" fills this field. When written out, Gson
         * uses "roomType".
         */
        @SerializedName(value = "roomType", alternate = "gameType")
        public int roomType;
        public String shareTitle;
        public String shareContent;
        public String shareIcon;
        public String shareUrl;
        public InsuranceCardModelBean insuranceCardModel;


        /**
         * Serializes this object and parses the result as a list item. Only fields whose JSON
         * names match carry over, such as roomId, name, status and roomType. Fields found only
         * here, such as rate or rechargeAmountModels, are dropped, and fields found only in the
         * list item, such as portraits, keep their defaults.
         */
        public RoomListEntity.DataBean toRoomListEntity() {
            Gson gson = ApplicationEntrance.getInstance().getGson();
            String entityStr = gson.toJson(this);
            return gson.fromJson(entityStr, RoomListEntity.DataBean.class);
        }


        public static class RechargeAmountModelsBean implements Serializable {
            /**
             * rechargeContent :
             * rechargeDescribe :
             * defaultFlag : 0
             * rechargeMoney : 0.01
             * configId : 0
             * firstRechargeStatus : false
             * mostPopular : true
             * firstRechargeGift : 0
             * convertAmount : 1
             * giftAmount : 100
             */

            public String rechargeContent;
            public String rechargeDescribe;
            public int defaultFlag;
            /**
             * A double, so money amounts such as 0.01 are held as binary floating point.
             */
            public double rechargeMoney;
            public int configId;
            public boolean firstRechargeStatus;
            public boolean mostPopular;
            public int firstRechargeGift;
            public int convertAmount;
            public int giftAmount;
        }

        /**
         * Insurance card state attached to the room, including grab counts and an int status. Its
         * dates are kept as plain strings.
         */
        public static class InsuranceCardModelBean implements Serializable {
            /**
             * cardId :
             * goodsName :
             * expirationDate :
             * currentTime :
             * nowGrabCount : 0
             * maxGrabCount : 0
             * status : 0
             * roomId : 0
             * goodsId : 0
             * roomType : 0
             */

            public String cardId;
            public String goodsName;
            public String expirationDate;
            public String currentTime;
            public int nowGrabCount;
            public int maxGrabCount;
            public int status;
            public int roomId;
            public int goodsId;
            public int roomType;
        }
    }
}
