/*
 * Models the recharge-page response: purchasable amounts, card offers, cyclical cards, payment
 * methods, banners, balance and display switches. Every class here implements Serializable, so the
 * whole DataBean graph can be serialized. That also requires the RechargeTicketBean elements of
 * cardModels to be serializable. AmountListBean holds the only real logic: it labels an amount as
 * first-recharge, activity or plain for a tracking string, and sums the coins the amount grants.
 */
package caltetra.com.coinparty.bean.recharge;

import java.io.Serializable;
import java.util.List;

import caltetra.com.coinparty.modular.recharge.bean.RechargeTicketBean;

public class RechargeTypeListEntity implements Serializable {
    /**
     * success : true
     * errorCode :
     * errorInfo :
     */

    public boolean success;
    public DataBean data;
    public String errorCode;
    public String errorInfo;

    public static class DataBean implements Serializable{
        /**
         * amountList : [{"rechargeMoney":6,"rechargeDescribe":"6","giftAmount":0,"configId":1,"convertAmount":60,"large":false},{"rechargeMoney":18,"rechargeDescribe":"18","giftAmount":0,"configId":2,"convertAmount":180,"large":false},{"rechargeMoney":30,"rechargeDescribe":"30","giftAmount":0,"configId":3,"convertAmount":310,"large":false},{"rechargeMoney":68,"rechargeDescribe":"68","giftAmount":0,"configId":4,"convertAmount":680,"large":false},{"rechargeMoney":128,"rechargeDescribe":"128","giftAmount":0,"configId":5,"convertAmount":1280,"large":false},{"rechargeMoney":268,"rechargeDescribe":"268","giftAmount":0,"configId":6,"convertAmount":2680,"large":false},{"rechargeMoney":328,"rechargeDescribe":"328","giftAmount":0,"configId":7,"convertAmount":3280,"large":false},{"rechargeMoney":648,"rechargeDescribe":"648","giftAmount":0,"configId":8,"convertAmount":6480,"large":false},{"rechargeMoney":1294,"rechargeDescribe":"1294","giftAmount":0,"configId":9,"convertAmount":12940,"large":false},{"rechargeMoney":3238,"rechargeDescribe":"3238","giftAmount":0,"configId":10,"convertAmount":32380,"large":false},{"rechargeMoney":6476,"rechargeDescribe":"6476","giftAmount":0,"configId":11,"convertAmount":64760,"large":false}]
         * cardModels : [{"cardId":1,"configId":1,"cardType":1,"cardName":"周卡","cardIcon":"","cardMoneyIcon":"￥","cardPrice":19.9,"cardMould":1,"cardRelation":"每天领取48币","cardRelationId":648,"fixedCurrencies":672,"precious":96},{"cardId":2,"configId":2,"cardType":1,"cardName":"月卡","cardIcon":"","cardMoneyIcon":"￥","cardPrice":64.8,"cardMould":1,"cardRelation":"每天领取216币","cardRelationId":2160,"fixedCurrencies":6480,"precious":86},{"cardId":3,"configId":3,"cardType":1,"cardName":"季卡","cardIcon":"","cardMoneyIcon":"￥","cardPrice":129.8,"cardMould":1,"cardRelation":"每天领取432币","cardRelationId":432,"fixedCurrencies":12960,"precious":59},{"cardId":4,"configId":4,"cardType":1,"cardName":"年卡","cardIcon":"","cardMoneyIcon":"￥","cardPrice":259.8,"cardMould":1,"cardRelation":"每天领取3888币","cardRelationId":3888,"fixedCurrencies":46656,"precious":95}]
         * balance : 1360
         */


        public List<AmountListBean> amountList;
        /**
         * Elements use RechargeTicketBean from another package; the sample shows card entries with
         * prices, names and daily amounts.
         */
        public List<RechargeTicketBean> cardModels;
        public List<PayMethodListBean> payMethodList;
        public String firstChargePic;
        public int balance;

        public int displayType;//0,1单独查询；2实时回调轮询
        //押一送一广告
        public int discountSwitch;
        public int abcDiscount;//充值赠送百分比 0、赠送为0 Z、赠送Z%
        //活动banner
        public List<BannerRedisModelsBean> bannerRedisModels;

        public List<CyclicalCardsBean> cyclicalCards;
        public long time;

