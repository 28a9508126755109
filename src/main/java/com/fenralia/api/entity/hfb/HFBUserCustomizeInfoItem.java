/*
 * One customizable finance product for a user, moved between Android components as a Parcelable.
 * It holds ids, titles, descriptions, an image link, a background color string, an intro title and
 * link, and an int status. writeToParcel and the public Parcel constructor handle the twelve
 * fields in one fixed order, and CREATOR exposes that constructor to the framework. Getters and
 * setters store and return values unchanged.
 */
package com.fenralia.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

public class HFBUserCustomizeInfoItem implements Parcelable
{
    /** 理财ID */
    private int ihfbID;
    /** 理财标题 */
    private String shfbTitle;
    /** 理财介绍 */
    private String shfbDes;
    /** 理财子介绍 */
    private String shfbSubDes;
    /** 理财详情介绍 */
    private String shfbSpec;
    /** 图标链接 */
    private String hfbimgUrl;
    /** 理财产品ID */
    private int ihfbLpID;
    /** 理财名称 */
    private String shfbLpName;
    /** 背景色 */
    private String dxbgColor;
    /** 理财详情标题 */
    private String shfbIntroTitle;
    /** 理财详情链接 */
    private String shfbIntroURL;
    /** 定制状态 */
    private int status;

    public HFBUserCustomizeInfoItem() {
    }

    /**
     * Reads an int, five strings, an int, four strings and an int, matching writeToParcel. Since
     * most fields are strings, swapping two reads would not fail; one text would simply appear in
     * place of another.
     */
    public HFBUserCustomizeInfoItem(Parcel in) {
        ihfbID = in.readInt();
        shfbTitle = in.readString();
        shfbDes = in.readString();
        shfbSubDes = in.readString();
        shfbSpec = in.readString();
        hfbimgUrl = in.readString();
        ihfbLpID = in.readInt();
        shfbLpName = in.readString();
        dxbgColor = in.readString();
        shfbIntroTitle = in.readString();
        shfbIntroURL = in.readString();
        status = in.readInt();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDxbgColor() {
        return dxbgColor;
    }

    public String getHfbimgUrl() {
        return hfbimgUrl;
    }

    public int getIhfbID() {
        return ihfbID;
    }

    public int getIhfbLpID() {
        return ihfbLpID;
    }

    public String getShfbDes() {
        return shfbDes;
    }

    public String getShfbIntroTitle() {
        return shfbIntroTitle;
    }

    public String getShfbIntroURL() {
        return shfbIntroURL;
    }

    public String getShfbLpName() {
        return shfbLpName;
    }

    public String getShfbSpec() {
        return shfbSpec;
    }

    public String getShfbSubDes() {
        return shfbSubDes;
    }

    public String getShfbTitle() {
        return shfbTitle;
    }

    /**
     * Returns the raw value; nothing in this class gives its values a meaning or limits their
     * range.
     */
    public int getStatus() {
        return status;
    }

    public void setDxbgColor(String dxbgColor) {
        this.dxbgColor = dxbgColor;
    }

    public void setHfbimgUrl(String hfbimgUrl) {
        this.hfbimgUrl = hfbimgUrl;
    }

    public void setIhfbID(int ihfbID) {
        this.ihfbID = ihfbID;
    }

    public void setIhfbLpID(int ihfbLpID) {
        this.ihfbLpID = ihfbLpID;
    }

    public void setShfbDes(String shfbDes) {
        this.shfbDes = shfbDes;
    }

    public void setShfbIntroTitle(String shfbIntroTitle) {
        this.shfbIntroTitle = shfbIntroTitle;
    }

    public void setShfbIntroURL(String shfbIntroURL) {
        this.shfbIntroURL = shfbIntroURL;
    }

    public void setShfbLpName(String shfbLpName) {
        this.shfbLpName = shfbLpName;
    }

    public void setShfbSpec(String shfbSpec) {
        this.shfbSpec = shfbSpec;
    }

    public void setShfbSubDes(String shfbSubDes) {
        this.shfbSubDes = shfbSubDes;
    }

    public void setShfbTitle(String shfbTitle) {
        this.shfbTitle = shfbTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Twelve writes in the order the Parcel constructor reads; the ints ihfbID, ihfbLpID and
     * status come first, seventh and last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ihfbID);
        dest.writeString(this.shfbTitle);
        dest.writeString(this.shfbDes);
        dest.writeString(this.shfbSubDes);
        dest.writeString(this.shfbSpec);
        dest.writeString(this.hfbimgUrl);
        dest.writeInt(this.ihfbLpID);
        dest.writeString(this.shfbLpName);
        dest.writeString(this.dxbgColor);
        dest.writeString(this.shfbIntroTitle);
        dest.writeString(this.shfbIntroURL);
        // status is the final value, so any field added after it must also be read after status in
        // the constructor.
        dest.writeInt(this.status);
    }

    /**
     * Must stay public, static and named CREATOR so that the framework can rebuild items from a
     * parcel.
     */
    public static final Parcelable.Creator<HFBUserCustomizeInfoItem> CREATOR = new Parcelable.Creator<HFBUserCustomizeInfoItem>()
    {
        public HFBUserCustomizeInfoItem createFromParcel(Parcel source)
        {
            return new HFBUserCustomizeInfoItem(source);
        }

        // Returns an array of nulls of the given size for the framework to fill in.
        public HFBUserCustomizeInfoItem[] newArray(int size)
        {
            return new HFBUserCustomizeInfoItem[size];
        }
    };
}
