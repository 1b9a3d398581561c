/*
 * Holds one DevilGameOperateMessage in a public field so it can travel as a single, separately
 * typed object.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.event;

import caltetra.com.coinparty.modular.mpush.message.custom.DevilGameOperateMessage;

public class DevilOptionResultEvent {


    public DevilGameOperateMessage optionReMessage;

    public DevilOptionResultEvent(DevilGameOperateMessage optionReMessage) {
        this.optionReMessage = optionReMessage;
    }
}
