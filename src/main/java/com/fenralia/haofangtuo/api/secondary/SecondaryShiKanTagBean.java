/*
 * Holds one tag as three strings (iID, sName and sBgColor) and parcels them in that order.
 * SecondaryShiKanBean reads its tag_with_colors list through this class's CREATOR, so this order
 * is part of that bean's parcel format as well.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondaryShiKanTagBean extends BaseModel implements Parcelable{

    private String iID;
    private String sName;
    private String sBgColor;

    public SecondaryShiKanTagBean() {
    }

    /**
     * Reads the strings back in write order; a null written by writeString comes back as null.
     */
    protected SecondaryShiKanTagBean(Parcel in) {
        iID = in.readString();
        sName = in.readString();
        sBgColor = in.readString();
    }

    public static final Creator<SecondaryShiKanTagBean> CREATOR = new Creator<SecondaryShiKanTagBean>() {
        @Override
        public SecondaryShiKanTagBean createFromParcel(Parcel in) {
            return new SecondaryShiKanTagBean(in);
        }

        @Override
        public SecondaryShiKanTagBean[] newArray(int size) {
            return new SecondaryShiKanTagBean[size];
        }
    };

    public String getiID() {
        return iID;
    }

    public void setiID(String iID) {
        this.iID = iID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsBgColor() {
        return sBgColor;
    }

    public void setsBgColor(String sBgColor) {
        this.sBgColor = sBgColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the three strings, with no count or version prefix, in the order the Parcel
     * constructor reads them; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iID);
        dest.writeString(sName);
        dest.writeString(sBgColor);
    }
}
