package com.landaria.echatsdk.model.msg.receive;

import java.util.List;

/**
 * The data of the handshake reply (mt 600): who the visitor is now, the company, the session, the
 * API host, the upload servers and limits, and the chat page's version.
 */
public class HandshakedMsg {

    public long companyId;
    public String visitorId;
    public String encryptVID;
    public int visitorType;
    public String sessionId;
    public String apiServerDomain;
    public long uploadFileSize;
    public String uploadFileType;
    public List<FileUploadInfoBean> fileUploadInfos;
    public String localPushRule;
    public String sdkHtmlVersion;
    public int sdkHtmlForceUpdate;
    public long sdkHtmlUpdateInterval;

    /** One upload server. */
    public static class FileUploadInfoBean {
        public int uploadServiceType;
        public String fileUploadUrl;
        public String fileUploadHttpsUrl;
        public String fileUploadParam;
    }
}
