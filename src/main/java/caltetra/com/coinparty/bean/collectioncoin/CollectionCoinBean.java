/*
 * Coin totals kept as strings, with samples carrying two decimals such as 12.00; each starts as
 * "0" until set. Integer flags and an activity boolean sit alongside them.
 */
package caltetra.com.coinparty.bean.collectioncoin;

public class CollectionCoinBean {


    /**
     * totalCoin : 1403147.88
     * ttlRechargeCoin : 12.00
     * ttlCostCoin : 12.00
     * ttlOnlineCoin : 0.00
     * canAddOnlineFlag : 0
     * onlineReturnCoin : 0
     * canOpenFlag : 0
     */

    public String totalCoin = "0";
    public String ttlRechargeCoin = "0";
    public String ttlCostCoin = "0";
    public String ttlOnlineCoin = "0";
    public int canAddOnlineFlag;
    public int onlineReturnCoin;
    public int canOpenFlag;
    public boolean inRechargeActivity; // 在充值活动中
}
