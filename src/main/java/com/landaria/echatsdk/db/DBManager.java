package com.landaria.echatsdk.db;

import android.content.Context;

import com.landaria.echatsdk.utils.AppContextProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * One database per name (e.g. the user's chat store, or "pub" for the SDK's own data), opened
 * once and shared through its session.
 */
public class DBManager {

    private static final DBManager INSTANCE = new DBManager();
    private final Map<String, DaoSession> sessions = new HashMap<>();

    private DBManager() {
    }

    public static DBManager getInstance() {
        return INSTANCE;
    }

    public DaoSession getDaoSession(String name) {
        return getDaoSession(AppContextProvider.getApplication(), name);
    }

    public synchronized DaoSession getDaoSession(Context context, String name) {
        DaoSession session = sessions.get(name);
        if (session == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(),
                    "echat_" + name + ".db");
            session = new DaoMaster(helper.getWritableDb()).newSession();
            sessions.put(name, session);
        }
        return session;
    }
}
