/*
 * Stores typed values under string keys in the SaveKeyValue table of the pub database, through one
 * shared instance. Whichever getInstance overload runs first fetches the DAO once into a static
 * field. The Context overload passes its Context on to DBManager, while the Context of any later
 * call is ignored. Each put wraps the value in a new SaveKeyValue for the key and writes it with
 * insertOrReplace. Each get queries rows by key and converts the first match with the matching
 * typed getter. If the DAO could not be obtained, puts do nothing and gets skip the query.
 */
package com.landaria.echatsdk.data;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.db.DBManager;
import com.landaria.echatsdk.db.SaveKeyValueDao;
import com.landaria.echatsdk.utils.LogUtils;

import java.util.List;

public class SaveKVUtils {
    private static final String DBNAME = "pub";

    private volatile static SaveKVUtils instance;
    /**
     * Null when the DAO lookup in a constructor threw; each method checks it before touching the
     * database.
     */
    private static SaveKeyValueDao mValueDao;

    private SaveKVUtils() {
        try {
            // Catching Throwable means even an Error during database setup leaves the instance
            // usable with a null DAO, instead of failing getInstance.
            mValueDao = DBManager.getInstance().getDaoSession(DBNAME).getSaveKeyValueDao();
        } catch (Throwable e) {
            LogUtils.eTag("SaveKV", e);
        }
    }

    private SaveKVUtils(Context context) {
        try {
            mValueDao = DBManager.getInstance().getDaoSession(context, DBNAME).getSaveKeyValueDao();
        } catch (Throwable e) {
            LogUtils.eTag("SaveKV", e);
        }
    }

    public static SaveKVUtils getInstance() {
        if (instance == null) {
            synchronized (SaveKVUtils.class) {
                if (instance == null) {
                    instance = new SaveKVUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The Context is used only when this call creates the instance; after that the argument has no
     * effect.
     */
    public static SaveKVUtils getInstance(Context context) {

        if (instance == null) {
            synchronized (SaveKVUtils.class) {
                if (instance == null) {
                    instance = new SaveKVUtils(context);
                }
            }
        }

        return instance;
    }

    /**
     * Only the first row with a matching key is deleted; a key with no row is a no-op.
     */
    public void remove(String key) {
        if (mValueDao == null) {
            return;
        }
        List<SaveKeyValue> result = mValueDao.queryBuilder()
                .where(SaveKeyValueDao.Properties.Key.eq(key))
                .list();

        if (result.isEmpty()) {
            return;
        }

        daoDelete(result.get(0));
    }

    public void putString(String key, String value) {
        // SaveKeyValue's chained put returns the entity itself, so it can be handed straight to
        // the write path.
        daoInsertOrReplace(new SaveKeyValue(key).put(value));
    }

    /**
     * A key with no row yields defaultValue; otherwise the result is the first matching row's
     * string.
     */
    public String getString(String key, String defaultValue) {
        if (mValueDao == null) {
            return null;
        }
        List<SaveKeyValue> result = mValueDao.queryBuilder().where(SaveKeyValueDao.Properties.Key.eq(key)).list();
        if (result.isEmpty()) {
            return defaultValue;
        }
        return result.get(0).getString();
    }

    public void putBoolean(String key, boolean value) {
        SaveKeyValue saveValue = new SaveKeyValue(key).put(value);
        daoInsertOrReplace(saveValue);
    }

    /**
     * Same lookup as getString: defaultValue when the key has no row, otherwise the first row's
     * stored boolean.
     */
    public Boolean getBoolean(String key, boolean defaultValue) {
        if (mValueDao == null) {
            return false;
        }
        List<SaveKeyValue> result = mValueDao
                .queryBuilder()
                .where(SaveKeyValueDao.Properties.Key.eq(key))
                .list();
        if (result.isEmpty()) {
            return defaultValue;
        }
        return result.get(0).getBoolean();
    }

    public void putInt(String key, int value) {
        daoInsertOrReplace(new SaveKeyValue(key).put(value));
    }

    public Integer getInt(String key, int defaultValue) {
        if (mValueDao == null) {
            return 0;
        }
        List<SaveKeyValue> result = mValueDao
                .queryBuilder()
                .where(SaveKeyValueDao.Properties.Key.eq(key))
                .list();
        if (result.isEmpty()) {
            return defaultValue;
        }
        return result.get(0).getInt();
    }

    public void putLong(String key, long value) {
        // The value is boxed with Long.valueOf before it is passed to put.
        daoInsertOrReplace(new SaveKeyValue(key).put(Long.valueOf(value)));
    }

    public Long getLong(String key, long defaultValue) {
        if (mValueDao == null) {
            return 0L;
        }
        List<SaveKeyValue> result = mValueDao
                .queryBuilder()
                .where(SaveKeyValueDao.Properties.Key.eq(key))
                .list();
        if (result.isEmpty()) {
            return defaultValue;
        }
        return result.get(0).getLong();
    }

    public void putParcelable(String key, Parcelable parcelable) {
        daoInsertOrReplace(new SaveKeyValue(key).put(parcelable));
    }

    /**
     * Shared write path for every put method; with no DAO the value is dropped without any log.
     */
    private void daoInsertOrReplace(SaveKeyValue saveValue) {
        if (mValueDao != null) {
            mValueDao.insertOrReplace(saveValue);
        }
    }

    private void daoDelete(SaveKeyValue saveValue) {
        if (mValueDao != null) {
            mValueDao.delete(saveValue);
        }
    }

    /**
     * The creator is handed to the stored entity so it can rebuild the object; a key with no row
     * returns defaultValue.
     */
    public <T> T getParcelable(@NonNull String key, @NonNull final Parcelable.Creator<T> creator, T defaultValue) {
        if (mValueDao == null) {
            return null;
        }
        List<SaveKeyValue> result = mValueDao
                .queryBuilder()
                .where(SaveKeyValueDao.Properties.Key.eq(key))
                .list();
        if (result.isEmpty()) {
            return defaultValue;
        }
        return result.get(0).getParcelable(creator);
    }
}
