/*
 * Holds one purchase option: config id, coin amount, bullet count and auto-fire seconds.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.bean;

import java.io.Serializable;

public class DevilFireBean implements Serializable {

    public int cfgId;
    public int amount;
    public int bullet;
    public int autoFireSeconds;
}
