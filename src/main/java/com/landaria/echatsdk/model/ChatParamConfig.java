/*
 * Carries the chat's opening parameters between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, because a Parcel is read
 * back strictly in sequence. A field added to one but not the other shifts every later read.
 */
package com.landaria.echatsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the host app passes when it opens the chat: the visitor's metaData and myData, the push id,
 * the chat tag, the route entrance, the language and a visitor event.
 */
public class ChatParamConfig implements Parcelable {

    private String metaData;
    private String myData;
    private String pushInfo;
    private String echatTag;
    private long routeEntranceId;
    private String lan;
    private String uid;
    private VisEvt visEvt;

    public ChatParamConfig() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. readString gives null
     * wherever null was written.
     */
    protected ChatParamConfig(Parcel in) {
        metaData = in.readString();
        myData = in.readString();
        pushInfo = in.readString();
        echatTag = in.readString();
        // routeEntranceId is a primitive, so an unset value travels as 0.
        routeEntranceId = in.readLong();
        lan = in.readString();
        uid = in.readString();
        // VisEvt's own class loader is passed so the nested Parcelable can be rebuilt. A null
        // visEvt written by writeParcelable comes back as null.
        visEvt = in.readParcelable(VisEvt.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel. newArray
     * serves typed arrays.
     */
    public static final Creator<ChatParamConfig> CREATOR = new Creator<ChatParamConfig>() {
        @Override
        public ChatParamConfig createFromParcel(Parcel in) {
            return new ChatParamConfig(in);
        }

        @Override
        public ChatParamConfig[] newArray(int size) {
            return new ChatParamConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(metaData);
        dest.writeString(myData);
        dest.writeString(pushInfo);
        dest.writeString(echatTag);
        dest.writeLong(routeEntranceId);
        dest.writeString(lan);
        dest.writeString(uid);
        dest.writeParcelable(visEvt, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getMyData() {
        return myData;
    }

    public void setMyData(String myData) {
        this.myData = myData;
    }

    public String getPushInfo() {
        return pushInfo;
    }

    public void setPushInfo(String pushInfo) {
        this.pushInfo = pushInfo;
    }

    public String getEchatTag() {
        return echatTag;
    }

    public void setEchatTag(String echatTag) {
        this.echatTag = echatTag;
    }

    public long getRouteEntranceId() {
        return routeEntranceId;
    }

    public void setRouteEntranceId(long routeEntranceId) {
        this.routeEntranceId = routeEntranceId;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public VisEvt getVisEvt() {
        return visEvt;
    }

    public void setVisEvt(VisEvt visEvt) {
        this.visEvt = visEvt;
    }
}
