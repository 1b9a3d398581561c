/*
 * Carries one int level, set by the constructor.
 */
package caltetra.com.coinparty.modular.user.event;

public class VIPLevelChangeEvent {

    public int level;
    public VIPLevelChangeEvent(int level) {
        this.level = level;
    }
}
