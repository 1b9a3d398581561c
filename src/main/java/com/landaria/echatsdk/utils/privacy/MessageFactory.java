/*
 * Builds outgoing WebSocketMessage objects by filling a fresh instance with the message type,
 * group id, data and visitor id, and stamping it with the time from TimeUtils.getNowMills() at the
 * moment of construction. The variants differ only in which identifier they attach: mid from cid,
 * clientFileId, or bridgeMsgId together with a send status. Each call returns a new object and
 * keeps no state between calls.
 */
package com.landaria.echatsdk.utils.privacy;

import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.utils.TimeUtils;

public class MessageFactory {
    /**
     * 构造自发 message 的方法
     */
    public static WebSocketMessage createMessage(String data, String mt, String messageGroup, String currentVID, Integer cid) {
        // Passes isFromCache as false, so messages built this way never carry the forward flag.
        return createMessageWithId(data, mt, messageGroup, currentVID, false, cid);
    }

    public static WebSocketMessage createMessageWithId(String data, String mt, String messageGroup,
                                                       String currentVID, boolean isFromCache, Integer cid) {
        WebSocketMessage message = new WebSocketMessage();
        message.setMt(mt);
        // The isFromCache argument is stored in the isForward field.
        message.setIsForward(isFromCache);
        message.setMessageGroupId(messageGroup);
        message.setData(data);
        message.setVisitorId(currentVID);
        message.setTime(TimeUtils.getNowMills());
        // cid is an Integer and may be null, in which case mid is set to null.
        message.setMid(cid);
        return message;
    }

    public static WebSocketMessage createMessageWithFileId(String data, String mt, String messageGroup, String currentVID,
                                                           boolean isFromCache, String fileId) {
        WebSocketMessage message = new WebSocketMessage();
        message.setMt(mt);
        message.setIsForward(isFromCache);
        message.setMessageGroupId(messageGroup);
        message.setData(data);
        message.setVisitorId(currentVID);
        message.setTime(TimeUtils.getNowMills());
        // The file id goes into clientFileId, and mid is left at whatever WebSocketMessage starts
        // with.
        message.setClientFileId(fileId);
        return message;
    }

    /**
     * 构造自发 message 的方法
     */
    public static WebSocketMessage createBridgeMessage(String content, String mt, String currentTalkId, String currentVID,
                                                       String bridgeMsgId, Integer sendStatus, boolean isFromCache) {
        WebSocketMessage message = new WebSocketMessage();
        message.setMt(mt);
        message.setIsForward(isFromCache);
        // The talk id is stored as the message group id, in the same field the other builders fill
        // from messageGroup.
        message.setMessageGroupId(currentTalkId);
        message.setData(content);
        message.setBridgeMsgId(bridgeMsgId);
        message.setSendstatus(sendStatus);
        message.setVisitorId(currentVID);
        message.setTime(TimeUtils.getNowMills());
        return message;
    }
}
