/*
 * Creates and drops the five chat tables (socket messages, talk-to-group links, key values, logs,
 * files) and builds DaoSessions that share this master's database and per-DAO configs. DBManager
 * opens a database through OpenHelper, wraps it in a DaoMaster and takes one session from it.
 */
package com.landaria.echatsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the chat's DAOs (schema version 1), in the form greenDAO's generator gives: it
 * creates the tables of a new database and hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the master; raising it makes OpenHelper.onUpgrade run
     * on existing databases, which drops every table and so erases the stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates all tables. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        WebSocketMessageDao.createTable(db, ifNotExists);
        TalkIDJionMsgGroupIDDao.createTable(db, ifNotExists);
        SaveKeyValueDao.createTable(db, ifNotExists);
        LogMessageDao.createTable(db, ifNotExists);
        FilesDataDao.createTable(db, ifNotExists);
    }

    /** Drops all tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        WebSocketMessageDao.dropTable(db, ifExists);
        TalkIDJionMsgGroupIDDao.dropTable(db, ifExists);
        SaveKeyValueDao.dropTable(db, ifExists);
        LogMessageDao.dropTable(db, ifExists);
        FilesDataDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Registering each DAO class fills daoConfigMap, which every new session clones;
        // DaoSession asks for the config of each of these classes.
        super(db, SCHEMA_VERSION);
        registerDaoClass(WebSocketMessageDao.class);
        registerDaoClass(TalkIDJionMsgGroupIDDao.class);
        registerDaoClass(SaveKeyValueDao.class);
        registerDaoClass(LogMessageDao.class);
        registerDaoClass(FilesDataDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes a session hand back the same object for a key it has already loaded.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database, creating the tables the first time. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS keeps the drop from failing on a missing table, and the tables are then
            // built again empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
