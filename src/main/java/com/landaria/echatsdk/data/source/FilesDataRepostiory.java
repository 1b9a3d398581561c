/*
 * Sits in front of a local FilesDataSource and keeps an in-memory map from file keys to FilesData,
 * so repeated synchronous lookups can skip the source. Each record is cached under its client file
 * id and under its identity key when these are non-empty, so one object may appear under two keys.
 * refreshCached only marks the map dirty. The next save, cache lookup or cache fill then clears
 * it.
 */
package com.landaria.echatsdk.data.source;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.model.FilesData;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilesDataRepostiory implements FilesDataSource {

    private final FilesDataSource mFilesDataLocalDataSource;
    /**
     * Set by the first getInstance call; later calls return it and ignore their argument.
     */
    private static FilesDataRepostiory instance = null;

    /**
     * Created lazily by checkCachedInit, so it stays null until the first save or source hit.
     */
    Map<String, FilesData> mCached;
    boolean mCacheIsDirty = false;

    private FilesDataRepostiory(FilesDataSource filesDataLocalDataSource) {
        mFilesDataLocalDataSource = filesDataLocalDataSource;
    }

    public static FilesDataRepostiory getInstance(FilesDataSource filesDataLocalDataSource) {
        if (instance == null) {
            instance = new FilesDataRepostiory(filesDataLocalDataSource);
        }
        return instance;
    }

    @Override
    public void save(@NonNull FilesData filesData, @NonNull final GetFilesDataIdCallback callback) {
        // Clears a dirty map before the new entries go in, so a pending refresh cannot wipe them
        // later.
        checkCachedInit();
        mFilesDataLocalDataSource.save(filesData, new GetFilesDataIdCallback() {
            @Override
            public void onLoaded(Long id) {
                if (callback != null) {
                    callback.onLoaded(id);
                }
            }

        });
        // Caches right after handing the record to the source, without waiting for the id
        // callback.
        if(!TextUtils.isEmpty(filesData.getClientFileId())) {
            mCached.put(filesData.getClientFileId(), filesData);
        }
        if(!TextUtils.isEmpty(filesData.getIdentityKey())) {
            mCached.put(filesData.getIdentityKey(), filesData);
        }
    }

    @Override
    public List<FilesData> getFilesData(Long id, String clientFileId, String identityKey, String name, LoadFilesDatasCallback callback) {
        return null;
    }

    @Override
    public List<FilesData> getFilesDataBySync(Long id, String clientFileId, String identityKey, String name, String order) {
        // Tries the client file id first, then the identity key; a hit returns a one-element list
        // and never reaches the source.
        FilesData filesData = getFilesData(clientFileId);
        if (filesData != null) {
            return Arrays.asList(filesData);
        }
        filesData = getFilesData(identityKey);
        if (filesData != null) {
            return Arrays.asList(filesData);
        }
        // Only the first row of the source result is cached.
        List<FilesData> filesDataList = mFilesDataLocalDataSource.getFilesDataBySync(id, clientFileId, identityKey, name, order);

        if (!filesDataList.isEmpty()) {
            checkCachedInit();
            filesData = filesDataList.get(0);
            if(!TextUtils.isEmpty(filesData.getClientFileId())) {
                mCached.put(filesData.getClientFileId(), filesData);
            }
            if(!TextUtils.isEmpty(filesData.getIdentityKey())) {
                mCached.put(filesData.getIdentityKey(), filesData);
            }
        }
        return filesDataList;
    }

    @Override
    public void refreshCached() {
        mCacheIsDirty = true;
    }

    private void checkCachedInit() {
        if(mCached == null) {
            mCached = new LinkedHashMap<>();
        }
        if(mCacheIsDirty) {
            mCached.clear();
            mCacheIsDirty = false;
        }
    }

    private FilesData getFilesData(String fileKey) {
        // After refreshCached, the first lookup clears the map and returns null. In
        // getFilesDataBySync the identity-key lookup then finds an empty map, so the call falls
        // through to the source.
        if(mCacheIsDirty) {
            if (mCached != null) {
                mCached.clear();
            }
            mCacheIsDirty = false;
            return null;
        }

        if(mCached != null && !mCached.isEmpty()) {
            return mCached.get(fileKey);
        }

        return null;
    }

}
