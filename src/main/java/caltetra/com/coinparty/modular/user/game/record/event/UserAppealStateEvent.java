/*
 * Carries an appeal's grab id, remark text and appeal type as public fields that only the
 * constructor sets.
 */
package caltetra.com.coinparty.modular.user.game.record.event;

public class UserAppealStateEvent {
    public int grabId;
    public String remarkTxt;
    public String appealType;

    public UserAppealStateEvent(int grabId, String remarkTxt, String appealType) {
        this.grabId = grabId;
        this.remarkTxt = remarkTxt;
        this.appealType = appealType;
    }
}
