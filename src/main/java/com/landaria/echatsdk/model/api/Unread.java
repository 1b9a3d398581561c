/*
 * Holds a last message content string, a long tm and an int unread count, read and set only
 * through plain getters and setters; all three start at null or 0.
 */
package com.landaria.echatsdk.model.api;

public class Unread {

    private String lastMsgContent;

    private long tm;

    private int unreadMsgCount;

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public long getTm() {
        return tm;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
