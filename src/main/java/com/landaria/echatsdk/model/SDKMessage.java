/*
 * Carries a notification summary to the host app as a Parcelable. writeToParcel and the Parcel
 * constructor go through the ten fields in one order, which both must keep. The two booleans
 * travel as single bytes, 1 for true and 0 for false. The rest is plain getters and setters with
 * no checks.
 */
package com.landaria.echatsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message summary broadcast to the host app: a notification's title and text, the unread count,
 * the staff avatar and how often such a notice may show.
 */
public class SDKMessage implements Parcelable {

    private String title;
    private String content;
    private int msgType;
    private long timestamp;
    private int postion;
    private int interval;
    private int currentCount;
    private boolean needNotification;
    private boolean needRecordCount;
    private String bigIconPath;

    public SDKMessage() {
    }

    /**
     * Reads in writeToParcel's order: two strings, an int, a long, three ints, two bytes, then a
     * string. Reading a long where an int was written would misalign every later field.
     */
    protected SDKMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        msgType = in.readInt();
        timestamp = in.readLong();
        postion = in.readInt();
        interval = in.readInt();
        currentCount = in.readInt();
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so a round trip keeps
        // the value: true is written as 1, and 1 != 0 gives true again.
        needNotification = in.readByte() != 0;
        needRecordCount = in.readByte() != 0;
        bigIconPath = in.readString();
    }

    /**
     * Android looks up CREATOR by name to rebuild an SDKMessage from a Parcel.
     */
    public static final Creator<SDKMessage> CREATOR = new Creator<SDKMessage>() {
        @Override
        public SDKMessage createFromParcel(Parcel in) {
            return new SDKMessage(in);
        }

        @Override
        public SDKMessage[] newArray(int size) {
            return new SDKMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(msgType);
        dest.writeLong(timestamp);
        dest.writeInt(postion);
        dest.writeInt(interval);
        dest.writeInt(currentCount);
        dest.writeByte((byte) (needNotification ? 1 : 0));
        dest.writeByte((byte) (needRecordCount ? 1 : 0));
        dest.writeString(bigIconPath);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public boolean isNeedNotification() {
        return needNotification;
    }

    public void setNeedNotification(boolean needNotification) {
        this.needNotification = needNotification;
    }

    public boolean isNeedRecordCount() {
        return needRecordCount;
    }

    public void setNeedRecordCount(boolean needRecordCount) {
        this.needRecordCount = needRecordCount;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }
}
