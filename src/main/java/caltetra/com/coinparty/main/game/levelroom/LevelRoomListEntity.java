/*
 * Plain serializable row for one level room, read field by field by LevelRoomItemAdapter's bind.
 */
package caltetra.com.coinparty.main.game.levelroom;

import java.io.Serializable;

public class LevelRoomListEntity implements Serializable {
    public int type;
    public String priceRange;
    public int status;
    public int enterMiddleLevelShouldPushOutNum;
    public int inPrimaryLevelHavePushOutNum;
}
