/*
 * Lists acknowledgement modes, each carrying a fixed byte flag set at construction.
 */
package caltetra.com.coinparty.modular.mpush.api.ack;

public enum AckModel {
	NO_ACK((byte)0x00)
	,AUTO_ACK((byte)0x08)
	,BIZ_ACK((byte)0x04);
	
	/**
	 * NO_ACK is zero, while AUTO_ACK and BIZ_ACK set different single bits, so OR-ing both gives
	 * 0x0C with no overlap.
	 */
	public final byte flag;
	
	private AckModel(byte flag){
		this.flag = flag;
	}
}
