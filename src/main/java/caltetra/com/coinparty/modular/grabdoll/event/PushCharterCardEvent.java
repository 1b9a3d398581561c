/*
 * Event carrying a used card count together with a room id string.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

public class PushCharterCardEvent {

    public int useCardCount;
    public String mRoomID;

    public PushCharterCardEvent(int useCardCount, String mRoomID) {
        this.useCardCount = useCardCount;
        this.mRoomID = mRoomID;
    }
}
