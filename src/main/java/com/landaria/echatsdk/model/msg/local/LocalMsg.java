package com.landaria.echatsdk.model.msg.local;

/**
 * A media message as it is stored locally (as the data of a WebSocketMessage whose mt ends in
 * "_local"), with its upload or download state: {@code sendStatus} (3 failed, 4 done),
 * {@code isUploading}, {@code progress} and the token message the upload goes with.
 */
public class LocalMsg {

    public String mt;
    public int msgType;
    public int fileType;
    public String identityKey;
    public String localFile;
    public String originMediaTokenMsgJson;
    public boolean isUploading;
    public int progress;
    public int sendStatus;
    public Integer mid;
    public long tm;
    public int staffId;
    public String staffNickName;
    private String clientFileId;

    public String getClientFileId() {
        return clientFileId;
    }

    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }
}
