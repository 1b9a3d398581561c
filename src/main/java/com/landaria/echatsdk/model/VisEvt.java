/*
 * Describes a visible event as seven strings and three int flags, passed between Android
 * components as a Parcelable. Every field is private and reached through its getter and setter,
 * while the no-argument constructor leaves the strings null and the three ints at 1. writeToParcel
 * and the protected Parcel constructor must move fields in the same order, and CREATOR is the
 * entry point the platform uses to rebuild an event or an array of them.
 */
package com.landaria.echatsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可见化事件
 */

public class VisEvt implements Parcelable {

    /**
     * 事件ID
     */
    private String eventId;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 图片URL
     */
    private String imageUrl;

    /**
     * 事件指向的URL，访客专用
     */
    private String urlForVisitor;

    /**
     * 事件指向的URL，坐席专用
     */
    private String urlForStaff;

    /**
     * 备忘录
     */
    private String memo;

    /**
     * 可见类型
     */
    private int visibility = 1;

    /**
     * Read back from a parcel between visibility and dedup, matching the order in writeToParcel.
     */
    private int customizeMsgType = 1;

    /**
     * 是否去重
     */
    private int dedup = 1;

    /**
     * Starts with the event id, then lists the other nine fields in declaration order.
     */
    @Override
    public String toString() {
        return "" + eventId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", urlForVisitor='" + urlForVisitor + '\'' +
                ", urlForStaff='" + urlForStaff + '\'' +
                ", memo='" + memo + '\'' +
                ", visibility=" + visibility +
                ", customizeMsgType=" + customizeMsgType +
                ", dedup=" + dedup +
                '}';
    }

    /**
     * Checks visibility first, then the seven strings in declaration order; a null string matches
     * only null, and customizeMsgType and dedup are never compared. Example: two events differing
     * only in dedup, 1 against 0, are equal.
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        VisEvt visEvt = (VisEvt) o;

        if (visibility != visEvt.visibility)
            return false;
        if (eventId != null ? !eventId.equals(visEvt.eventId) : visEvt.eventId != null)
            return false;
        if (title != null ? !title.equals(visEvt.title) : visEvt.title != null)
            return false;
        if (content != null ? !content.equals(visEvt.content) : visEvt.content != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(visEvt.imageUrl) : visEvt.imageUrl != null)
            return false;
        if (urlForVisitor != null ? !urlForVisitor.equals(visEvt.urlForVisitor) : visEvt.urlForVisitor != null)
            return false;
        if (urlForStaff != null ? !urlForStaff.equals(visEvt.urlForStaff) : visEvt.urlForStaff != null)
            return false;
        // The last comparison returns directly, so a true result means all eight checked fields
        // matched.
        return memo != null ? memo.equals(visEvt.memo) : visEvt.memo == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with the 31-multiplier pattern, a null string counting as 0; dedup
        // is not included.
        int result = eventId != null ? eventId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (urlForVisitor != null ? urlForVisitor.hashCode() : 0);
        result = 31 * result + (urlForStaff != null ? urlForStaff.hashCode() : 0);
        result = 31 * result + (memo != null ? memo.hashCode() : 0);
        result = 31 * result + visibility;
        result = 31 * result + customizeMsgType;
        return result;
    }

    public VisEvt() {
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrlForVisitor() {
        return urlForVisitor;
    }

    public void setUrlForVisitor(String urlForVisitor) {
        this.urlForVisitor = urlForVisitor;
    }

    public String getUrlForStaff() {
        return urlForStaff;
    }

    public void setUrlForStaff(String urlForStaff) {
        this.urlForStaff = urlForStaff;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getCustomizeMsgType() {
        return customizeMsgType;
    }

    public void setCustomizeMsgType(int customizeMsgType) {
        this.customizeMsgType = customizeMsgType;
    }

    public int getDedup() {
        return dedup;
    }

    public void setDedup(int dedup) {
        this.dedup = dedup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven strings in declaration order and then visibility, customizeMsgType and
     * dedup; changing this order without changing the Parcel constructor shifts every later value
     * into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.urlForVisitor);
        dest.writeString(this.urlForStaff);
        dest.writeString(this.memo);
        dest.writeInt(this.visibility);
        dest.writeInt(this.customizeMsgType);
        dest.writeInt(this.dedup);
    }

    /**
     * Reads by position, so the field initialiser defaults of 1 are overwritten with whatever was
     * parcelled, even 0.
     */
    protected VisEvt(Parcel in) {
        this.eventId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.urlForVisitor = in.readString();
        this.urlForStaff = in.readString();
        this.memo = in.readString();
        this.visibility = in.readInt();
        this.customizeMsgType = in.readInt();
        this.dedup = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<VisEvt> CREATOR = new Creator<VisEvt>() {
        @Override
        public VisEvt createFromParcel(Parcel source) {
            return new VisEvt(source);
        }

        @Override
        public VisEvt[] newArray(int size) {
            return new VisEvt[size];
        }
    };
}
