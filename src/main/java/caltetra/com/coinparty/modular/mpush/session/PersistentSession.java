/*
 * Stores a session's id, expiry time in epoch milliseconds and cipher, and converts it to and from
 * a single comma-separated string. encode joins the id, the expiry and the cipher's text with
 * commas. decode splits the text, requires exactly four fields, and rebuilds an AesCipher from the
 * key and iv fields.
 */
package caltetra.com.coinparty.modular.mpush.session;

import caltetra.com.coinparty.modular.mpush.api.connection.Cipher;
import caltetra.com.coinparty.modular.mpush.security.AesCipher;
import caltetra.com.coinparty.modular.mpush.util.Strings;

public final class PersistentSession {
    public String sessionId;
    public long expireTime;
    public Cipher cipher;

    public boolean isExpired(){
        // The session counts as expired once the expiry is strictly before now; an expiry equal to
        // the current time still counts as live.
        return expireTime < System.currentTimeMillis();
    }

    public static String encode(PersistentSession session){
        StringBuilder sb=new StringBuilder();
        sb.append(session.sessionId).append(",");
        sb.append(session.expireTime).append(",");
        sb.append(session.cipher.toString());
        return sb.toString();
    }
    public static PersistentSession decode(String session){
        String[] sessions= session.split(",");
        // Any other field count, such as a session id that itself contains a comma, rejects the
        // whole string with null.
        if(sessions.length != 4) {
            return null;
        }
        PersistentSession result=new PersistentSession();
        result.sessionId = sessions[0];
        // 0L is passed as the default expiry, and an expiry of 0 makes isExpired report true.
        result.expireTime = Strings.toLong(sessions[1],0L);
        byte[] key = AesCipher.toArray( sessions[2]);
        byte[] iv = AesCipher.toArray( sessions[3]);
        // If either the key or the iv fails to convert, the session is rejected, so no half-built
        // cipher is kept.
        if(key == null || iv == null) {
            return null;
        }
        result.cipher=new AesCipher(key,iv);
        return result;
    }

    @Override
    public String toString() {
        return "PersistentSession{" +
                "sessionId='" + sessionId + '\'' +
                ", expireTime=" + expireTime +
                ", cipher=" + cipher +
                '}';
    }
}
