package com.landaria.echatsdk.model.msg.receive;

/**
 * The upload token the server gives for a file the visitor is about to send.
 */
public class MediaFileTokenMsg {

    public String clientFileId;
    public String fileIdentity;
    public int uploadServiceType;
}
