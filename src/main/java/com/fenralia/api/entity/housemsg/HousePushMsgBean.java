/*
 * Describes one pushed listing-activity message (id, category, title, image, link, content,
 * publish time and read flag) as a Parcelable bean, and HousePushMsgEntity.MessageData holds a
 * list of these. writeToParcel and the protected Parcel constructor, reached through CREATOR, must
 * keep the same field order and types. The layout is two ints, four strings, then two ints.
 */
package com.fenralia.api.entity.housemsg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 房源动态推送消息
 */
public class HousePushMsgBean implements Parcelable {
    private int iID;
    private int iCategory;//消息分类
    private String sTitle;
    private String sImage;
    private String sUrl;
    private String sContent;
    private int iPublishTime;
    private int iReadStatus;//消息阅读标识


    public HousePushMsgBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch would shift every later field,
     * because a Parcel holds values by position, not by name. A string written as null comes back
     * as null from readString.
     */
    protected HousePushMsgBean(Parcel in) {
        iID = in.readInt();
        iCategory = in.readInt();
        sTitle = in.readString();
        sImage = in.readString();
        sUrl = in.readString();
        sContent = in.readString();
        iPublishTime = in.readInt();
        iReadStatus = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays when
     * unparcelling, so it must stay public, static and named CREATOR.
     */
    public static final Creator<HousePushMsgBean> CREATOR = new Creator<HousePushMsgBean>() {
        @Override
        public HousePushMsgBean createFromParcel(Parcel in) {
            return new HousePushMsgBean(in);
        }

        @Override
        public HousePushMsgBean[] newArray(int size) {
            return new HousePushMsgBean[size];
        }
    };

    public int getiCategory() {
        return iCategory;
    }

    public int getiID() {
        return iID;
    }

    public int getiPublishTime() {
        return iPublishTime;
    }

    public int getiReadStatus() {
        return iReadStatus;
    }

    public String getsContent() {
        return sContent;
    }

    public String getsImage() {
        return sImage;
    }

    public String getsTitle() {
        return sTitle;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setiCategory(int iCategory) {
        this.iCategory = iCategory;
    }

    public void setiID(int iID) {
        this.iID = iID;
    }

    public void setiPublishTime(int iPublishTime) {
        this.iPublishTime = iPublishTime;
    }

    public void setiReadStatus(int iReadStatus) {
        this.iReadStatus = iReadStatus;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(iID);
        out.writeInt(iCategory);
        out.writeString(sTitle);
        out.writeString(sImage);
        out.writeString(sUrl);
        out.writeString(sContent);
        out.writeInt(iPublishTime);
        out.writeInt(iReadStatus);
    }
}
