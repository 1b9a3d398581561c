/*
 * Holds a response code, a message and a list of host strings.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.bean;

import java.io.Serializable;
import java.util.List;

public class ZegoStreamBean implements Serializable {
    public int code;
    public String message;
    public  List<String> hosts;
}
