/*
 * Holds a short summary of a dynamic entry, made of an id, a title, content, two URLs, a share
 * image and a present time, and carries it through Android Parcels. The Parcel constructor and
 * writeToParcel must match field for field in the same order.
 */
package com.fenralia.api.entity.xf.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicBrief implements Parcelable {
    private int iDyId;
    private String sTitle;
    /**
     * Held and parcelled as a String, not an int, unlike iDyId.
     */
    private String iPresentTime;
    private String sContent;
    private String sWebUrl;
    private String sH5Url;
    private String sShareImg;

    public static final Creator<DynamicBrief> CREATOR = new Creator<DynamicBrief>() {
        @Override
        public DynamicBrief createFromParcel(Parcel in) {
            return new DynamicBrief(in);
        }

        @Override
        public DynamicBrief[] newArray(int size) {
            return new DynamicBrief[size];
        }
    };

    /**
     * Leaves every field at its default of 0 or null.
     */
    public DynamicBrief(){

    }

    /**
     * Reads in write order, which differs from declaration order: iPresentTime is declared third
     * but travels last, so reordering either side breaks every later field.
     */
    protected DynamicBrief(Parcel in) {
        iDyId = in.readInt();
        sTitle = in.readString();
        sContent = in.readString();
        sWebUrl = in.readString();
        sH5Url = in.readString();
        sShareImg = in.readString();
        iPresentTime = in.readString();
    }

    public int getiDyId() {
        return iDyId;
    }

    public String getiPresentTime() {
        return iPresentTime;
    }

    public String getsContent() {
        return sContent;
    }

    public String getsH5Url() {
        return sH5Url;
    }

    public String getsShareImg() {
        return sShareImg;
    }

    public String getsTitle() {
        return sTitle;
    }

    public String getsWebUrl() {
        return sWebUrl;
    }

    public void setiDyId(int iDyId) {
        this.iDyId = iDyId;
    }

    public void setiPresentTime(String iPresentTime) {
        this.iPresentTime = iPresentTime;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public void setsH5Url(String sH5Url) {
        this.sH5Url = sH5Url;
    }

    public void setsShareImg(String sShareImg) {
        this.sShareImg = sShareImg;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public void setsWebUrl(String sWebUrl) {
        this.sWebUrl = sWebUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // iDyId is the only int; the six other fields go through writeString, which also carries
        // nulls.
        dest.writeInt(iDyId);
        dest.writeString(sTitle);
        dest.writeString(sContent);
        dest.writeString(sWebUrl);
        dest.writeString(sH5Url);
        dest.writeString(sShareImg);
        dest.writeString(iPresentTime);
    }
}
