/*
 * Carries one barrage message in a public field, giving magic ball barrage pushes an event type of
 * their own.
 */
package caltetra.com.coinparty.modular.magicBall.event;

import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallBarrageMessage;

public class MagicBallBarrageEvent {
    public MagicBallBarrageMessage barrageMessage;

    public MagicBallBarrageEvent(MagicBallBarrageMessage barrageMessage) {
        this.barrageMessage = barrageMessage;
    }
}
