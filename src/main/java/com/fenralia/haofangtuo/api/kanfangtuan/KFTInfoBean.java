/*
 * Holds a small record of an id, a title, a joined count, a route, a status and a watch time,
 * passed between components as a Parcelable. The Parcel constructor and writeToParcel exchange
 * five values in one fixed order: iId, sTitle, iJoinedNum, sRoute, iStatus.
 */
package com.fenralia.haofangtuo.api.kanfangtuan;

import android.os.Parcel;
import android.os.Parcelable;

public class KFTInfoBean implements Parcelable {
    public KFTInfoBean() {
    }

    /**
     * Reads the values in the exact order writeToParcel writes them, alternating int and string
     * reads. Any mismatch would misalign every later value.
     */
    protected KFTInfoBean(Parcel in) {
        iId = in.readInt();
        sTitle = in.readString();
        iJoinedNum = in.readInt();
        sRoute = in.readString();
        iStatus = in.readInt();
    }
    private int iWatchTime;
    private int iId;
    private String sTitle;
    private int iJoinedNum;
    private String sRoute;
    private int iStatus;

    public int getiWatchTime() {
        return iWatchTime;
    }

    public void setiWatchTime(int iWatchTime) {
        this.iWatchTime = iWatchTime;
    }

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public int getiJoinedNum() {
        return iJoinedNum;
    }

    public void setiJoinedNum(int iJoinedNum) {
        this.iJoinedNum = iJoinedNum;
    }

    public String getsRoute() {
        return sRoute;
    }

    public void setsRoute(String sRoute) {
        this.sRoute = sRoute;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate here. Moving one write without the matching read in the
        // Parcel constructor would give the wrong types to the rest of the parcel.
        dest.writeInt(iId);
        dest.writeString(sTitle);
        dest.writeInt(iJoinedNum);
        dest.writeString(sRoute);
        dest.writeInt(iStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR. It rebuilds beans through the protected Parcel
     * constructor and sizes arrays for typed reads.
     */
    public static final Creator<KFTInfoBean> CREATOR = new Creator<KFTInfoBean>() {
        @Override
        public KFTInfoBean createFromParcel(Parcel in) {
            return new KFTInfoBean(in);
        }

        @Override
        public KFTInfoBean[] newArray(int size) {
            return new KFTInfoBean[size];
        }
    };
}
