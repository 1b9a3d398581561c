/*
 * Wraps one GemGameIORoomMessage in a single typed object, exposed through a public field.
 */
package caltetra.com.coinparty.modular.gemGame.event;

import caltetra.com.coinparty.modular.mpush.message.custom.GemGameIORoomMessage;

public class GemGameRoomResultEvent {

    public GemGameIORoomMessage roomMessage;

    public GemGameRoomResultEvent(GemGameIORoomMessage roomMessage) {
        this.roomMessage = roomMessage;
    }
}
