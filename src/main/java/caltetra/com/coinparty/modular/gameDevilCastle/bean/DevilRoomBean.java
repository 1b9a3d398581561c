/*
 * Holds room state: the auto-fire display flag, remaining coins and gunpowder, and two lists of
 * purchase options.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.bean;

import java.io.Serializable;
import java.util.List;

public class DevilRoomBean implements Serializable {
    public int showAutoFire;    //是否显示自动下坐
    public int amount;  //剩余游币
    public int bullet;  //剩余火药
    public List<DevilFireBean> arcadeConfigs;  //自动购买火药
    public List<DevilFireBean> autoFireConfigs;  //自动下坐购买火药
}
