/*
 * Stores file records in a local greenDAO table through one shared instance. save runs on the disk
 * executor: it removes any rows that share the new record's client file id or identity key, writes
 * the record, then posts the callback to the main thread executor. getFilesDataBySync runs on the
 * caller's thread and joins every supplied filter with AND.
 */
package com.landaria.echatsdk.data.source.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.data.source.FilesDataSource;
import com.landaria.echatsdk.db.FilesDataDao;
import com.landaria.echatsdk.model.FilesData;
import com.landaria.echatsdk.utils.AppExecutors;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class FilesDataLocalDataSource implements FilesDataSource {

    private FilesDataDao mFilesDataDao;

    private AppExecutors mAppExecutors;

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile FilesDataLocalDataSource instance;

    private FilesDataLocalDataSource(@NonNull FilesDataDao filesDataDao,
                                     @NonNull AppExecutors appExecutors) {
        mFilesDataDao = filesDataDao;
        mAppExecutors = appExecutors;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments,
     * so the first dao and executors passed in are the ones kept.
     */
    public static FilesDataLocalDataSource getInstance(@NonNull FilesDataDao mFilesDataDao,
                                                       @NonNull AppExecutors mAppExecutors) {
        if (instance == null) {
            synchronized (FilesDataLocalDataSource.class) {
                if (instance == null) {
                    instance = new FilesDataLocalDataSource(mFilesDataDao, mAppExecutors);
                }
            }
        }
        return instance;
    }

    @Override
    public void save(@NonNull final FilesData filesData, @NonNull final GetFilesDataIdCallback callback) {
        Runnable mSaveRunnable = new Runnable() {
            @Override
            public void run() {
                QueryBuilder<FilesData> queryBuilder = mFilesDataDao.queryBuilder();
                // Holds up to two match conditions, one for each non-empty key, so an existing row
                // is replaced if either key matches.
                List<WhereCondition> orList = new ArrayList<>();
                if (!TextUtils.isEmpty(filesData.getClientFileId())) {
                    orList.add(FilesDataDao.Properties.ClientFileId.eq(filesData.getClientFileId()));
                }
                if (!TextUtils.isEmpty(filesData.getIdentityKey())) {
                    orList.add(FilesDataDao.Properties.IdentityKey.eq(filesData.getIdentityKey()));
                }

                // Two keys are joined with OR: a row with the same client file id but a different
                // identity key is still deleted.
                if (orList.size() == 2) {
                    queryBuilder.whereOr(orList.get(0), orList.get(1));
                } else if (orList.size() == 1) {
                    queryBuilder.where(orList.get(0));
                }

                // With no key, no query runs, because listing the unfiltered builder would return
                // every row and the loop below would delete them all.
                List<FilesData> filesDatas = orList.isEmpty() ? new ArrayList<FilesData>() : queryBuilder.list();
                if (filesDatas.size() > 0) {
                    for (FilesData mFilesData : filesDatas) {
                        mFilesDataDao.delete(mFilesData);
                    }
                }

                // The write comes after the deletes, so the new record is not among the rows
                // removed.
                mFilesDataDao.save(filesData);
                mAppExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // The callback always gets null, so it only signals that the write
                            // finished.
                            callback.onLoaded(null);
                        }
                    }
                });
            }
        };
        mAppExecutors.diskIO().execute(mSaveRunnable);
    }

    @Override
    public List<FilesData> getFilesDataBySync(Long id, String clientFileId, String identityKey, String urlPath, String filePath) {
        // Each non-null or non-empty argument adds an AND condition, and if every argument is null
        // or empty, all rows are returned. For example, clientFileId "a" with urlPath "u" returns
        // only rows that match both.
        QueryBuilder<FilesData> queryBuilder = mFilesDataDao.queryBuilder();
        if (id != null) queryBuilder.where(FilesDataDao.Properties.Id.eq(id));
        if (!TextUtils.isEmpty(clientFileId))
            queryBuilder.where(FilesDataDao.Properties.ClientFileId.eq(clientFileId));
        if (!TextUtils.isEmpty(urlPath))
            queryBuilder.where(FilesDataDao.Properties.UrlPath.eq(urlPath));
        if (!TextUtils.isEmpty(identityKey))
            queryBuilder.where(FilesDataDao.Properties.IdentityKey.eq(identityKey));
        if (!TextUtils.isEmpty(filePath))
            queryBuilder.where(FilesDataDao.Properties.FilePath.eq(filePath));
        return queryBuilder.list();
    }

    @Override
    public List<FilesData> getFilesData(Long id, String clientFileId, String identityKey, String urlPath, LoadFilesDatasCallback callback) {
        return null;
    }

    @Override
    public void refreshCached() {

    }
}
