/*
 * Holds one stored chat message as a mutable bean: a no-argument constructor, a constructor that
 * sets every field, and a getter and setter per field. EChatService reads these rows, sorted by
 * time, to build history lists. It also finds rows by clientFileId to overwrite their data.
 */
package com.landaria.echatsdk.model;

/**
 * One stored chat message (table WEB_SOCKET_MESSAGE): its type {@code mt}, its JSON {@code data},
 * the conversation ({@code messageGroupId}) and visitor it belongs to, whether it came from the
 * server ({@code isForward}), and the ids that tie it to a send ({@code bridgeMsgId}), a server
 * message ({@code mid}) or an upload ({@code clientFileId}).
 */
public class WebSocketMessage {

    /**
     * Boxed, so it stays null when the no-argument constructor is used and until a value is set.
     */
    private Long id;
    private String mt;
    private boolean isForward;
    private String messageGroupId;
    private String data;
    private String visitorId;
    /**
     * Primitive, so it reads 0 until set. EChatService reads stored messages back ordered by this
     * property, ascending, so older messages come first.
     */
    private long time;
    /**
     * Boxed like sendstatus, so "not set" (null) is kept apart from 0.
     */
    private Integer mid;
    /**
     * EChatService.updateLocalMsg looks rows up by this id and rewrites every match, so all rows
     * sharing one clientFileId get the same data.
     */
    private String clientFileId;
    private String bridgeMsgId;
    private Integer sendstatus;

    public WebSocketMessage() {
    }

    /**
     * Arguments follow the field order. The adjacent String parameters and the two Integer
     * parameters can be swapped without a compile error, so callers must keep this order.
     */
    public WebSocketMessage(Long id, String mt, boolean isForward, String messageGroupId, String data,
            String visitorId, long time, Integer mid, String clientFileId, String bridgeMsgId,
            Integer sendstatus) {
        this.id = id;
        this.mt = mt;
        this.isForward = isForward;
        this.messageGroupId = messageGroupId;
        this.data = data;
        this.visitorId = visitorId;
        this.time = time;
        this.mid = mid;
        this.clientFileId = clientFileId;
        this.bridgeMsgId = bridgeMsgId;
        this.sendstatus = sendstatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    /**
     * The forwardOnly filter used for the unread list in EChatService selects on this flag.
     */
    public boolean getIsForward() {
        return isForward;
    }

    public void setIsForward(boolean isForward) {
        this.isForward = isForward;
    }

    public String getMessageGroupId() {
        return messageGroupId;
    }

    public void setMessageGroupId(String messageGroupId) {
        this.messageGroupId = messageGroupId;
    }

    public String getData() {
        return data;
    }

    /**
     * updateLocalMsg passes the chat page's whole LocalMsg JSON here. The old data is replaced,
     * not merged.
     */
    public void setData(String data) {
        this.data = data;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public String getClientFileId() {
        return clientFileId;
    }

    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }

    public String getBridgeMsgId() {
        return bridgeMsgId;
    }

    public void setBridgeMsgId(String bridgeMsgId) {
        this.bridgeMsgId = bridgeMsgId;
    }

    public Integer getSendstatus() {
        return sendstatus;
    }

    public void setSendstatus(Integer sendstatus) {
        this.sendstatus = sendstatus;
    }
}