        public static class CyclicalCardsBean implements Serializable {
            /**
             * configType : 4
             * rechargeMoney : 10
             * expirationTime : 90
             * id : 1
             * hasCard : 0
             * configId : 4
             * expirationTimeNext : 7
             * firstAmount : 10001000
             * dayAmount : 1000
             * getStatus : 0
             * totalAmount : 10001000
             */

            public int configType;
            public double rechargeMoney;
            public long expirationTime;
            public int hasCard;
            public int configId;
            public long expirationTimeNext;
            public int firstAmount;
            public int dayAmount;
            public int getStatus;
            public int totalAmount;


            /**
             * 类型为周卡或新周卡
             */
            public boolean isWeekCard() {
                // Only config types 0 and 3 count as week cards, so the sample's configType 4
                // returns false.
                return configType == 0 || configType == 3;
            }
        }

        public static class PayMethodListBean implements Serializable{
            /**
             * methodId : 2
             * seqNum : 1
             */

            public int methodId;
            public int seqNum;
            public String pic;
        }

        public static class BannerRedisModelsBean implements Serializable {
            public int bannerId;
            public int bannerLinkType;
            public String bannerLinkUrl;
            public String bannerPic;
            public String bannerQQKey;
            public String bannerTitle;

            //	大礼包/充值筛选
            public String params;//"{"type":"dgbsn","level":10,"days":3}"
            public int filterType;
        }

        /**
         * One purchasable amount. The fields marked new are absent from the sample JSON and keep
         * Java defaults (0, false, null) when omitted, while showRechargeContent and payType have
         * their own initialisers.
         */
        public static class AmountListBean implements Serializable {
            /**
             * rechargeMoney : 6
             * rechargeDescribe : 6
             * giftAmount : 0
             * configId : 1
             * convertAmount : 60
             * large : false
             */

            public double rechargeMoney;
            public String rechargeDescribe;
            public int giftAmount;
            public int configId;
            public int convertAmount;
            public int largeAmount;//大额 7000(新)
            public int firstRechargeGift;//首充翻倍 6000(新)
            public int funPlayingTime;//小泡泡游戏时间 10(新)
            public int activityStatus;//	是否买的人多 1 or 0(新)
            public int levelFlag;//	是否推荐给小等级用户 1 or 0(新)
            public int defaultFlag;//	默认选择 1 or 0(新)
            public String rechargeContent;//充值意向标注 钻石(新)
            public String rechargeContentCus;//定制性标注 定制性标注(新)
            public String rechargePic;//额度右上角图标(新)
            public boolean firstRechargeStatus;//是否可以首充翻倍 true or false(新)
            public int haveFunNum;//小泡泡数量 3(新)
            public int haveFunRoomId;//额度最大的那个roomId 1(新)
            public boolean mostPopular;
            /**
             * Starts true, unlike the other booleans here, when built through the no-arg
             * constructor.
             */
            public boolean showRechargeContent = true;
            /**
             * Starts at -1 rather than 0, so an unassigned value can be told apart from a real 0.
             */
            public int payType = -1;

            /**
             * Picks a tracking label by priority: first-recharge wins over activity, and anything
             * else falls back to the coin amount. Example: firstRechargeGift 6000 with
             * firstRechargeStatus true gives "first" even if activityStatus is 1. With the status
             * false and activityStatus 1 it gives "act". Otherwise a convertAmount of 60 gives
             * "60".
             */
            public String getBuriedPointStr() {
                if (isFirstRecharge()) {
                    return "first";
                }
                if (isActivity()) {
                    return "act";
                }
                return String.valueOf(convertAmount);
            }


            /**
             * Both conditions are needed; a positive gift alone, or the status flag alone, returns
             * false.
             */
            public boolean isFirstRecharge() {
                return firstRechargeGift > 0 && firstRechargeStatus;
            }

            public boolean isActivity() {
                // Only the exact value 1 counts; any other code, including 2, returns false.
                return activityStatus == 1;
            }

            /**
             * Total coins for this amount. The first sample row gives 60 + 0 + 0 = 60, and with
             * firstRechargeGift 6000 it becomes 6060. The sum does not read firstRechargeStatus,
             * so a nonzero firstRechargeGift is counted even when isFirstRecharge() is false.
             */
            public int getAllCoin() {
                return convertAmount + firstRechargeGift + giftAmount;
            }

        }
    }
}
