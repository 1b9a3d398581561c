package com.landaria.echatsdk.model.msg.local;

/**
 * A video sent or received in the chat, with its thumbnail.
 */
public class VideoLocalMsg extends LocalMsg {

    public String fileName;
    public long fileSize;
    public String localVideoName;
    public String localVideoPath;
    public String localThumbnailName;
    public String localThumbnailPath;
    public String remoteVideoPath;
    public String remoteThumbnailPath;
}
