/*
 * Carries iDyId plus five strings (sTitle, sContent, sWebUrl, sH5Url, sShareImg) through a Parcel.
 * writeToParcel emits one int followed by the strings in declaration order, and the Parcel
 * constructor called by CREATOR reads them back in that same order. There is no list or presence
 * flag, so every value is written each time.
 */
package com.fenralia.haofangtuo.api.xf.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicBrief implements Parcelable{
    private int iDyId;
    private String sTitle;
    private String sContent;
    private String sWebUrl;
    private String sH5Url;
    private String sShareImg;

    public DynamicBrief() {
    }

    protected DynamicBrief(Parcel in) {
        // iDyId goes through its setter and getter here while the strings use the fields directly.
        // Both paths reach the same field, so the bytes written and read are the same either way.
        setiDyId(in.readInt());
        sTitle = in.readString();
        sContent = in.readString();
        sWebUrl = in.readString();
        sH5Url = in.readString();
        // Any of these strings may be null. writeString records null and readString returns it, so
        // no flag byte is needed.
        sShareImg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getiDyId());
        dest.writeString(sTitle);
        dest.writeString(sContent);
        dest.writeString(sWebUrl);
        dest.writeString(sH5Url);
        dest.writeString(sShareImg);
    }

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

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsContent() {
        return sContent;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public String getsWebUrl() {
        return sWebUrl;
    }

    public void setsWebUrl(String sWebUrl) {
        this.sWebUrl = sWebUrl;
    }

    public String getsH5Url() {
        return sH5Url;
    }

    public void setsH5Url(String sH5Url) {
        this.sH5Url = sH5Url;
    }

    public String getsShareImg() {
        return sShareImg;
    }

    public void setsShareImg(String sShareImg) {
        this.sShareImg = sShareImg;
    }

    public int getiDyId() {
        return iDyId;
    }

    public void setiDyId(int iDyId) {
        this.iDyId = iDyId;
    }
}
