/*
 * Login response with the same three status fields as the common response base, plus a nested
 * DataBean for the session token, user id, profile and amount.
 */
package caltetra.com.coinparty.common.bean;

public class LoginEntity {

    public boolean success;
    public String errorCode;
    public String errorInfo;
    public DataBean data;

    public static class DataBean {

        public String token;
        public int userId;
        public String nickname;
        public String avatarPic;
        public int amount;
        public String uid;
        public int isNew;
    }
}
