/*
 * Serializable holder of a user's id, balance, bonus points and level.
 */
package caltetra.com.coinparty.bean.user;

import java.io.Serializable;

public class UserBalanceBean implements Serializable{

    public String bonusPoint;
    public String userId;
    public String balance;
    public int userLevel;

}
