/*
 * Wraps one GemGameBarrageMessage in a single object, kept in a public field set by the
 * constructor.
 */
package caltetra.com.coinparty.modular.gemGame.event;

import caltetra.com.coinparty.modular.mpush.message.custom.GemGameBarrageMessage;

public class GemGameBarrageEvent {

    public GemGameBarrageMessage barrageMessage;

    public GemGameBarrageEvent(GemGameBarrageMessage barrageMessage) {
        this.barrageMessage = barrageMessage;
    }
}
