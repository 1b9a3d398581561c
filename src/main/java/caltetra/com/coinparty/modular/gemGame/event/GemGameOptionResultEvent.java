/*
 * Holds one GemGameOperateMessage in a public field so it can be passed along as one typed object.
 */
package caltetra.com.coinparty.modular.gemGame.event;

import caltetra.com.coinparty.modular.mpush.message.custom.GemGameOperateMessage;

public class GemGameOptionResultEvent {

    public GemGameOperateMessage optionReMessage;

    public GemGameOptionResultEvent(GemGameOperateMessage optionReMessage) {
        this.optionReMessage = optionReMessage;
    }
}
