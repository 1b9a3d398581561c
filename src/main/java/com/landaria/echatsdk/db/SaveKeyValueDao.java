/*
 * Maps SaveKeyValue objects to rows of SAVE_KEY_VALUE: an autoincrement id, a unique text KEY, a
 * binary VALUE and an integer VALUE_TYPE. Writes go through bindValues and reads through readKey
 * and readEntity. An insert writes the new row id back into the object. Each Property's ordinal is
 * its cursor column past the offset and its bind index minus one.
 */
package com.landaria.echatsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.landaria.echatsdk.data.SaveKeyValue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAVE_KEY_VALUE", in the form greenDAO's generator gives.
 */
public class SaveKeyValueDao extends AbstractDao<SaveKeyValue, Long> {

    public static final String TABLENAME = "SAVE_KEY_VALUE";

    /**
     * The columns of the table, one property each.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, byte[].class, "value", false, "VALUE");
        /**
         * ValueType is a primitive int, so it always has a value and its column is NOT NULL.
         */
        public final static Property ValueType = new Property(3, int.class, "valueType", false, "VALUE_TYPE");
    }

    public SaveKeyValueDao(DaoConfig config) {
        super(config);
    }

    public SaveKeyValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is UNIQUE, so inserting a second row with a key already stored fails with a
        // constraint error, while SQLite allows several rows whose KEY is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_KEY_VALUE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT UNIQUE ," +
                "\"VALUE\" BLOB ," +
                "\"VALUE_TYPE\" INTEGER NOT NULL" + ");");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_KEY_VALUE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveKeyValue entity) {
        // Cleared first, so a null key or value skipped below binds as NULL rather than as an
        // earlier row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        byte[] value = entity.getValue();
        if (value != null) {
            stmt.bindBlob(3, value);
        }
        // VALUE_TYPE is always bound, which keeps its NOT NULL column filled.
        stmt.bindLong(4, entity.getValueType());
    }

    /**
     * Must bind exactly as the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveKeyValue entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        byte[] value = entity.getValue();
        if (value != null) {
            stmt.bindBlob(3, value);
        }
        stmt.bindLong(4, entity.getValueType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SaveKeyValue readEntity(Cursor cursor, int offset) {
        SaveKeyValue entity = new SaveKeyValue();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SaveKeyValue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Column i is read at offset + i; with offset 0, the blob comes from column 2 and the type
        // from column 3.
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        // No null check is needed here, since the column is NOT NULL.
        entity.setValueType(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SaveKeyValue entity, long rowId) {
        // Writes the new row id back, so the object now has a key for updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SaveKeyValue entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SaveKeyValue entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
