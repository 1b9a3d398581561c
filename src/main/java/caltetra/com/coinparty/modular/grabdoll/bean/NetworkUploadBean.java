/*
 * Accumulates network statistics that GrabDollApi.uploadNetworkInfo reads; it divides sumAvgSpeed
 * by sumAvgCount and may overwrite both videoStatus fields.
 */
package caltetra.com.coinparty.modular.grabdoll.bean;

public class NetworkUploadBean {
    public String grabId;
    public String videoIdA;
    public int videoStatusA;
    public String videoIdB;
    public int videoStatusB;
    public int sumAvgCount;
    public double sumAvgSpeed;
    public String avgNetSpeed;
    public double worstNetSpeed;
    public double packetLoss;
}
