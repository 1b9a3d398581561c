/*
 * Serializable profile from a WeChat login: open and union ids, nickname, avatar URL, gender,
 * location, and access and refresh tokens.
 */
package caltetra.com.coinparty.modular.user.bean;

import java.io.Serializable;

public class WeChatBean implements Serializable{

    public String openId;
    public String nickName;
    public String iconUrl;
    public String gender;
    public String province;
    public String city;
    public String country;
    public String accessToken;
    public String refreshToken;
    public String unionId;
}
