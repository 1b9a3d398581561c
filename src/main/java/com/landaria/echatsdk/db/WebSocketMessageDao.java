/*
 * Stores WebSocketMessage objects as rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by the auto-incremented _id. bindValues turns an entity into insert parameters 1 to 11.
 * readEntity turns a cursor row back into an entity, starting at a given column offset.
 * updateKeyAfterInsert then stores the new row id in the entity. Any column that is added or moved
 * must be changed in all five places: Properties, the CREATE TABLE text, both bindValues and
 * readEntity. Otherwise values land in the wrong fields.
 */
package com.landaria.echatsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.landaria.echatsdk.model.WebSocketMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEB_SOCKET_MESSAGE", in the form greenDAO's generator gives.
 */
public class WebSocketMessageDao extends AbstractDao<WebSocketMessage, Long> {

    public static final String TABLENAME = "WEB_SOCKET_MESSAGE";

    /**
     * The columns of the table, one property each.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal. readEntity reads offset plus the ordinal,
         * and bindValues binds at the ordinal plus one. For example, Sendstatus has ordinal 10, so
         * it is parameter 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mt = new Property(1, String.class, "mt", false, "MT");
        public final static Property IsForward = new Property(2, boolean.class, "isForward", false, "IS_FORWARD");
        public final static Property MessageGroupId = new Property(3, String.class, "messageGroupId", false, "MESSAGE_GROUP_ID");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property VisitorId = new Property(5, String.class, "visitorId", false, "VISITOR_ID");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property Mid = new Property(7, Integer.class, "mid", false, "MID");
        public final static Property ClientFileId = new Property(8, String.class, "clientFileId", false, "CLIENT_FILE_ID");
        public final static Property BridgeMsgId = new Property(9, String.class, "bridgeMsgId", false, "BRIDGE_MSG_ID");
        public final static Property Sendstatus = new Property(10, Integer.class, "sendstatus", false, "SENDSTATUS");
    }

    public WebSocketMessageDao(DaoConfig config) {
        super(config);
    }

    public WebSocketMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from the key, only IS_FORWARD and TIME are NOT NULL. MID and SENDSTATUS are
        // nullable integers, matching their Integer fields.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_SOCKET_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MT\" TEXT ," +
                "\"IS_FORWARD\" INTEGER NOT NULL ," +
                "\"MESSAGE_GROUP_ID\" TEXT ," +
                "\"DATA\" TEXT ," +
                "\"VISITOR_ID\" TEXT ," +
                "\"TIME\" INTEGER NOT NULL ," +
                "\"MID\" INTEGER ," +
                "\"CLIENT_FILE_ID\" TEXT ," +
                "\"BRIDGE_MSG_ID\" TEXT ," +
                "\"SENDSTATUS\" INTEGER" + ");");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, this fails on a missing table instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_SOCKET_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebSocketMessage entity) {
        // Every null field below is skipped rather than bound. Clearing first stops a reused
        // statement from carrying the last entity's value into that column.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id is NULL, which lets AUTOINCREMENT pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String mt = entity.getMt();
        if (mt != null) {
            stmt.bindString(2, mt);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(3, entity.getIsForward() ? 1L : 0L);
        String messageGroupId = entity.getMessageGroupId();
        if (messageGroupId != null) {
            stmt.bindString(4, messageGroupId);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
        String visitorId = entity.getVisitorId();
        if (visitorId != null) {
            stmt.bindString(6, visitorId);
        }
        stmt.bindLong(7, entity.getTime());
        // mid is an Integer, so a null value is left as NULL instead of being unboxed, which would
        // throw.
        Integer mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(8, mid);
        }
        String clientFileId = entity.getClientFileId();
        if (clientFileId != null) {
            stmt.bindString(9, clientFileId);
        }
        String bridgeMsgId = entity.getBridgeMsgId();
        if (bridgeMsgId != null) {
            stmt.bindString(10, bridgeMsgId);
        }
        Integer sendstatus = entity.getSendstatus();
        if (sendstatus != null) {
            stmt.bindLong(11, sendstatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebSocketMessage entity) {
        // Mirrors the DatabaseStatement version for Android's SQLiteStatement. Both must bind the
        // same values at the same positions.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String mt = entity.getMt();
        if (mt != null) {
            stmt.bindString(2, mt);
        }
        stmt.bindLong(3, entity.getIsForward() ? 1L : 0L);
        String messageGroupId = entity.getMessageGroupId();
        if (messageGroupId != null) {
            stmt.bindString(4, messageGroupId);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
        String visitorId = entity.getVisitorId();
        if (visitorId != null) {
            stmt.bindString(6, visitorId);
        }
        stmt.bindLong(7, entity.getTime());
        Integer mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(8, mid);
        }
        String clientFileId = entity.getClientFileId();
        if (clientFileId != null) {
            stmt.bindString(9, clientFileId);
        }
        String bridgeMsgId = entity.getBridgeMsgId();
        if (bridgeMsgId != null) {
            stmt.bindString(10, bridgeMsgId);
        }
        Integer sendstatus = entity.getSendstatus();
        if (sendstatus != null) {
            stmt.bindLong(11, sendstatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 from the offset is _id, and a NULL there becomes null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WebSocketMessage readEntity(Cursor cursor, int offset) {
        WebSocketMessage entity = new WebSocketMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WebSocketMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any nonzero stored value reads as true, so a stored 1 gives true and a stored 0 gives
        // false.
        entity.setIsForward(cursor.getShort(offset + 2) != 0);
        entity.setMessageGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVisitorId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        // Nullable integer columns are checked with isNull so that NULL comes back as null rather
        // than as a number.
        entity.setMid(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setClientFileId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBridgeMsgId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSendstatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(WebSocketMessage entity, long rowId) {
        // rowId is the id SQLite gave the new row. After this, hasKey is true and later updates
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebSocketMessage entity) {
        // Returns null for a null entity or for one that has never been inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WebSocketMessage entity) {
        // Needs a non-null entity. getKey is the method that accepts null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the generated key back into entities after insert,
        // including batch inserts.
        return true;
    }
}
