/*
 * Response wrapper for user data: a success flag, error code and text, and a nested DataBean of
 * profile, balance, level, verification and display-switch fields. All fields are public and are
 * read or set directly. DataBean adds two checks, each of which derives a boolean from a single
 * int field.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

public class UserInfoEntity {

    /**
     * Two int constants, 1 and 0, declared on the wrapper; the shown code compares no field
     * against them.
     */
    public static final int USER_STATE_YES = 1;
    public static final int USER_STATE_YES_FOLLOW = 0;

    public DataBean data;
    public boolean success;
    public String errorCode;
    public String errorInfo;

    public static class DataBean {

        public String userId;
        public String nickName;
        public int balance;
        public String gashaponBalance;
        public int balanceReal;
        public String bonusPoint;
        public int vitality;
        public String portrait;
        public String sex;
        public String birth;
        public String city;
        public String province;
        public int status;
        public String netEaseAccId;
        public String netEaseToken;
        public float levelAmount;
        public int rechargeAmount;
        public int messageStatus;
        public int identityStatus;
        public int needFaceMark;
        public int needVerifiedMark;
        public String realName;
        public String mobileNum;
        public String idCardNum;
        public int pushNum;
        public int pushMiddleFlag;
        public int pushDismiss;
        public int dismiss;
        public int commentStatus;
        public String systemNoticeInfo;
        public String role;
        public int helpShow;
        public int signShow;
        public int taskBubble;
        public int taskNoGet;
        public int hasPersonalMachine;
        public String regVersion;
        public String jumpUrl;

        public int econnoisseur;//资深玩家类型

        public int showChatShopFlag;//0:不展示 1:展示

        public float upperLevelLimitAmount;
        public int upperLimitAmount;

        public String teenModePwd;//青少年模式密码
        public String levelRechargeReward;
        public int verifiedPhoneNumberFlag;//0不是 1是

        public boolean totalSwitch;//大开关 true：开
        public int rechargeNormalFlag;//有未支付订单直接跳转至收银台，0:不直接跳直接选项页，1:直接跳收银台

        public int userLevel;
        /**
         * Both start at -1 rather than 0, so a value never assigned can be told apart from an
         * explicit 0 or 1.
         */
        public int faceChecked = -1;// 1 ，0 ，checking
        public int userTreaty = -1; // 1 ，0 ，checking
        public int levelUp;
        public int hasNewCard;//新增用户福利卡	0-不展示，1-展示
        public int grabCount;//新增用户福利卡-抢购次数
        public int hasNewService;

        public int userStatus;//1-当前是新用户，0-当前是老用户
        public int wawaRoomListPushGuideSwitch;//推娃娃房间列表导流弹窗开关 0-不展示，1-展示
        public int wawaRoomPushGuideSwitch;//推娃娃房间导流弹窗开关

        public int finishNewTaskV2;
        public int isTaskSignPoint;
        public int isTaskRedPoint;

        /**
         * Every field keeps its Java default except faceChecked and userTreaty, which start at -1.
         */
        public DataBean() {
        }

        /**
         * Only portrait is set; the rest keep the same defaults as with the no-argument
         * constructor.
         */
        public DataBean(String portrait) {
            this.portrait = portrait;
        }

        /**
         * Tests needFaceMark, not the faceChecked field of the same name: needFaceMark 3 gives
         * true, and any other value, 0 included, gives false.
         */
        public boolean faceChecked() {
            return needFaceMark == 3;
        }

        /**
         * True only for identityStatus 1; the default 0 gives false.
         */
        public boolean identityStatusChecked() {
            return identityStatus == 1;
        }
    }
}
