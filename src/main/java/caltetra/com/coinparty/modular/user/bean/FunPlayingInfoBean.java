/*
 * Serializable holder for one session: user, room and session ids, game type, status, bonus
 * points, times, counts and amounts. Being Serializable, it can be placed in an Android Intent or
 * Bundle.
 */
package caltetra.com.coinparty.modular.user.bean;

import java.io.Serializable;

public class FunPlayingInfoBean implements Serializable{

    public int bonusPoint;
    public int haveFunTimes;
    public long userId;
    public long roomId;
    public int gameType;
    public int status;
    public long haveFunId;
    public int haveFunAmount;


    public int amount;
    public int num;

}
