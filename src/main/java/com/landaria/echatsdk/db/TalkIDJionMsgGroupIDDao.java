/*
 * Maps TalkIDJionMsgGroupID objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by the auto-incremented _id column. bindValues fills an insert statement's parameters from
 * an entity, and readKey and readEntity pull the same columns back from a cursor starting at a
 * given offset. After an insert, updateKeyAfterInsert writes the new row id into the entity.
 * Properties, the CREATE TABLE text, both bindValues and readEntity all work by column position,
 * so they must keep the same order.
 */
package com.landaria.echatsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.landaria.echatsdk.model.TalkIDJionMsgGroupID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TALK_IDJION_MSG_GROUP_ID", in the form greenDAO's generator gives.
 */
public class TalkIDJionMsgGroupIDDao extends AbstractDao<TalkIDJionMsgGroupID, Long> {

    public static final String TABLENAME = "TALK_IDJION_MSG_GROUP_ID";

    /**
     * The columns of the table, one property each.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal. readEntity reads column offset plus the
         * ordinal, and bindValues binds at the ordinal plus one. For example, TalkIdType has
         * ordinal 3, so it is parameter 4. Only Id is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageGroupId = new Property(1, String.class, "messageGroupId", false, "MESSAGE_GROUP_ID");
        public final static Property TalkId = new Property(2, String.class, "talkId", false, "TALK_ID");
        public final static Property TalkIdType = new Property(3, int.class, "talkIdType", false, "TALK_ID_TYPE");
        public final static Property VisitorId = new Property(4, String.class, "visitorId", false, "VISITOR_ID");
        public final static Property ConversationStatus = new Property(5, int.class, "conversationStatus", false, "CONVERSATION_STATUS");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
    }

    public TalkIDJionMsgGroupIDDao(DaoConfig config) {
        super(config);
    }

    public TalkIDJionMsgGroupIDDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TALK_IDJION_MSG_GROUP_ID\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MESSAGE_GROUP_ID\" TEXT ," +
                "\"TALK_ID\" TEXT ," +
                "\"TALK_ID_TYPE\" INTEGER NOT NULL ," +
                "\"VISITOR_ID\" TEXT ," +
                "\"CONVERSATION_STATUS\" INTEGER NOT NULL ," +
                "\"TIME\" INTEGER NOT NULL" + ");");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TALK_IDJION_MSG_GROUP_ID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TalkIDJionMsgGroupID entity) {
        // Null fields below are skipped rather than bound. Clearing first stops a reused statement
        // from keeping the previous entity's value at that position. A cleared, unbound parameter
        // is written as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so the AUTOINCREMENT key picks a new row id. For example,
        // after ids 1 to 5 have been used, the next insert gets 6.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String messageGroupId = entity.getMessageGroupId();
        if (messageGroupId != null) {
            stmt.bindString(2, messageGroupId);
        }
        String talkId = entity.getTalkId();
        if (talkId != null) {
            stmt.bindString(3, talkId);
        }
        // talkIdType, conversationStatus and time are primitives in NOT NULL columns, so they are
        // always bound, including when they are 0.
        stmt.bindLong(4, entity.getTalkIdType());
        String visitorId = entity.getVisitorId();
        if (visitorId != null) {
            stmt.bindString(5, visitorId);
        }
        stmt.bindLong(6, entity.getConversationStatus());
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TalkIDJionMsgGroupID entity) {
        // Binds the same values at the same positions as the DatabaseStatement version, for
        // Android's own SQLiteStatement. A change to one must be made in the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String messageGroupId = entity.getMessageGroupId();
        if (messageGroupId != null) {
            stmt.bindString(2, messageGroupId);
        }
        String talkId = entity.getTalkId();
        if (talkId != null) {
            stmt.bindString(3, talkId);
        }
        stmt.bindLong(4, entity.getTalkIdType());
        String visitorId = entity.getVisitorId();
        if (visitorId != null) {
            stmt.bindString(5, visitorId);
        }
        stmt.bindLong(6, entity.getConversationStatus());
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TalkIDJionMsgGroupID readEntity(Cursor cursor, int offset) {
        TalkIDJionMsgGroupID entity = new TalkIDJionMsgGroupID();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TalkIDJionMsgGroupID entity, int offset) {
        // Nullable key and text columns are checked with isNull so that NULL comes back as null.
        // The NOT NULL integer columns are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTalkId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTalkIdType(cursor.getInt(offset + 3));
        entity.setVisitorId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setConversationStatus(cursor.getInt(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(TalkIDJionMsgGroupID entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Setting it here makes hasKey true from
        // then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TalkIDJionMsgGroupID entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TalkIDJionMsgGroupID entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
