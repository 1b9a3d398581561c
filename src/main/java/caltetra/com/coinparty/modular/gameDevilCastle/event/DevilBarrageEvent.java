/*
 * Wraps one DevilBarrageMessage in a single object so it can be handed along as one typed value.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.event;

import caltetra.com.coinparty.modular.mpush.message.custom.DevilBarrageMessage;

public class DevilBarrageEvent {

    public DevilBarrageMessage barrageMessage;

    public DevilBarrageEvent(DevilBarrageMessage barrageMessage) {
        this.barrageMessage = barrageMessage;
    }
}
