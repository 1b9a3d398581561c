/*
 * Serializable record for one recharge discount ticket. ChooseTicketAdapter reads cardId, where 0
 * marks the "no ticket" row, along with cardConfigDisCount and number.
 */
package caltetra.com.coinparty.modular.recharge.bean;

import java.io.Serializable;

public class RechargeTicketBean implements Serializable {

    public double cardConfigDisCount;
    public String cardConfigName;
    public int cardConfigType;
    public int cardId;
    public long createDateTime;
    public String createTime;
    public String expirationDate;
    public long expirationDateTime;
    public int expirationDay;
    public int number;
    public String rechargeAmount;
    public int status;
    public String subAmount;
}
