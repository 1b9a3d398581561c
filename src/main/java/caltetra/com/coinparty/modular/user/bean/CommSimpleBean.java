/*
 * Holds a room id, account id, hardware IP text and an integer status, all as public fields.
 */
package caltetra.com.coinparty.modular.user.bean;

public class CommSimpleBean {

    public String roomId;
    public String accId;
    public String hardwareIp;
    public int status;

}
