/*
 * Maps LogMessage objects to rows of LOG_MESSAGE: an autoincrement id, three nullable texts, a
 * nullable TIME and two flags kept as NOT NULL integers 0 or 1. Writes go through bindValues and
 * reads through readKey and readEntity. An insert writes the new row id back into the object. Each
 * Property's ordinal is its cursor column past the offset and its bind index minus one.
 */
package com.landaria.echatsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.landaria.echatsdk.data.LogMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOG_MESSAGE", in the form greenDAO's generator gives.
 */
public class LogMessageDao extends AbstractDao<LogMessage, Long> {

    public static final String TABLENAME = "LOG_MESSAGE";

    /**
     * The columns of the table, one property each.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ErrorMessage = new Property(1, String.class, "errorMessage", false, "ERROR_MESSAGE");
        public final static Property LogPath = new Property(2, String.class, "logPath", false, "LOG_PATH");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
        /**
         * The two flags are primitive booleans, so they are never null, and the table declares
         * their columns NOT NULL.
         */
        public final static Property HasEChat = new Property(5, boolean.class, "hasEChat", false, "HAS_ECHAT");
        public final static Property IsUpload = new Property(6, boolean.class, "isUpload", false, "IS_UPLOAD");
    }

    public LogMessageDao(DaoConfig config) {
        super(config);
    }

    public LogMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for; OpenHelper asks for a plain CREATE on a
        // fresh database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ERROR_MESSAGE\" TEXT ," +
                "\"LOG_PATH\" TEXT ," +
                "\"PATH\" TEXT ," +
                "\"TIME\" INTEGER ," +
                "\"HAS_ECHAT\" INTEGER NOT NULL ," +
                "\"IS_UPLOAD\" INTEGER NOT NULL" + ");");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogMessage entity) {
        // Clearing first makes any null field skipped below bind as NULL, not as a value left over
        // from an earlier row.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite assigns the next key.
            stmt.bindLong(1, id);
        }
        String errorMessage = entity.getErrorMessage();
        if (errorMessage != null) {
            stmt.bindString(2, errorMessage);
        }
        String logPath = entity.getLogPath();
        if (logPath != null) {
            stmt.bindString(3, logPath);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        Long time = entity.getTime();
        // TIME is a nullable Long; a null is left unbound and stored as NULL.
        if (time != null) {
            stmt.bindLong(5, time);
        }
        // Both flags are always bound, true as 1 and false as 0, which keeps the NOT NULL columns
        // filled.
        stmt.bindLong(6, entity.getHasEChat() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsUpload() ? 1L : 0L);
    }

    /**
     * Must bind exactly as the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogMessage entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String errorMessage = entity.getErrorMessage();
        if (errorMessage != null) {
            stmt.bindString(2, errorMessage);
        }
        String logPath = entity.getLogPath();
        if (logPath != null) {
            stmt.bindString(3, logPath);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
        stmt.bindLong(6, entity.getHasEChat() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsUpload() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LogMessage readEntity(Cursor cursor, int offset) {
        LogMessage entity = new LogMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LogMessage entity, int offset) {
        // Column i is read at offset + i; with offset 0, TIME comes from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setErrorMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // Any non-zero stored value reads as true, so 0 gives false and 1 gives true.
        entity.setHasEChat(cursor.getShort(offset + 5) != 0);
        entity.setIsUpload(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(LogMessage entity, long rowId) {
        // Writes the new row id back, so later updates and deletes of this object reach its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LogMessage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LogMessage entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
