/*
 * Carries one room message in a public field, giving magic ball room results an event type of
 * their own.
 */
package caltetra.com.coinparty.modular.magicBall.event;

import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallIORoomMessage;

public class MagicBallRoomResultEvent {
    public MagicBallIORoomMessage roomMessage;

    public MagicBallRoomResultEvent(MagicBallIORoomMessage roomMessage) {
        this.roomMessage = roomMessage;
    }
}
