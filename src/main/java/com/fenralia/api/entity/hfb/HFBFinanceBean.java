/*
 * Holds one finance offering shown on the home screen (an integer id plus five strings for banner
 * image, title, description, intro link and icon) and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor form a pair. The first writes the int and
 * then the five strings in a fixed order, and the second reads them back in that same order.
 * CREATOR hands that constructor to the framework, while the getters and setters give plain field
 * access with no checks.
 */
package com.fenralia.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ 首页默认理财bean
 */
public class HFBFinanceBean implements Parcelable {
    /** 理财ID */
    private int iFinanceId;
    /** 理财图片URL */
    private String sBannerImgURL;
    /** 理财标题 */
    private String sFinanceTitle;
    /** 理财介绍 */
    private String sFinanceDes;
    /** 理财详情介绍入口URL */
    private String sFinanceIntroURL;
    /** 理财图标URL */
    private String sBannerIconURL;

    /**
     * Returns 0 because no field holds a file descriptor or other special object that
     * describeContents would need to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getiFinanceId() {
        return iFinanceId;
    }

    public String getsBannerIconURL() {
        return sBannerIconURL;
    }

    public String getsBannerImgURL() {
        return sBannerImgURL;
    }

    public String getsFinanceDes() {
        return sFinanceDes;
    }

    public String getsFinanceIntroURL() {
        return sFinanceIntroURL;
    }

    public String getsFinanceTitle() {
        return sFinanceTitle;
    }

    public void setiFinanceId(int iFinanceId) {
        this.iFinanceId = iFinanceId;
    }

    public void setsBannerIconURL(String sBannerIconURL) {
        this.sBannerIconURL = sBannerIconURL;
    }

    public void setsBannerImgURL(String sBannerImgURL) {
        this.sBannerImgURL = sBannerImgURL;
    }

    public void setsFinanceDes(String sFinanceDes) {
        this.sFinanceDes = sFinanceDes;
    }

    public void setsFinanceIntroURL(String sFinanceIntroURL) {
        this.sFinanceIntroURL = sFinanceIntroURL;
    }

    public void setsFinanceTitle(String sFinanceTitle) {
        this.sFinanceTitle = sFinanceTitle;
    }

    @Override
    public String toString() {
        // Builds a debug string with every field in it; a string field that is null prints as
        // 'null' inside the quotes.
        return "HFBFinanceBean{" +
                "iFinanceId=" + iFinanceId +
                ", sBannerImgURL='" + sBannerImgURL + '\'' +
                ", sFinanceTitle='" + sFinanceTitle + '\'' +
                ", sFinanceDes='" + sFinanceDes + '\'' +
                ", sFinanceIntroURL='" + sFinanceIntroURL + '\'' +
                ", sBannerIconURL='" + sBannerIconURL + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: the int first, then banner image, title, description,
        // intro URL and icon. Changing it without changing the Parcel constructor the same way
        // shifts every later read.
        dest.writeInt(this.iFinanceId);
        dest.writeString(this.sBannerImgURL);
        dest.writeString(this.sFinanceTitle);
        dest.writeString(this.sFinanceDes);
        dest.writeString(this.sFinanceIntroURL);
        dest.writeString(this.sBannerIconURL);
    }

    public HFBFinanceBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Parcel.readString returns null for a string
     * written as null, so null fields survive the round trip.
     */
    public HFBFinanceBean(Parcel in) {
        this.iFinanceId = in.readInt();
        this.sBannerImgURL = in.readString();
        this.sFinanceTitle = in.readString();
        this.sFinanceDes = in.readString();
        this.sFinanceIntroURL = in.readString();
        this.sBannerIconURL = in.readString();
    }

    /**
     * Android looks up this field by name when it unparcels the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<HFBFinanceBean> CREATOR = new Parcelable.Creator<HFBFinanceBean>() {
        public HFBFinanceBean createFromParcel(Parcel source) {
            return new HFBFinanceBean(source);
        }

        // Allocates an array of the requested size, filled with nulls, for the framework to fill
        // in.
        public HFBFinanceBean[] newArray(int size) {
            return new HFBFinanceBean[size];
        }
    };
}
