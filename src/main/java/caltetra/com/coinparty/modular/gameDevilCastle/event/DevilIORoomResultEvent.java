/*
 * Wraps one DevilIORoomMessage in a single typed object, exposed through a public field set once
 * by the constructor.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.event;

import caltetra.com.coinparty.modular.mpush.message.custom.DevilIORoomMessage;

public class DevilIORoomResultEvent {

    public DevilIORoomMessage roomMessage;

    public DevilIORoomResultEvent(DevilIORoomMessage roomMessage) {
        this.roomMessage = roomMessage;
    }
}
