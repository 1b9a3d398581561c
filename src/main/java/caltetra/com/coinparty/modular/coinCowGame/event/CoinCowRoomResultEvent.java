/*
 * Holds one CoinCowIORoomMessage, set by the constructor and kept in a public field, to pass it on
 * as one event.
 */
package caltetra.com.coinparty.modular.coinCowGame.event;

import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowIORoomMessage;

public class CoinCowRoomResultEvent {
    public CoinCowIORoomMessage roomMessage;

    public CoinCowRoomResultEvent(CoinCowIORoomMessage roomMessage) {
        this.roomMessage = roomMessage;
    }
}
