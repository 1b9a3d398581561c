/*
 * Read-only display fields and ids of a push message; boxed types may be null.
 */
package caltetra.com.coinparty.modular.mpush.android;

public interface MPushMessage {
    String getTicker();
    String getTitle();
    String getContent();
    String getLargeIcon();
    Byte getFlags();
    String getMsgId();

    Integer getNid();
    Integer getNumber();
}
