/*
 * Plain data holder for a user-center response: an outcome envelope with a success flag, error
 * code and error text, wrapping a DataBean. The DataBean holds the user's profile, balances, level
 * progress, switches and counters, plus one nested goods entry and a list of pay methods.
 */
package caltetra.com.coinparty.bean.user;

import java.util.List;

import caltetra.com.coinparty.modular.user.bean.PayMethodBean;

public class UserCenterInfoEntity {

    public boolean success;
    public String errorCode;
    public String errorInfo;
    public DataBean data;

    /**
     * Static nested, so it can be created without an enclosing UserCenterInfoEntity.
     */
    public static class DataBean {

        public int userId;
        public String uid;
        public String nickName;
        public String mobileNum;
        /**
         * balance is an int here, while gashaponBalance and bonusPoint are Strings; changing a
         * field's type changes what the payload must hold.
         */
        public int balance;
        public String gashaponBalance;
        public String portrait;
        public int roomFollowStatus;
        public int recoveryVitality;
        public int strangeMessageStatus;
        public int userLevel;
        public String levelExpireDate;
        public int nextLevel;
        public int nextLevelCondition;
        public String activitySwitch;
        public int systemSwitch;
        public int nickNameUpdateStatus;
        public int portraitUpdateStatus;
        public int helpFansCount;
        public int helpFansAmount;
        public int invitationAmount;
        public int bindingPhoneAmount;
        public String bonusPoint;
        public int nextLevelLess;
        public int levelCondition;
        public int levelUp;
        public int hasNewCard;
        public int levelEffectClosed;
        public int hasNewService;
        public int growthValue;
        public int grabSuccessCount;
        public int likedAmount;
        public int wechatPayMethod;
        public int abcDiscount;



        public PersonalNewGoodsModelBean personalNewGoodsModel;
        public List<PayMethodBean> payMethodList;


        public static class PersonalNewGoodsModelBean {

            public int goodsId;
            public String goodsTitle;
            public String goodsContent;
            public String goodsPic;
            public String market;
        }
    }
}
