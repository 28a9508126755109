/*
 * Holds one dynamic entry with id, title, content, time, two URLs and an optional list of image
 * strings, and serializes it through Android Parcels. writeToParcel and the Parcel constructor use
 * the same field order, with a one-byte marker before the image list so that null survives the
 * round trip.
 */
package com.fenralia.api.entity.xf.dynamic;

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
    private ArrayList<String> aImgs;

    protected DynamicBean(Parcel in) {
        iDyId = in.readInt();
        sTitle = in.readString();
        sContent = in.readString();
        iTime = in.readInt();
        sWebUrl = in.readString();
        sH5Url = in.readString();
        // Marker 0x01 means a list follows and is read into a fresh ArrayList; any other byte
        // leaves aImgs null, matching the 0x00 written for null.
        if (in.readByte() == 0x01) {
            aImgs = new ArrayList<>();
            in.readList(aImgs, String.class.getClassLoader());
        } else {
            aImgs = null;
        }
    }

    /**
     * Leaves aImgs null, so getaImgs can return null for an instance built this way.
     */
    public DynamicBean(){}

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

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getaImgs() {
        return aImgs;
    }

    public int getiDyId() {
        return iDyId;
    }

    public int getiTime() {
        return iTime;
    }

    public String getsContent() {
        return sContent;
    }

    public String getsH5Url() {
        return sH5Url;
    }

    public String getsTitle() {
        return sTitle;
    }

    public String getsWebUrl() {
        return sWebUrl;
    }

    public void setaImgs(ArrayList<String> aImgs) {
        this.aImgs = aImgs;
    }

    public void setiDyId(int iDyId) {
        this.iDyId = iDyId;
    }

    public void setiTime(int iTime) {
        this.iTime = iTime;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public void setsH5Url(String sH5Url) {
        this.sH5Url = sH5Url;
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
        dest.writeInt(iDyId);
        dest.writeString(sTitle);
        dest.writeString(sContent);
        dest.writeInt(iTime);
        dest.writeString(sWebUrl);
        dest.writeString(sH5Url);
        // Without this marker the reader could not tell a null list from an empty one; an empty
        // list is written with the 0x01 marker and comes back as an empty ArrayList, not null.
        if (aImgs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(aImgs);
        }
    }


}
