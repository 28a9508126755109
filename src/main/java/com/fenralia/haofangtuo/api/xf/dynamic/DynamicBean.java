/*
 * Holds iDyId, sTitle, sContent, iTime, sWebUrl, sH5Url and an optional list of image strings, and
 * moves them through a Parcel. writeToParcel writes the six scalar fields, then a presence byte,
 * and then the list only when the list exists. The Parcel constructor reached via CREATOR mirrors
 * that sequence, so a null list and an empty list come back as distinct values.
 */
package com.fenralia.haofangtuo.api.xf.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DynamicBean implements Parcelable {

    private int iDyId;
    private String sTitle;
    private String sContent;
    private int iTime;
    private String sWebUrl;
    private String sH5Url;

    public ArrayList<String> getaImgs() {
        return aImgs;
    }

    public void setaImgs(ArrayList<String> aImgs) {
        this.aImgs = aImgs;
    }

    /**
     * Null and empty stay apart across a parcel. Null writes only the 0x00 byte, while an empty
     * list writes 0x01 followed by a zero-length list.
     */
    private ArrayList<String> aImgs;

    public DynamicBean() {
    }

    protected DynamicBean(Parcel in) {
        iDyId = in.readInt();
        sTitle = in.readString();
        sContent = in.readString();
        iTime = in.readInt();
        sWebUrl = in.readString();
        sH5Url = in.readString();
        // a leading byte marks whether the image list was written
        if (in.readByte() == 0x01) {
            aImgs = new ArrayList<String>();
            // readList appends into the fresh list and resolves each element with the String class
            // loader, because every element was written as a String.
            in.readList(aImgs, String.class.getClassLoader());
        } else {
            aImgs = null;
        }
    }

    public static final Creator<DynamicBean> CREATOR = new Creator<DynamicBean>() {
        @Override
        public DynamicBean createFromParcel(Parcel in) {
            return new DynamicBean(in);
        }

        @Override
        public DynamicBean[] newArray(int size) {
            return new DynamicBean[size];
        }
    };

    public int getiDyId() {
        return iDyId;
    }

    public void setiDyId(int iDyId) {
        this.iDyId = iDyId;
    }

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

    public int getiTime() {
        return iTime;
    }

    public void setiTime(int iTime) {
        this.iTime = iTime;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iDyId);
        dest.writeString(sTitle);
        dest.writeString(sContent);
        dest.writeInt(iTime);
        dest.writeString(sWebUrl);
        dest.writeString(sH5Url);
        if (aImgs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes the size and then each element through writeValue, which tags each
            // String with its type before the data.
            dest.writeList(aImgs);
        }
    }

}
