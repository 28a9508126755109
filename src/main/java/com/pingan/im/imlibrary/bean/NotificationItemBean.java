/*
 * Holds one notification, used for both contact messages and system notices. It stores publish
 * time, id, read status, jump link, title, type and thumbnail URL. Every field except sType has
 * two accessor styles, such as getIPublishTime and getiPublishTime, and sImageUrl also has
 * getsImage. Each pair reads and writes the same field, so a change through one is seen through
 * the other. The parcel form is three ints followed by four strings.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息字段（包括了联系人消息 和 系统通知）
 */
public class NotificationItemBean implements Parcelable {

    private int iPublishTime;//发布时间
    private int iID;//通知id
    private int iReadStatus;
    private String sUrl;//消息跳转地址
    private String sTitle;//消息标题
    private String sType;
    private String sImageUrl;//缩略图

    /**
     * The reading order is iPublishTime, iID, iReadStatus, sUrl, sTitle, sType and sImageUrl.
     * writeToParcel must keep exactly this order, or values land in the wrong fields.
     */
    protected NotificationItemBean(Parcel in) {
        iPublishTime = in.readInt();
        iID = in.readInt();
        iReadStatus = in.readInt();
        sUrl = in.readString();
        sTitle = in.readString();
        sType = in.readString();
        sImageUrl = in.readString();
    }

    @Override
    public String toString() {
        return "NotificationItemBean{" +
                "iPublishTime=" + iPublishTime +
                ", iID=" + iID +
                ", iReadStatus=" + iReadStatus +
                ", sUrl='" + sUrl + '\'' +
                ", sTitle='" + sTitle + '\'' +
                ", sType='" + sType + '\'' +
                ", sImageUrl='" + sImageUrl + '\'' +
                '}';
    }

    public static final Creator<NotificationItemBean> CREATOR = new Creator<NotificationItemBean>() {
        @Override
        public NotificationItemBean createFromParcel(Parcel in) {
            return new NotificationItemBean(in);
        }

        @Override
        public NotificationItemBean[] newArray(int size) {
            return new NotificationItemBean[size];
        }
    };

    /**
     * Works on the same field as getiPublishTime below, so both names return the same value.
     */
    public int getIPublishTime() {
        return iPublishTime;
    }

    public void setIPublishTime(int iPublishTime) {
        this.iPublishTime = iPublishTime;
    }

    public int getIID() {
        return iID;
    }

    public void setIID(int iID) {
        this.iID = iID;
    }

    public int getIReadStatus() {
        return iReadStatus;
    }

    public void setIReadStatus(int iReadStatus) {
        this.iReadStatus = iReadStatus;
    }

    public String getSUrl() {
        return sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getSTitle() { return sTitle; }

    public void setSTitle(String sTitle) { this.sTitle = sTitle; }

    public int getiPublishTime() {
        return iPublishTime;
    }

    public void setiPublishTime(int iPublishTime) {
        this.iPublishTime = iPublishTime;
    }

    public int getiID() {
        return iID;
    }

    public void setiID(int iID) {
        this.iID = iID;
    }

    public int getiReadStatus() {
        return iReadStatus;
    }

    public void setiReadStatus(int iReadStatus) {
        this.iReadStatus = iReadStatus;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public NotificationItemBean() {
    }

    /**
     * A second name for sImageUrl, identical to getsImageUrl.
     */
    public String getsImage() {
        return sImageUrl;
    }

    public void setsImage(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public String getsImageUrl() {
        return sImageUrl;
    }

    public void setsImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }



    /**
     * Writes the three ints and then the four strings in the order the parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iPublishTime);
        dest.writeInt(iID);
        dest.writeInt(iReadStatus);
        dest.writeString(sUrl);
        dest.writeString(sTitle);
        dest.writeString(sType);
        dest.writeString(sImageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
