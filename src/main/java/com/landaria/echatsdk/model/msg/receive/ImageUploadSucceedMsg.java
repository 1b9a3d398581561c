package com.landaria.echatsdk.model.msg.receive;

/**
 * The server's word that an image the visitor uploaded was sent (mt 865), with its three sizes.
 */
public class ImageUploadSucceedMsg {

    public String clientFileId;
    public String fileIdentity;
    public String fileName;
    public String smallImg;
    public String bigImg;
    public String sourceImg;
    public long smallLenth;
    public long bigLenth;
    public long sourceLenth;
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
