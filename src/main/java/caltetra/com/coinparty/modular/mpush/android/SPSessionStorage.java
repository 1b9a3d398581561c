/*
 * Keeps the fast-reconnect session string under one key in the SharedPreferences passed in.
 * Through the SessionStorage interface, the client reads it when choosing between fast connect and
 * handshake, saves it after a handshake and clears it when it is stale.
 */
package caltetra.com.coinparty.modular.mpush.android;

import android.content.SharedPreferences;

import caltetra.com.coinparty.modular.mpush.api.connection.SessionStorage;

/**
 * 把快速重连用的会话（PersistentSession.encode的结果）存在MPush的配置文件里
 */
public final class SPSessionStorage implements SessionStorage {
    private static final String SP_KEY_SESSION = "session";
    private final SharedPreferences sp;

    public SPSessionStorage(SharedPreferences sp) {
        this.sp = sp;
    }

    @Override
    public String getSession() {
        // Returns null when nothing has been saved, and loadSession treats that as no session.
        return sp.getString(SP_KEY_SESSION, null);
    }

    @Override
    public void saveSession(String session) {
        // apply updates memory at once and disk in the background, so a later getSession sees the
        // new value.
        sp.edit().putString(SP_KEY_SESSION, session).apply();
    }

    @Override
    public void clearSession() {
        sp.edit().remove(SP_KEY_SESSION).apply();
    }
}
