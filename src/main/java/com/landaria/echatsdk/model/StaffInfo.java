/*
 * Holds a staff member's id, nickname, head url and head image as a plain bean with only the
 * default constructor. staffId starts at 0 and the strings at null until they are set.
 */
package com.landaria.echatsdk.model;

/**
 * A staff member's avatar: its url and the local file it was saved to.
 */
public class StaffInfo {

    private int staffId;
    private String staffNickName;
    private String staffHeadUrl;
    private String staffHeadImg;

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getStaffNickName() {
        return staffNickName;
    }

    public void setStaffNickName(String staffNickName) {
        this.staffNickName = staffNickName;
    }

    public String getStaffHeadUrl() {
        return staffHeadUrl;
    }

    public void setStaffHeadUrl(String staffHeadUrl) {
        this.staffHeadUrl = staffHeadUrl;
    }

    public String getStaffHeadImg() {
        return staffHeadImg;
    }

    public void setStaffHeadImg(String staffHeadImg) {
        this.staffHeadImg = staffHeadImg;
    }
}
