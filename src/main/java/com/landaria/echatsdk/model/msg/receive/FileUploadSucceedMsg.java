package com.landaria.echatsdk.model.msg.receive;

/**
 * The server's word that a file the visitor uploaded was sent (mt 866).
 */
public class FileUploadSucceedMsg {

    public String clientFileId;
    public String fileIdentity;
    public String fileName;
    public long fileSize;
    public int fileType;
    public String fileUrl;
    public String videoThumbUrl;
    public int voiceDuration;
    public int staffId;
    public String staffNickName;
    private Integer mid;
    private long tm;

    public Integer getMid() {
        return mid;
    }

    public long getTm() {
        return tm;
    }
}
