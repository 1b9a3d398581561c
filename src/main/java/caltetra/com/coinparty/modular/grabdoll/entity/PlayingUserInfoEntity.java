/*
 * Response for the current player's profile, holding a nickname, images, money, level, fan count
 * and several int flags and timers.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

public class PlayingUserInfoEntity {

    public DataBean data;
    public String errorCode;
    public String errorInfo;
    public boolean success;

    public static class DataBean {
        public int userId;
        public String nickName;
        public String photo;
        public String portrait;
        public int totalMoney;
        public int userLevel;
        public int fansCount;
        public int effectClosed;
        public int holdSecond;
        public int canHoldRoom;
    }
}
