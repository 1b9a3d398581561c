package com.landaria.echatsdk.model;

import java.util.UUID;

/**
 * A picked image or video on its way up: where it is, its file type, its send status (0 waiting,
 * 1 sending, 2 sent, 3 failed) and, once granted, the upload token as JSON.
 */
public class UploadMediaObject extends Model {

    public String uri;

    public int fileType;

    public int sendStatus;

    public String tokenString;

    public String clientFileId;

    public UploadMediaObject(String uri, int fileType) {
        this.uri = uri;
        this.fileType = fileType;
        this.clientFileId = UUID.randomUUID().toString();
    }
}
