/*
 * Declares success and timeout callbacks, each given the request Packet it concerns.
 */
package caltetra.com.coinparty.modular.mpush.api.ack;

import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;

public interface AckCallback {
	public void onSuccess(Packet request);
	public void onTimeout(Packet request);
}
