package com.landaria.echatsdk.model.msg.receive;

/**
 * A file the staff sent (mt 642); {@code fileType} tells a file, a video or a voice apart.
 */
public class ReceiveFileMsg {

    public String fileName;
    public String fileUrl;
    public String fileIdentity;
    public long fileSize;
    public int fileType;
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
