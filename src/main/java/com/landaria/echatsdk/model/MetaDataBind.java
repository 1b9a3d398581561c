/*
 * Bundles three strings, uid, metaData and pushInfo, into a Parcelable value that Android can pass
 * between components. writeToParcel and the Parcel constructor must keep the same field order, and
 * CREATOR is what the platform calls to rebuild instances. equals and hashCode both use all three
 * fields, so instances work as keys in hash collections.
 */
package com.landaria.echatsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MetaDataBind implements Parcelable {

    private String uid;
    private String metaData;
    private String pushInfo;

    /**
     * Equal only for the same concrete class with all three strings equal, where a null field
     * matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        MetaDataBind metaDataBind = (MetaDataBind) o;

        if (uid != null ? !uid.equals(metaDataBind.uid) : metaDataBind.uid != null)
            return false;
        if (metaData != null ? !metaData.equals(metaDataBind.metaData) : metaDataBind.metaData != null)
            return false;
        return pushInfo != null ? pushInfo.equals(metaDataBind.pushInfo) : metaDataBind.pushInfo == null;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier pattern over the same three fields that equals compares, with a
        // null field contributing 0.
        int result = uid != null ? uid.hashCode() : 0;
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (pushInfo != null ? pushInfo.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order uid, metaData, pushInfo is read back by position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.metaData);
        dest.writeString(this.pushInfo);
    }

    public MetaDataBind() {
    }

    protected MetaDataBind(Parcel in) {
        this.uid = in.readString();
        this.metaData = in.readString();
        this.pushInfo = in.readString();
    }

    public static final Creator<MetaDataBind> CREATOR = new Creator<MetaDataBind>() {
        @Override
        public MetaDataBind createFromParcel(Parcel source) {
            return new MetaDataBind(source);
        }

        @Override
        public MetaDataBind[] newArray(int size) {
            return new MetaDataBind[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getPushInfo() {
        return pushInfo;
    }

    public void setPushInfo(String pushInfo) {
        this.pushInfo = pushInfo;
    }
}
