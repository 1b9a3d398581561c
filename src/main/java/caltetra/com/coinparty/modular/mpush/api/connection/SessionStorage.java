/*
 * Declares storage for one session string, which can be read, saved or cleared.
 */
package caltetra.com.coinparty.modular.mpush.api.connection;

public interface SessionStorage {
    String getSession();

    void saveSession(String session);

    void clearSession();
}
