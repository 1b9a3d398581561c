package com.landaria.echatsdk.model.msg.send;

import com.landaria.echatsdk.utils.JsonUtil;

/**
 * What the visitor sends with the Bayeux handshake (in the handshake's {@code ext.data}).
 */
public class HandshakeMsg {

    public String appId;
    public String appSecret;
    public String metaData;
    public String myData;
    public String pushInfo;
    public String encryptVId;
    public String sdkVersion;
    public String localPushRuleVersion;
    public String lan;
    public long timestamp;
    public long routeEntranceId;
    public int vip;
    public int from;
    public int media;
    public int checkUnread;

    public String toJson() {
        return JsonUtil.toJSON(this);
    }
}
