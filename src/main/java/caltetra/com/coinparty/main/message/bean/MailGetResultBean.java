/*
 * Serializable holder for a mail-reward result: counters and flags, plus a list of card entries,
 * each with a config id, name and count.
 */
package caltetra.com.coinparty.main.message.bean;

import java.io.Serializable;
import java.util.List;

public class MailGetResultBean implements Serializable{

    public int batchFlag;
    public int totalBonus;
    public int totalCoin;
    public int unGetFlag;
    public List<CardModelsBean> cardModels;

    public static class CardModelsBean {

        public long cardConfigId;
        public String cardName;
        public int num;
    }
}
