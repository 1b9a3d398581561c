/*
 * Holds one CoinCowOperateMessage, set by the constructor and kept in a public field, so the
 * message can travel as one event object.
 */
package caltetra.com.coinparty.modular.coinCowGame.event;

import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowOperateMessage;

public class CoinCowOptionResultEvent {
    public CoinCowOperateMessage optionReMessage;

    public CoinCowOptionResultEvent(CoinCowOperateMessage optionReMessage) {
        this.optionReMessage = optionReMessage;
    }
}
