/*
 * Carries two optional routing strings between Android components as a Parcelable. They are
 * written and read in the same order, acdStaffId then acdType, and either may be null.
 */
package com.landaria.echatsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra routing for a chat: the staff member and the kind of assignment asked for.
 */
public class ExtraParamConfig implements Parcelable {

    private String acdStaffId;
    private String acdType;

    public ExtraParamConfig() {
    }

    /**
     * Must mirror writeToParcel's order. Swapping these two lines would swap the two values.
     */
    protected ExtraParamConfig(Parcel in) {
        acdStaffId = in.readString();
        acdType = in.readString();
    }

    /**
     * Android looks up CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<ExtraParamConfig> CREATOR = new Creator<ExtraParamConfig>() {
        @Override
        public ExtraParamConfig createFromParcel(Parcel in) {
            return new ExtraParamConfig(in);
        }

        @Override
        public ExtraParamConfig[] newArray(int size) {
            return new ExtraParamConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acdStaffId);
        dest.writeString(acdType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAcdStaffId() {
        return acdStaffId;
    }

    public void setAcdStaffId(String acdStaffId) {
        this.acdStaffId = acdStaffId;
    }

    public String getAcdType() {
        return acdType;
    }

    public void setAcdType(String acdType) {
        this.acdType = acdType;
    }
}
