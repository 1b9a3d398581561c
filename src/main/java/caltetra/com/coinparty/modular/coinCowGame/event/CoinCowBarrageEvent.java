/*
 * Holds one CoinCowBarrageMessage, set by the constructor and kept in a public field, so the
 * message can travel as one event object.
 */
package caltetra.com.coinparty.modular.coinCowGame.event;

import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowBarrageMessage;

/**
 * des 推币机商品弹幕event
 */

public class CoinCowBarrageEvent {
    public CoinCowBarrageMessage barrageMessage;

    public CoinCowBarrageEvent(CoinCowBarrageMessage barrageMessage) {
        this.barrageMessage = barrageMessage;
    }
}
