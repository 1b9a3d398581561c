/*
 * Carries one animBonus flag, which stays false unless the boolean constructor sets it.
 */
package caltetra.com.coinparty.modular.user.event;

public class RefreshAmountEvent {

    public boolean animBonus;

    public RefreshAmountEvent() {
    }

    public RefreshAmountEvent(boolean animBonus) {
        this.animBonus = animBonus;
    }
}
