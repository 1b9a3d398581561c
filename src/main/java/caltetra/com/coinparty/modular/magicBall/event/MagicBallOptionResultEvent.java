/*
 * Carries one operate message in a public field, giving magic ball operation results an event type
 * of their own.
 */
package caltetra.com.coinparty.modular.magicBall.event;

import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallOperateMessage;

public class MagicBallOptionResultEvent {
    public MagicBallOperateMessage optionReMessage;

    public MagicBallOptionResultEvent(MagicBallOperateMessage optionReMessage) {
        this.optionReMessage = optionReMessage;
    }
}
