package com.landaria.echatsdk.model;

/**
 * The chat state kept between runs (see ConfigStore): the conversation, the staff member, the
 * visitor's data and the server's upload limits.
 */
public class SDKGlobeData {

    public String companyId;
    public String departmentId;
    public String sessionId;
    public String talkId;
    public String talkType;
    public String mid;
    public String nonce;
    public String reChatTag;
    public String nativeStatus;
    public String lastEndChatNoView;
    public String lastHaveChatStatus;
    public String metaData;
    public String myData;
    public String routeId;
    public String routeEntranceTheme;
    public int staffId;
    public String staffNickName;
    public String toStaffNickName;
    public String staffHeadUrl;
    public String staffHeadPath;
    public long uploadFileSize;
    public String uploadFileType;

    /** The key the data is stored under. */
    public static String getDescription() {
        return "SDKGlobeData";
    }
}
