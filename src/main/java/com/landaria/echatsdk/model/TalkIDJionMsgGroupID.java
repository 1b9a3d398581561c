/*
 * A plain entity for one row of the table that TalkIDJionMsgGroupIDDao maps; that DAO's bindValues
 * and readEntity use these getters and setters. The id is a nullable Long, so a new object with a
 * null id gets its row id assigned on insert.
 */
package com.landaria.echatsdk.model;

/**
 * Joins a local conversation ({@code messageGroupId}) to the server's talk id, with the talk's
 * type, the visitor, the conversation status and when it was made (table TALK_IDJION_MSG_GROUP_ID).
 */
public class TalkIDJionMsgGroupID {

    private Long id;
    private String messageGroupId;
    private String talkId;
    private int talkIdType;
    private String visitorId;
    private int conversationStatus;
    private long time;

    /**
     * The DAO's readEntity uses this constructor and then fills every field through setters.
     */
    public TalkIDJionMsgGroupID() {
    }

    /**
     * In this short form, talkId and visitorId stay null and talkIdType is 0. time is stamped with
     * the current wall-clock milliseconds at construction, not at insert.
     */
    public TalkIDJionMsgGroupID(Long id, String messageGroupId, int conversationStatus) {
        this.id = id;
        this.messageGroupId = messageGroupId;
        this.conversationStatus = conversationStatus;
        this.time = System.currentTimeMillis();
    }

    /**
     * Takes every field, time included, exactly as given, with no stamping.
     */
    public TalkIDJionMsgGroupID(Long id, String messageGroupId, String talkId, int talkIdType,
            String visitorId, int conversationStatus, long time) {
        this.id = id;
        this.messageGroupId = messageGroupId;
        this.talkId = talkId;
        this.talkIdType = talkIdType;
        this.visitorId = visitorId;
        this.conversationStatus = conversationStatus;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageGroupId() {
        return messageGroupId;
    }

    public void setMessageGroupId(String messageGroupId) {
        this.messageGroupId = messageGroupId;
    }

    public String getTalkId() {
        return talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public int getTalkIdType() {
        return talkIdType;
    }

    public void setTalkIdType(int talkIdType) {
        this.talkIdType = talkIdType;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public int getConversationStatus() {
        return conversationStatus;
    }

    public void setConversationStatus(int conversationStatus) {
        this.conversationStatus = conversationStatus;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
