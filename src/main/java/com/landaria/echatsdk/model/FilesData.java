/*
 * Holds one saved file's record as plain fields with getters and setters and no logic of its own.
 * The full constructor takes every field in declaration order, id first, which suits building the
 * object from a whole row. The no-arg constructor leaves every field null.
 */
package com.landaria.echatsdk.model;

/**
 * A file the chat saved on the device (table FILES_DATA): where it came from ({@code urlPath} and
 * the image urls), where it lies ({@code filePath}) and the ids that find it again.
 */
public class FilesData {

    /**
     * A Long rather than a long, so null can mean no key has been assigned yet. This is how the
     * DAOs here treat null ids.
     */
    private Long id;
    private String fileId;
    private String clientFileId;
    private String identityKey;
    private String filePath;
    private String urlPath;
    private String imgUrl;
    private String originImgUrl;
    private String serviceImgUrl;

    public FilesData() {
    }

    /**
     * Arguments are assigned one to one with no checks. Eight of the nine parameters are Strings,
     * so passing two of them in the wrong order is not caught by the types.
     */
    public FilesData(Long id, String fileId, String clientFileId, String identityKey, String filePath,
            String urlPath, String imgUrl, String originImgUrl, String serviceImgUrl) {
        this.id = id;
        this.fileId = fileId;
        this.clientFileId = clientFileId;
        this.identityKey = identityKey;
        this.filePath = filePath;
        this.urlPath = urlPath;
        this.imgUrl = imgUrl;
        this.originImgUrl = originImgUrl;
        this.serviceImgUrl = serviceImgUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getClientFileId() {
        return clientFileId;
    }

    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOriginImgUrl() {
        return originImgUrl;
    }

    public void setOriginImgUrl(String originImgUrl) {
        this.originImgUrl = originImgUrl;
    }

    public String getServiceImgUrl() {
        return serviceImgUrl;
    }

    public void setServiceImgUrl(String serviceImgUrl) {
        this.serviceImgUrl = serviceImgUrl;
    }
}
