/*
 * Declares the file metadata store that FilesDataRepostiory both implements and wraps. It offers
 * an async save that reports the new row id, lookups by id, client file id, identity key or name,
 * and a cache reset.
 */
package com.landaria.echatsdk.data.source;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.model.FilesData;

import java.util.List;

public interface FilesDataSource {

    /**
     * Sort-direction strings shared by implementations of this interface.
     */
    String ASC = "ASC";
    String DESC = "DESC";

    public interface getFilesDatasCallback {
        void onFilesDataLoaded(FilesData filesData);

        void onDataNotAvailable();
    }

    public interface LoadFilesDatasCallback {
        void onFilesDataLoaded(List<FilesData> filesData);

        void onDataNotAvailable();
    }

    public interface GetFilesDataIdCallback {
        void onLoaded(Long id);
    }

    void save(@NonNull FilesData filesData, @NonNull GetFilesDataIdCallback callback);

    List<FilesData> getFilesData(Long id, String clientFileId, String identityKey, String name, LoadFilesDatasCallback callback);

    List<FilesData> getFilesDataBySync(Long id, String clientFileId, String identityKey, String name, String order);

    void refreshCached();
}
