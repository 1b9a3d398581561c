/*
 * Maps FilesData objects to rows of FILES_DATA: one autoincrement id and eight nullable text
 * columns that tie a file's ids and identity key to its local path and its URLs. Writes go through
 * bindValues and reads through readKey and readEntity. After an insert the new row id is written
 * back into the entity, so later updates and deletes of that object find its row. Each Property's
 * ordinal is both its cursor column past the offset and its bind index minus one.
 */
package com.landaria.echatsdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.landaria.echatsdk.model.FilesData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILES_DATA", in the form greenDAO's generator gives.
 */
public class FilesDataDao extends AbstractDao<FilesData, Long> {

    public static final String TABLENAME = "FILES_DATA";

    /**
     * The columns of the table, one property each.
     */
    public static class Properties {
        /**
         * Id is the primary key, kept in SQLite's "_id" column; leaving it null on a new entity
         * lets SQLite choose it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileId = new Property(1, String.class, "fileId", false, "FILE_ID");
        public final static Property ClientFileId = new Property(2, String.class, "clientFileId", false, "CLIENT_FILE_ID");
        public final static Property IdentityKey = new Property(3, String.class, "identityKey", false, "IDENTITY_KEY");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property UrlPath = new Property(5, String.class, "urlPath", false, "URL_PATH");
        public final static Property ImgUrl = new Property(6, String.class, "imgUrl", false, "IMG_URL");
        public final static Property OriginImgUrl = new Property(7, String.class, "originImgUrl", false, "ORIGIN_IMG_URL");
        public final static Property ServiceImgUrl = new Property(8, String.class, "serviceImgUrl", false, "SERVICE_IMG_URL");
    }

    public FilesDataDao(DaoConfig config) {
        super(config);
    }

    public FilesDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run on a database that already has the table; OpenHelper
        // passes false because it creates only on a fresh or just-emptied database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column but _id is nullable TEXT with no unique constraint or index, so several
        // rows may share a FILE_ID or CLIENT_FILE_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"FILES_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"FILE_ID\" TEXT ," +
                "\"CLIENT_FILE_ID\" TEXT ," +
                "\"IDENTITY_KEY\" TEXT ," +
                "\"FILE_PATH\" TEXT ," +
                "\"URL_PATH\" TEXT ," +
                "\"IMG_URL\" TEXT ," +
                "\"ORIGIN_IMG_URL\" TEXT ," +
                "\"SERVICE_IMG_URL\" TEXT" + ");");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILES_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilesData entity) {
        // The statement may be reused across rows, so bindings are cleared first; a field skipped
        // below as null then goes in as NULL rather than the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String fileId = entity.getFileId();
        if (fileId != null) {
            // Bind index is the Property ordinal plus one: FileId, ordinal 1, binds at 2.
            stmt.bindString(2, fileId);
        }
        String clientFileId = entity.getClientFileId();
        if (clientFileId != null) {
            stmt.bindString(3, clientFileId);
        }
        String identityKey = entity.getIdentityKey();
        if (identityKey != null) {
            stmt.bindString(4, identityKey);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        String urlPath = entity.getUrlPath();
        if (urlPath != null) {
            stmt.bindString(6, urlPath);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(7, imgUrl);
        }
        String originImgUrl = entity.getOriginImgUrl();
        if (originImgUrl != null) {
            stmt.bindString(8, originImgUrl);
        }
        String serviceImgUrl = entity.getServiceImgUrl();
        if (serviceImgUrl != null) {
            stmt.bindString(9, serviceImgUrl);
        }
    }

    /**
     * Same bindings for a raw SQLiteStatement; both overloads must change together with Properties
     * and the CREATE statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FilesData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
        String clientFileId = entity.getClientFileId();
        if (clientFileId != null) {
            stmt.bindString(3, clientFileId);
        }
        String identityKey = entity.getIdentityKey();
        if (identityKey != null) {
            stmt.bindString(4, identityKey);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        String urlPath = entity.getUrlPath();
        if (urlPath != null) {
            stmt.bindString(6, urlPath);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(7, imgUrl);
        }
        String originImgUrl = entity.getOriginImgUrl();
        if (originImgUrl != null) {
            stmt.bindString(8, originImgUrl);
        }
        String serviceImgUrl = entity.getServiceImgUrl();
        if (serviceImgUrl != null) {
            stmt.bindString(9, serviceImgUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which may hold other columns
        // before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FilesData readEntity(Cursor cursor, int offset) {
        FilesData entity = new FilesData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FilesData entity, int offset) {
        // Column i of the table is read at offset + i; with offset 3, FILE_PATH (index 4) comes
        // from column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClientFileId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdentityKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrlPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOriginImgUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setServiceImgUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(FilesData entity, long rowId) {
        // Stores the new row id in the entity, so hasKey is true for it from now on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FilesData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FilesData entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which lets readEntity fill an existing
        // object, as a refresh does.
        return true;
    }
}
