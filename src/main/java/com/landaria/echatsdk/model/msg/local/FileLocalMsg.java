package com.landaria.echatsdk.model.msg.local;

/**
 * A file sent or received in the chat.
 */
public class FileLocalMsg extends LocalMsg {

    public String fileName;
    public long fileSize;
    public String fileIdentity;
    public String remoteFileUrl;
    public int loadStatus;
}
