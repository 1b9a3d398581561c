package com.landaria.echatsdk.model.msg.send;

import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.utils.JsonUtil;

/**
 * The event that asks for a chat (et 109, or the et of a route change): who the visitor is, where
 * from, and which route, staff or earlier talk it wants.
 */
public class RegistChatMsg extends SendMessage {

    public Long companyId;
    public int media;
    public String osName;
    public String osVersion;
    public String browserName;
    public String echatTag;
    public String acdStaffId;
    public String acdType;
    public String talkId;
    public String nonce;
    public String reChatTag;
    public String routeId;
    public String routeEntranceTheme;
    public String robotToHumanKey;
    public String eventId;
    public VisEvt visEvt;
    public int changeRoute;

    public String toJson() {
        return JsonUtil.toJSON(this);
    }
}
